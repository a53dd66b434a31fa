// Stand-in for the account (sign-in) SDK's signed-in user record.
package logger.core.data.entity;

import android.app.Application;

public class LogRecord {
    private final String sessionId;
    private final String tag;
    private final String detail;
    private final int level;

    public LogRecord(String sessionId, String tag, String detail, int level) {
        this.sessionId = sessionId;
        this.tag = tag;
        this.detail = detail;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTag() {
        return tag;
    }

    public String getDetail() {
        return detail;
    }

    /** The SDK keeps the record on the device; the stand-in keeps nothing. */
    public void saveRecord(Application application) {
    }
}
