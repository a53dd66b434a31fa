package sdk.api.core;

import android.content.Context;

import app.request.ContextListener;
import app.request.FlushTask;
import app.request.ReadyTask;
import app.request.StartupTask;

/** A request task of the account SDK; handle runs it for the session given (which may be null). */
public interface Task {
    void handle(TaskSession session);

    /** Makes the task of an id (3 startup, 11 flush, 14 ready); null for any other id. */
    final class Factory {
        public static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public Task create(Context context, int id) {
            ContextListener source = new ContextListener(context);
            switch (id) {
                case 3:
                    return new StartupTask(source);
                case 11:
                    return new FlushTask(source);
                case 14:
                    return new ReadyTask(source);
                default:
                    return null;
            }
        }
    }
}
