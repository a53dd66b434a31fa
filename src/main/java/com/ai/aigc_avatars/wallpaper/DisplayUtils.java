package com.ai.aigc_avatars.wallpaper;

import android.content.Context;

public final class DisplayUtils {
    public static final class Dimens {
        // Rounded to the nearest pixel
        public static int dpToPx(Context context, float dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
