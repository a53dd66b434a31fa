/*
 * Accepts log messages and discards them; log has no effect.
 */
package sdk.billing.core;

public class NullLogger {


    public static void log(String message) {
        // 不输出日志
    }
}
