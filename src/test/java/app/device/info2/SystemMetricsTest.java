package app.device.info2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The device's memory figures, read from this machine's /proc/meminfo. */
public class SystemMetricsTest {
    @Test
    public void freeMemoryIsReadAndBelowTheTotal() {
        long free = SystemMetrics.getFreeMemory();
        assertTrue(free > 0);
        assertTrue(free <= SystemMetrics.getTotalMemory());
    }
}
