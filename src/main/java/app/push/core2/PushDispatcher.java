/*
 * Delivers stored push messages to registered senders on the main thread. loadPendingMessages
 * reads pending messages on a background executor and posts them to a main-looper Handler, which
 * passes them to dispatchMessages. init must run first to create that Handler, or the batch is
 * dropped. For each message whose type equals the configured message id, dispatchMessages parses
 * the body into a PushCard and reports a receive event. It then picks the first sender whose type
 * list contains the card type, or the fallback sender, calls MessageDao.markSent and hands the
 * message over.
 */
package app.push.core2;

import app.push.bridge.EventKeys;
import app.referrer.AppContextHolder;
import BELSABEX.ExecutorHolder;
import BELSABEX.MessageDao;
import BELSABEX.LazyValue;
import dravaLia.oo0i.OOOO.dispatch.ActionSender;
import app.push.core2.PushMessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PushDispatcher {

    /**
     * The single dispatcher comes from this holder; create builds it through newInstance.
     */
    private static final LazyValue<PushDispatcher> holder = new LazyValue() {
        protected PushDispatcher newInstance() {
            return new PushDispatcher();
        }

        @Override
        protected Object create() {
            return newInstance();
        }
    };

    public static PushDispatcher getInstance() {
        return holder.get();
    }

    private PushDispatcher() {

    }

    /**
     * Senders matched by card type. HashSet iteration order is unspecified, so if two senders list
     * the same type, which one receives the card is not fixed.
     */
    private HashSet<ActionSender> handlers = new HashSet<>();

    /**
     * Receives cards that no sender in handlers claims; it is set only through setFallbackHandler.
     */
    private ActionSender fallbackHandler;


    /**
     * Stays null until init calls ensureHandler; loadPendingMessages checks for null before
     * posting.
     */
    private Handler handler;


    /**
     * Creating the Handler only when it is null keeps one Handler bound to the main looper. Code
     * 121 is the code loadPendingMessages posts with, so only those batches reach
     * dispatchMessages.
     */
    private void ensureHandler(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 121) {
                        dispatchMessages((List<PushMessage>) msg.obj);
                    }

                }
            };
        }
    }

    /**
     * When there are no senders and no fallback, the method returns and skips the rest of the
     * list. A message whose type differs from the configured id is skipped, but later messages are
     * still processed.
     */
    public void dispatchMessages(List<PushMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            PushMessage message = messages.get(i);

            // The configured id is read again for each message and kept in activeId.
            activeId = PushManager.getNotifier().getMessageId();

            if (activeId != message.messageType) {
                continue;
            }
            PushCard pushCard = null;
            if (handlers.size() <= 0 && fallbackHandler == null) {
                return;
            }
            // Parsing happens before the receive event so that the event can include the card's
            // type and main action.
            pushCard = CardParser.parse(message.messageBody);

            if (message != null && !TextUtils.isEmpty(message.messageBody)) {

                Bundle bundle = new Bundle();
                bundle.putString(EventKeys.NAME, "_push");
                bundle.putString(EventKeys.ACTION, "push_receive_message");
                // The event carries remoteId as the trigger and contactId as the container; type
                // and URL are added only when the body parsed into a card.
                bundle.putString(EventKeys.TRIGGER, message.remoteId);
                if(pushCard != null){
                    bundle.putString(EventKeys.TYPE, "" + pushCard.getMessageType());
                    bundle.putString(EventKeys.URL, pushCard.getActionMain());
                }
                bundle.putString(EventKeys.CONTAINER, String.valueOf(message.contactId));
                PushManager.getListener().onEvent(EventKeys.APP_ID, bundle);
            }
            // A body that does not parse is still reported but is never dispatched.
            if (pushCard == null) {
                continue;
            }
            int type = 0;
            ActionSender h = null;
            Iterator<ActionSender> iterator = handlers.iterator();
            // The labeled break leaves both loops at the first match. Example: card type 5 and a
            // sender whose getTypes is {3, 5} gives h = that sender and type = 5.
            label:
            while (iterator.hasNext()) {
                ActionSender handler = iterator.next();
                int[] ids = handler.getTypes();

                for (int id : ids) {
                    if (id == pushCard.getMessageType()) {
                        h = handler;
                        type = id;
                        break label;
                    }
                }
            }
            pushCard = CardParser.parse(message.messageBody);


            // markSent is called before dispatch, so the message is marked even if dispatch
            // throws.
            if (h != null) {
                MessageDao.markSent(AppContextHolder.getContext(), message);


                h.dispatch(message, pushCard, AppContextHolder.getContext(), type);
            } else if (fallbackHandler != null) {
                MessageDao.markSent(AppContextHolder.getContext(), message);


                // The fallback gets the card's own type, because no matched id exists in this
                // case.
                fallbackHandler.dispatch(message, pushCard, AppContextHolder.getContext(), pushCard.getMessageType());
            }
        }
    }



    /**
     * Holds the message id last read from the notifier config in dispatchMessages.
     */
    private int activeId;
    public void init(Context ctx) {


        ensureHandler(ctx);
    }

    /**
     * Null or empty senders are ignored. The first accepted sender is kept, and later calls leave
     * it unchanged.
     */
    void setFallbackHandler(ActionSender fallbackHandler) {
        if (fallbackHandler != null && !fallbackHandler.isEmpty()) {
            if (this.fallbackHandler != null) {
                return;
            }

            this.fallbackHandler = fallbackHandler;
        }
    }


    /**
     * The query runs on the executor, away from the caller's thread. A non-empty result is posted
     * with code 121, so dispatchMessages runs on the main looper. A null or empty result posts
     * nothing.
     */
    public void loadPendingMessages() {
        ExecutorHolder.getExecutor().submit(new Runnable() {

            @Override
            public void run() {

                List<PushMessage> messages = MessageDao.queryPendingMessages(AppContextHolder.getContext());

                if (messages != null && !messages.isEmpty()) {
                    Message msg = new Message();
                    msg.what = 121;
                    msg.obj = messages;
                    // If init has not created the handler yet, the queried batch is dropped rather
                    // than posted.
                    Handler c = handler;
                    if (c == null) {
                        return;
                    }

                    handler.sendMessage(msg);
                }

            }
        });
    }
}
