/*
 * Task with id 3 whose execute does nothing, so handle only stores the session.
 */
package app.request;

import app.source.RequestSource;

public final class StartupTask extends BaseTask {

    public StartupTask(RequestSource source0) {
        super(source0, 3);
    }

    @Override
    public void execute() {
    }
}
