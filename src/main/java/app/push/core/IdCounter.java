package app.push.core;

public class IdCounter {
    public static int counter = 1;

    // Returns base plus a rising counter; resets the counter and returns 1 once the sum reaches Integer.MAX_VALUE
    public static int nextId(int base) {
        // The counter rises before the sum, so the first call with base 100 returns 102.
        counter += 1;
        int next = counter + base;
        
        if (next < Integer.MAX_VALUE) {
            return next;
        } else {
            counter = 1;
            return 1;
        }
    }
}
