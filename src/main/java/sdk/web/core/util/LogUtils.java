/*
 * Logging entry point whose body is empty, so calls do nothing.
 */
package sdk.web.core.util;

public final class LogUtils {

    public static final void log(String message, String tag) {
    }
}
