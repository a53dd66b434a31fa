/*
 * Declares the step that produces a ClassSupplier.
 */
package app.push.core;

public interface SupplierFactory {
    ClassSupplier createSupplier();
}
