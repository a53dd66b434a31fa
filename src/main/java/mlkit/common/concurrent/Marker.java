/*
 * Empty final class that CleanerReference takes as a constructor parameter type, with null passed.
 */
package mlkit.common.concurrent;

public final class Marker {
}
