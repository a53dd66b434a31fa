/*
 * Posts a text-only notification whose icons come from resources. showNotification looks up the
 * config for the card type and decodes its large icon resource. It then calls the base
 * showNotification with big-text style, the card description as text and, on Android O and later,
 * the config's channel.
 */
package push.sdk.notify.notifier;

import app.push.core.LazyValue;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import push.sdk.notify.ConfigTable;
import push.sdk.notify.PushTypeFilter;
import app.push.core2.PushCard;
import app.push.core2.PushMessage;

public class ResourcePushNotifier extends BaseNotifier {

    /**
     * The single notifier comes from this holder; compute builds it through newInstance.
     */
    private static final LazyValue<ResourcePushNotifier> holder = new LazyValue() {
        protected ResourcePushNotifier newInstance() {
            return new ResourcePushNotifier();
        }

        @Override
        protected Object compute() {
            return this.newInstance();
        }
    };


    private ResourcePushNotifier() {
    }

    public static ResourcePushNotifier getInstance() {
        return holder.get();
    }

    /**
     * Looks up the config by card type and falls back to a fresh default config when the table is
     * null or has no entry.
     */
    public NotificationConfig findConfig(ConfigTable table, int msgId) {
        NotificationConfig config = null;
        if (table != null) {
            config = table.get(msgId);
        }
        return config == null ? createDefaultConfig() : config;
    }


    public void showNotification(Context context, PushMessage message, PushCard pushCard) {
        ConfigTable table = PushTypeFilter.getConfigTable();
        NotificationConfig config = this.findConfig(table, pushCard.getMessageType());

        int smalliconResId = config.smallIconResId;
        // The large icon always comes from the config's resource, even when an icon is available
        // elsewhere.
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), config.largeIconResId);


        String content = null;

        // Only the description is shown as text; the subtitle is not used here.
        content = pushCard.getDescription();

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // O and later pass the config's channel id and channel. Older versions pass an empty id
        // and no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = config.channelId;
            NotificationChannel notificationChannel = (NotificationChannel) config.channel;
            this.showNotification(context, bigTextStyle, pushCard, null, content, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), channelId, notificationChannel);

        }else{
            this.showNotification(context, bigTextStyle, pushCard, null, content, smalliconResId, iconBitmap, this.createContentIntent(context, message, pushCard), "", null);
        }
    }
}
