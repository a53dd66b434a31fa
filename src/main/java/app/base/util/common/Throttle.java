/*
 * Rate limiter that lets tryAcquire pass at most once per interval across all callers, using one
 * shared timestamp.
 */
package app.base.util.common;

public final class Throttle {
    private static long lastCallTime;
    public static final Throttle INSTANCE = new Throttle();
    private Throttle() {}

    // Bit 0 of the mask selects the default 500 ms interval.
    public static boolean tryAcquireDefault(Throttle throttle, long l, int i, Object obj) {
        return throttle.tryAcquire((i & 1) != 0 ? 500L : l);
    }

    public final boolean tryAcquire(long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        // Math.abs makes a clock set backwards block as well. Example with interval 500: after a
        // pass at 1000, a call at 1400 fails, and one at 1600 passes and records 1600. Since
        // lastCallTime starts at 0, the first call passes.
        if (Math.abs(currentTime - lastCallTime) <= intervalMillis) {
            return false;
        }
        lastCallTime = currentTime;
        return true;
    }
}
