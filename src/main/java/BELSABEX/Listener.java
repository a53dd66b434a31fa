/*
 * Callback that receives one value of type T; here it delivers successful responses.
 */
package BELSABEX;

public interface Listener<T> {
    void accept(T t);
}
