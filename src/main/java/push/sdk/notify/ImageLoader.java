package push.sdk.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import BELSABEX.ExecutorHolder;
import app.push.core2.MainHandler;

/**
 * Loads a notification's big picture and icon off the main thread and hands both to the callback
 * on the main thread; one that is empty or fails to load comes back null.
 */
public class ImageLoader {
    public interface Callback {
        void onLoaded(Bitmap bigPicture, Bitmap icon);
    }

    public static void load(final Context context, final String bigPictureUrl, final String iconUrl, final Callback callback) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bigPicture = loadBitmap(context, bigPictureUrl);
                final Bitmap icon = loadBitmap(context, iconUrl);
                MainHandler.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(bigPicture, icon);
                    }
                });
            }
        });
    }

    private static Bitmap loadBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
