/*
 * Builds one shared ClassSupplier at class load by chaining DefaultFactoryProvider, its
 * SupplierFactory and that factory's supplier; getSupplier returns that instance.
 */
package app.push.core;

public class Suppliers {
    public static FactoryProvider factory;
    public static SupplierFactory supplierFactory;
    public static ClassSupplier supplier;

    static {
        factory = new DefaultFactoryProvider();
        supplierFactory = factory.createSupplierFactory();
        supplier = supplierFactory.createSupplier();
    }

    public static ClassSupplier getSupplier() {
        return supplier;
    }
}
