/*
 * Turns incoming Firebase messages and token refreshes into push events for PushManager's
 * listener. handleRemoteMessage drops null or empty-data messages and parses the data map. It
 * reports app_active when the message arrives soon after startup, then reports sdk_receive_msg and
 * asks PushDispatcher to load pending messages. handleToken reports a blacklisted token and stops.
 * Otherwise it reports the token, parks it as the pending update and starts a bind through
 * ServiceBinder.
 */
package app.push.core2;

import BELSABEX.KeyValueStore;

import app.push.bridge.EventKeys;

import app.push.core2.MessageParser;
import app.push.core2.PushMessage;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

/**
 * 消息分发器
 */
public class MessageDispatcher {
    /**
     * 消息通知
     */
    public static void handleRemoteMessage(RemoteMessage message) {
        if (message == null) {
            return;
        }
        if (message.getData().size() == 0) {
            return;
        }
        PushMessage pushMessage = null;
        //Map 非空
        if (message.getData().size() != 0) {
            // The sender's timestamp from getSentTime, not the local arrival time, becomes the
            // parsed message's time.
            long receiveTime = message.getSentTime();
            pushMessage = MessageParser.fromMap(message.getData(), receiveTime);
        }
        // Messages arriving within 15 s of PushManager.startTime are also reported as app_active,
        // with the elapsed milliseconds attached.
        long delay = System.currentTimeMillis() - PushManager.startTime;
        // For example, a startTime of 10000 and a current time of 22500 give a delay of 12500,
        // which is sent as the string "12500".
        if (delay <= 15000) {
            final Bundle bundle1 = new Bundle();
            bundle1.putString(EventKeys.NAME, "_push");
            bundle1.putString(EventKeys.ACTION, "app_active");
            bundle1.putString(EventKeys.TO_DESTINATION, String.valueOf(delay));
            if (pushMessage != null) {
                bundle1.putString(EventKeys.CONTAINER, pushMessage.contactId);
            }
            PushManager.getListener().onEvent(EventKeys.APP_ID, bundle1);
        }

        if (pushMessage != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putString(EventKeys.NAME, "_push");
            bundle2.putString(EventKeys.ACTION, "sdk_receive_msg");
            bundle2.putString(EventKeys.TRIGGER, message.getMessageId());
            if (pushMessage != null) {
                bundle2.putString(EventKeys.TRIGGER, pushMessage.contactId);
            }
            PushManager.getListener().onEvent(EventKeys.APP_ID, bundle2);
            PushDispatcher.getInstance().loadPendingMessages();
        }
    }

    /**
     * token更新
     */
    public static void handleToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (token.contains("BLACKLISTED")) {
            Bundle bundle = new Bundle();
            bundle.putString(EventKeys.NAME, "_push");
            bundle.putString(EventKeys.ACTION, "token_blacklisted");
            PushManager.getListener().onEvent(EventKeys.APP_ID, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(EventKeys.NAME, "_push");
        bundle.putString(EventKeys.ACTION, "token");
        PushManager.getListener().onEvent(EventKeys.APP_ID, bundle);
        // The token is parked under _update_token and _token is cleared. If bindWithToken returns
        // early or the bind fails, restoreBinding can still pick the token up once the bind has
        // expired.
        KeyValueStore.saveValue("_update_token", token);
        KeyValueStore.saveValue("_token", "");
        //bind
        ServiceBinder.getInstance().bindWithToken(token);
    }
}
