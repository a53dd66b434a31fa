/*
 * Sends log calls to one pluggable LogSink; each method passes its arguments through unchanged and
 * drops the message when no sink is set.
 */
package app.support.common;

/**
 * 通用日志类
 */
public class AppLog {
    private static LogSink sink;

    public static void logError(String tag, Throwable throwable, String format, Object... args) {
        if (sink != null) sink.logError(tag, throwable, format, args);
    }

    public static void logDebug(String tag, String format, Object... args) {
        if (sink != null) sink.logDebug(tag, format, args);
    }

    public static void logInfo(String tag, String format, Object... args) {
        if (sink != null) sink.logInfo(tag, format, args);
    }

    /**
     * Receives the tag, the optional throwable, the format string and its arguments exactly as
     * passed, so formatting is left to the implementation.
     */
    public interface LogSink {
        void logError(String tag, Throwable throwable, String format, Object... args);

        void logDebug(String tag, String format, Object... args);

        void logInfo(String tag, String format, Object... args);
    }
}
