/*
 * Handles a tap on a push notification: it reads the intent extras, reports a click event through
 * PushManager's listener, then routes the uri by its prefix and finishes. A parsed card whose
 * message type is in PushTypeFilter's blocked set, or an empty uri, ends the activity before
 * anything is opened. xapplink and http(s) uris go to the PushSender when one exists; store links
 * open in the Play Store package; anything else opens as a generic view intent, and each route
 * reports its own event with the container value.
 */
package app.push.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.push.bridge.EventKeys;
import push.sdk.notify.PushSender;
import push.sdk.notify.PushTypeFilter;
import app.push.core2.CardParser;
import app.push.core2.MessageParser;
import app.push.core2.PushCard;
import app.push.core2.PushManager;
import app.push.core2.PushMessage;

import java.util.HashSet;

public class PushClickActivity extends Activity {
    
    /**
     * Starts a view intent in a new task; a failure such as no matching activity is swallowed so
     * the handler still reaches finish.
     */
    private void openUri(String uri) {
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(target);
        } catch (Exception e) {
        }
    }

    // Logs the notification click, then opens its uri according to the scheme
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.getString("extra_arg1");
            int param1 = extras.getInt("extra_arg2");
            String uri = extras.getString("extra_uri");
            String param3 = extras.getString("extra_id");
            String container = extras.getString("extra_arg3");
            String messageString = extras.getString("extra_arg4");

            Bundle params = new Bundle();
            params.putString(EventKeys.NAME, "_push");
            params.putString(EventKeys.ACTION, "push_notify_click");
            params.putString(EventKeys.TRIGGER, param3);
            // The int is stored as its decimal string, e.g. 2 becomes "2"; a missing extra reads
            // as 0.
            params.putString(EventKeys.TYPE, "" + param1);
            params.putString(EventKeys.URL, uri);
            params.putString(EventKeys.CONTAINER, container);
            // Sent before any filtering, so blocked or uri-less clicks are still counted.
            PushManager.getListener().onEvent(EventKeys.APP_ID, params);
        
            PushMessage message = MessageParser.fromJson(messageString);
            if (message != null) {
                PushCard card = CardParser.parse(message.messageBody);
                if (card != null) {
                    int messageType = card.getMessageType();
                    HashSet<Integer> types = PushTypeFilter.getBlockedTypes();
                    // Type 0 is never filtered, even when the blocked set contains 0.
                    if (messageType != 0 && types != null) {
                        for (Integer type : types) {
                            if (messageType == type) {
                                finish();
                                return;
                            }
                        }
                    }
                }
            }

            // TextUtils.isEmpty covers both null and "", so the startsWith calls below never see
            // null.
            if (TextUtils.isEmpty(uri)) {
                finish();
                return;
            }

            PushSender pushSender = PushTypeFilter.getSender();
            // The checks are prefix tests in order, so an https Play Store link is taken by the
            // store branch before the generic https branch can match it.
            if (uri.startsWith("xapplink:")) {
                Bundle xl = new Bundle();
                xl.putString(EventKeys.NAME, "_push");
                xl.putString(EventKeys.ACTION, "push_notify_click_xal");
                xl.putString(EventKeys.CONTAINER, container);
                
                if (pushSender != null) {
                    // Records whether a sender existed, not whether dispatch succeeded, since
                    // dispatch exceptions are swallowed.
                    xl.putString(EventKeys.RESULT_CODE, "true");
                    try {
                        pushSender.dispatch(uri, true);
                    } catch (Exception e) {
                    }
                } else {
                    xl.putString(EventKeys.RESULT_CODE, "false");
                }
                PushManager.getListener().onEvent(EventKeys.APP_ID, xl);
            } else if (uri.startsWith("market://details?id=") ||
                    uri.startsWith("https://play.google.com/store/apps/details?id=")) {
                Bundle gp = new Bundle();
                gp.putString(EventKeys.NAME, "_push");
                gp.putString(EventKeys.ACTION, "push_notify_click_gp");
                gp.putString(EventKeys.CONTAINER, container);
                PushManager.getListener().onEvent(EventKeys.APP_ID, gp);

                Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Restricted to the Play Store package; if it is absent, startActivity throws, the
                // exception is swallowed, and the link is not opened elsewhere.
                target.setPackage("com.android.vending");
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(target);
                } catch (Exception e) {
                }
            } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
                Bundle http = new Bundle();
                http.putString(EventKeys.NAME, "_push");
                http.putString(EventKeys.ACTION, "push_notify_click_http");
                http.putString(EventKeys.CONTAINER, container);
                http.putString(EventKeys.TYPE, "http");
                
                // Without a sender the link falls back to a plain view intent.
                if (pushSender == null) {
                    http.putString(EventKeys.RESULT_CODE, "false");
                    openUri(uri);
                } else {
                    try {
                        pushSender.dispatch(uri, false);
                    } catch (Exception e) {
                    }
                    http.putString(EventKeys.RESULT_CODE, "true");
                }
                PushManager.getListener().onEvent(EventKeys.APP_ID, http);
            } else {
                Bundle raw = new Bundle();
                raw.putString(EventKeys.NAME, "_push");
                raw.putString(EventKeys.ACTION, "push_notify_click_other");
                raw.putString(EventKeys.CONTAINER, container);
                raw.putString(EventKeys.TYPE, uri);
                
                openUri(uri);

                PushManager.getListener().onEvent(EventKeys.APP_ID, raw);
            }
        }
        // Reached on every path except the early returns, which finish themselves; with null
        // extras the activity finishes at once.
        finish();
    }
}
