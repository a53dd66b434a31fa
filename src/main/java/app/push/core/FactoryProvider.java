/*
 * Declares the factory-of-factories step that yields a SupplierFactory.
 */
package app.push.core;

public interface FactoryProvider {
    SupplierFactory createSupplierFactory();
}
