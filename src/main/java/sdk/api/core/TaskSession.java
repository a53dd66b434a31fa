package sdk.api.core;

import logger.core.data.entity.LogRecord;

/** One caller's wait on a task: told when the task begins and how it ends. */
public interface TaskSession {
    void setTaskId(int id);

    void begin();

    void onSuccess(LogRecord record);

    void onFailure(int code, String message);
}
