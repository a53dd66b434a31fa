/*
 * Empty class used as the parameter type of PayloadBuilder's package-private constructor.
 */
package app.vision.detector.proto;

final class SyntheticMarkerE {
}
