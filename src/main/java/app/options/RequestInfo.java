package app.options;

import logger.core.data.entity.LogRecord;

/** What a request is about: the user record it carries, if any. */
public final class RequestInfo {
    private LogRecord record;

    public void setRecord(LogRecord record) {
        this.record = record;
    }

    public LogRecord getRecord() {
        return record;
    }
}
