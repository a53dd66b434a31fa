package app.request;

import app.source.RequestSource;

public final class ReadyTask extends BaseTask {

    public ReadyTask(RequestSource source0) {
        super(source0, 14);
    }

    @Override
    public void execute() {
    }
}
