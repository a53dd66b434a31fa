/*
 * Shows a notification that may include a downloaded picture and icon. loadImageAndShow asks
 * ImageLoader for the card's big image and icon. In the callback, showWithImages picks the config
 * for the card type and, if no icon was loaded, uses the config's icon resource. It then posts a
 * big-picture notification when a picture arrived and a big-text one when none did.
 */
package push.sdk.notify.notifier;

import app.push.core.LazyValue;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import push.sdk.notify.ConfigTable;
import push.sdk.notify.ImageLoader;
import push.sdk.notify.PushTypeFilter;
import app.push.core2.PushCard;
import app.push.core2.PushMessage;

public class ImagePushNotifier extends  BaseNotifier{

    /**
     * The single notifier comes from this holder; compute builds it through newInstance.
     */
    private static final LazyValue<ImagePushNotifier> holder = new LazyValue() {
        protected ImagePushNotifier newInstance() {
            return new ImagePushNotifier();
        }

        @Override
        protected Object compute() {
            return this.newInstance();
        }
    };


    private ImagePushNotifier() {
    }

    public static ImagePushNotifier getInstance() {
        return holder.get();
    }

    /**
     * Looks up the config by card type. When the table is null or has no entry, a fresh default
     * config is returned, so the result is never null.
     */
    public NotificationConfig findConfig(ConfigTable table, int msgId) {
        NotificationConfig config = null;
        if (table != null) {
            config = table.get(msgId);
        }
        return config == null ? createDefaultConfig() : config;
    }


    /**
     * Nothing is shown until ImageLoader calls onLoaded. Either bitmap may be null there, and
     * showWithImages handles both cases.
     */
    public void loadImageAndShow(final Context context, final PushMessage message, final PushCard pushCard) {
        ImageLoader.load(context, pushCard.getBigImage(), pushCard.getIcon(), new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bigPictureBitmap, Bitmap iconBitmap) {
                ImagePushNotifier.this.showWithImages(context, message, pushCard, bigPictureBitmap, iconBitmap);
            }
        });
    }

    private void showWithImages(Context context,  PushMessage message, PushCard pushCard, Bitmap bigPictureBitmap, Bitmap iconBitmap) {
        // The description replaces the subtitle when it is non-empty. For example, subtitle "A"
        // with description "B" shows "B", and an empty description shows "A". The value is passed
        // as the content argument.
        String content = null;
        String title = pushCard.getSubTitle();

        content = pushCard.getDescription();
        if (!TextUtils.isEmpty(content)) {
            title = content;
        }

        ConfigTable table = PushTypeFilter.getConfigTable();
        NotificationConfig config = this.findConfig(table, pushCard.getMessageType());
        // The large icon resource is decoded only when no icon was loaded and the config names a
        // non-zero resource id.
        if(iconBitmap == null && config.largeIconResId != 0){
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), config.largeIconResId);
        }
        int smalliconResId = config.smallIconResId;
        // With no picture, the notification falls back to big-text style.
        if(bigPictureBitmap == null){
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // O and later pass the config's channel id and channel. Older versions pass an empty
            // id and no channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = config.channelId;
                NotificationChannel notificationChannel = (NotificationChannel) config.channel;
                this.showNotification(context, bigTextStyle, pushCard, null, title, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), channelId, notificationChannel);

            }else{
                this.showNotification(context, bigTextStyle, pushCard, null, title, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), "", null);
            }

        }else{
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = config.channelId;
                NotificationChannel notificationChannel = (NotificationChannel) config.channel;
                this.showNotification(context, bigPictureStyle, pushCard, bigPictureBitmap, title, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), channelId, notificationChannel);

            }else{
                this.showNotification(context, bigPictureStyle, pushCard, bigPictureBitmap, title, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), "", null);
            }

        }
    }
}
