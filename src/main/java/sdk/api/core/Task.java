package sdk.api.core;

/** A request task of the account SDK; handle runs it for the session given (which may be null). */
public interface Task {
    void handle(TaskSession session);
}
