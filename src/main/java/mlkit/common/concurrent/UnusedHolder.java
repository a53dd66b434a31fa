/*
 * Empty final class that declares no fields, constructors or methods.
 */
package mlkit.common.concurrent;

public final class UnusedHolder {

}
