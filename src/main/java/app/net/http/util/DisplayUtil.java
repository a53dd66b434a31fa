package app.net.http.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels, "width*height". */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static String getDisplayInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
