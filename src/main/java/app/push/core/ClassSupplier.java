/*
 * Declares one method that hands a Class object back to callers.
 */
package app.push.core;

public interface ClassSupplier {
    Class<?> resolveClass();
}
