/*
 * Declares no members, so implementing it only tags a type.
 */
package sdk.analytics.core.event;

public interface EventMarker {
}
