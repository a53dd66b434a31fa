/*
 * Subclass of AnalyticsOptions that declares no members of its own.
 */
package app.push.bridge;

import analytics.sdk.core.AnalyticsOptions;

public class PushOptions extends AnalyticsOptions {
}
