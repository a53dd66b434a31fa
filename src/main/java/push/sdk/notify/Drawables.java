package push.sdk.notify;

import com.lantador.picture.drawai.R;

/**
 * Drawable ids of the push notifications.
 */
public class Drawables {
    public static final int isopush_small_icon = R.drawable.isopush_small_icon;
}
