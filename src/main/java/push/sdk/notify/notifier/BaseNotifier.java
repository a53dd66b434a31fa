/*
 * Builds and posts system notifications from a parsed PushCard. createDefaultConfig supplies the
 * small icon and, on Android O and later, a default channel. showNotification picks a big-text or
 * big-picture layout, fills in the title, text, icons and tap intent, and on O and later registers
 * the channel with high importance before posting. createContentIntent builds the tap intent,
 * which carries the message fields to the activity class returned by Suppliers. Subclasses call
 * these methods with a config chosen by card type.
 */
package push.sdk.notify.notifier;

import app.push.core.Suppliers;
import app.push.core.IdCounter;
import app.push.core2.MessageParser;
import app.push.core2.PushCard;
import app.push.core2.PushMessage;
import push.sdk.notify.Drawables;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public abstract class BaseNotifier {

    /**
     * The channel is only built here; showNotification registers it. Below O, channelId and
     * channel stay null.
     */
    public NotificationConfig createDefaultConfig(){
        NotificationConfig config = new NotificationConfig();
        config.smallIconResId = Drawables.isopush_small_icon;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId =  "_fcm_push";
            String channelName = "firebase push";
            String description = "message fcm push";


            config.channelId = channelId;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);

            config.channel = notificationChannel;
        }

        return config;
    }

    /**
     * content becomes the big text or the picture summary as well as the collapsed text. channelId
     * goes directly to the builder.
     */
    public void showNotification(Context context, NotificationCompat.Style style, PushCard card, Bitmap bigPicture, String content, int smallIconId,
                                 Bitmap largeIcon, PendingIntent contentIntent, String channelId, Object channel) {

        String title = card.getTitle();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        boolean hasBitmap = false;
        if (style instanceof NotificationCompat.BigTextStyle) {
            NotificationCompat.BigTextStyle bigText = (NotificationCompat.BigTextStyle)style;

            if (!TextUtils.isEmpty(title)) {
                bigText.setBigContentTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                bigText.bigText(content);
            }

            builder.setStyle(bigText);
        }
        else if (style instanceof NotificationCompat.BigPictureStyle) {
            NotificationCompat.BigPictureStyle bigPictureStyle = (NotificationCompat.BigPictureStyle)style;

            if (bigPicture != null) {
                bigPictureStyle.bigPicture(bigPicture);
                // Passing null as the expanded large icon hides the large icon while the picture
                // is expanded.
                bigPictureStyle.bigLargeIcon((Bitmap)null);
                hasBitmap = true;
            }

            if (!TextUtils.isEmpty(title)) {
                bigPictureStyle.setBigContentTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                bigPictureStyle.setSummaryText(content);
            }

            if (hasBitmap) {
                builder.setStyle(bigPictureStyle);
            }

        }

        // icon
        builder.setSmallIcon(smallIconId);

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // The title serves as both the ticker and the content title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTicker(title);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(content);
        }




        builder.setAutoCancel(true);

        // A weakNotification of 1 opts out of maximum priority. Priority is set only from Lollipop
        // up to before O, because from O onward the channel importance controls this.
        int weakNotification = card.getWeakNotification();

        if(weakNotification != 1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        builder.setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();

        try{
            // 安卓8.0 重新创建通道
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null && channel instanceof  NotificationChannel){
                NotificationChannel t = (NotificationChannel) channel;

                t.setShowBadge(true);
                t.setImportance(NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(t);
            }

            // The notification id comes from IdCounter, keyed by card type. Exceptions from
            // creating the channel or posting are caught, so a failure shows nothing and reports
            // nothing.
            notificationManager.notify(IdCounter.nextId(card.getMessageType()), notification);
        }catch (Exception e){
            return;
        }
    }

    /**
     * The extras carry remoteId, title, card type, main action URI, contactId and the whole
     * message as JSON from MessageParser.toJson.
     */
    public PendingIntent createContentIntent(Context context, PushMessage msg, PushCard card){



        Intent intent = new Intent(context, Suppliers.getSupplier().resolveClass());
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", msg.remoteId);
        bundle.putString("extra_arg1", card.getTitle());

        bundle.putInt("extra_arg2", card.getMessageType());
        bundle.putString("extra_uri", card.getActionMain());
        bundle.putString("extra_arg3", msg.contactId);

        bundle.putString("extra_arg4", MessageParser.toJson(msg));


        intent.setFlags(0x10008000);
        intent.putExtras(bundle);
        // API 19 uses FLAG_CANCEL_CURRENT. API 31 and later require a mutability flag, so
        // FLAG_IMMUTABLE is added there. All other versions use FLAG_UPDATE_CURRENT.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT == 19){
            flag = PendingIntent.FLAG_CANCEL_CURRENT;
        }else if(Build.VERSION.SDK_INT >= 31){
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.getActivity(context, IdCounter.nextId(0),intent,flag);
    }


}
