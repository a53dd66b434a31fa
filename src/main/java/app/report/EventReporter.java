package app.report;

import android.os.Bundle;

import app.request.SessionManager;
import app.sdk.account.SdkEventListener;

/** The account SDK's event report: hands each event bundle to the session's event listener. */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public void report(Bundle bundle) {
        SdkEventListener listener = SessionManager.INSTANCE.getCallback();
        if (listener != null) {
            listener.onEvent(0, bundle);
        }
    }
}
