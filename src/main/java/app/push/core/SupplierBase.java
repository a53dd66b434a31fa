/*
 * Base class of TecActClassSupplier that declares no members.
 */
package app.push.core;

public class SupplierBase {
}
