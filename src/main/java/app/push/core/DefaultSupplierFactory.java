/*
 * Creates a new TecActClassSupplier each time a ClassSupplier is requested.
 */
package app.push.core;

public class DefaultSupplierFactory implements SupplierFactory {
    @Override
    public ClassSupplier createSupplier() {
        return new TecActClassSupplier();
    }
}
