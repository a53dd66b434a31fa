/*
 * Base for senders of push messages; subclasses declare the types they handle and implement send,
 * which dispatch forwards to unchanged.
 */
package dravaLia.oo0i.OOOO.dispatch;

import android.content.Context;

import app.push.core2.PushCard;
import app.push.core2.PushMessage;

public abstract class ActionSender {
    public abstract int[] getTypes();

    public abstract void send(PushMessage message, PushCard card, Context context, int messageType);

    /**
     * True when no types are declared, whether getTypes returns null or an empty array.
     */
    public final boolean isEmpty() {
        return getTypes() == null || getTypes().length == 0;
    }

    public void dispatch(PushMessage message, PushCard card, Context context, int messageType) {
        send(message, card, context, messageType);
    }
}
