/*
 * Creates its value on the first get by calling create, while holding the instance lock; if create
 * returns null, the next get calls it again.
 */
package BELSABEX;

public abstract class LazyValue<T> {
    private T value;

    protected abstract T create();

    public final T get() {
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }
}
