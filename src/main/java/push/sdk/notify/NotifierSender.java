package push.sdk.notify;

import android.content.Context;
import android.text.TextUtils;

import app.push.core2.PushCard;
import app.push.core2.PushMessage;
import dravaLia.oo0i.OOOO.dispatch.ActionSender;
import push.sdk.notify.notifier.ImagePushNotifier;
import push.sdk.notify.notifier.ResourcePushNotifier;

/**
 * The sender PushManager.registerHandler gets at the start: it posts each dispatched message as a
 * notification, with images when the card names any, else as text.
 */
public class NotifierSender extends ActionSender {
    @Override
    public int[] getTypes() {
        // the fallback handler takes every type; PushDispatcher only needs a non-empty list
        return new int[]{0};
    }

    @Override
    public void send(PushMessage message, PushCard card, Context context, int messageType) {
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(card.getBigImage()) || !TextUtils.isEmpty(card.getIcon())) {
            ImagePushNotifier.getInstance().loadImageAndShow(context, message, card);
        } else {
            ResourcePushNotifier.getInstance().showNotification(context, message, card);
        }
    }
}
