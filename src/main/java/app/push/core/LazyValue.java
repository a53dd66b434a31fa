package app.push.core;

// Caches the first non-null result of compute()
public abstract class LazyValue<T> {
    private T value;

    public final T get() {
        // compute() runs while holding this object's lock, so concurrent get() calls wait for it.
        synchronized (this) {
            if (value == null) {
                value = compute();
            }
            return value;
        }
    }

    protected abstract T compute();
}
