// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.common;

public final class AdKeys {
    public static final String SERVER_EXTRA = "server_extra";
}
