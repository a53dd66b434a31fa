/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package app.vision.detector.proto;

final class SyntheticMarkerC {
}
