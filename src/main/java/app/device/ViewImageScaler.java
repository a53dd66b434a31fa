/*
 * Finds the first ImageView by following child 0 down from a view, and shrinks its drawable to fit
 * within a fraction of the screen given by the Settings scale. The drawable is redrawn into a
 * bitmap of the computed size, and that bitmap replaces it on the ImageView.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.lifecycle.tracker.AppContext;
import ads.init.StringDecryptor;
import ads.loader.core.sdk.support.config.Settings;

public class ViewImageScaler {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public static void scaleImagesIn(View view) {
        // At each level the loop only follows the first child. It stops at a view that is neither
        // an image nor a group, and at an empty group, where getChildAt(0) gives null.
        while (view != null) {
            if (view instanceof ImageView) {
                scaleImage((ImageView) view);
                break;
            } else if (view instanceof ViewGroup) {
                view = ((ViewGroup) view).getChildAt(0);
            } else {
                break;
            }
        }
    }

    private static void scaleImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int originalWidth = drawable.getIntrinsicWidth();
        int originalHeight = drawable.getIntrinsicHeight();

        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();

        int[] sizeArray = computeScaledSize(originalWidth, originalHeight, screenWidth, screenHeight);

        Bitmap.Config config;
        // Opaque drawables use RGB_565 at 2 bytes per pixel instead of 4; the others need
        // ARGB_8888 to keep alpha.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(sizeArray[0], sizeArray[1], config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds make draw stretch the drawable to fill the whole bitmap at the new size.
        drawable.setBounds(0, 0, sizeArray[0], sizeArray[1]);
        drawable.draw(canvas);

        imageView.setImageBitmap(bitmap);
    }

    private static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 按屏幕宽高和缩放系数计算图像的宽和高，计算过程不改变图像宽高比
     */
    public static int[] computeScaledSize(int originalWidth, int originalHeight, int phoneWidth, int phoneHeigth) {
        // Images within scale times the screen size on both axes keep their size. For example,
        // with scale 0.5, a 1080x1920 screen and a 1200x800 image, 1200 exceeds 540. computedScale
        // is max(1200/0.5/1080, 800/0.5/1920) = max(2.22, 0.83) = 2.22, so the result is 540x360.
        int[] result = new int[2];
        double scale = Settings.getInstance().getScale();
        double target = scale * phoneWidth;
        if (originalWidth > target || originalHeight > scale * phoneHeigth) {
            double computedScale = Math.max((originalWidth / scale) / phoneWidth, (originalHeight / scale) / phoneHeigth);
            result[0] = (int) (originalWidth / computedScale);
            result[1] = (int) (originalHeight / computedScale);
        } else {
            result[0] = originalWidth;
            result[1] = originalHeight;
        }
        return result;
    }

    private static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

}
