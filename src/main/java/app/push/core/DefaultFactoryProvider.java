/*
 * Default FactoryProvider, returning a new DefaultSupplierFactory on each call.
 */
package app.push.core;

public class DefaultFactoryProvider implements FactoryProvider {
    @Override
    public SupplierFactory createSupplierFactory() {
        return new DefaultSupplierFactory();
    }
}
