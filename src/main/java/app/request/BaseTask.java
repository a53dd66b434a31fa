/*
 * Base Task that stores the session passed to handle and then calls the subclass's execute, which
 * reads that session through getSession.
 */
package app.request;

import app.source.RequestSource;
import sdk.api.core.Task;
import sdk.api.core.TaskSession;

public abstract class BaseTask implements Task {

    public final int id;

    public TaskSession session;

    public abstract void execute();

    public final TaskSession getSession() {
        return this.session;
    }

    public BaseTask(RequestSource source0, int id0) {
        this.id = id0;
    }

    @Override
    public void handle(TaskSession session0) {
        // Set before execute so the subclass sees the session from this call.
        this.session = session0;
        execute();
    }

    public final int getId() {
        return this.id;
    }
}
