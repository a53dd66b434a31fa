package ad.cache;

import app.ads.core.runtime.config.AppContext;
import app.ads.core.runtime.config.remote.Switches;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import ads.loader.core.report.AdErrors;
import ads.init.StringDecryptor;
import app.ads.loader.AdReporter;
import ad.platform.common.util.ActivityUtils;

/**
 * Feature-gate entry point for ad units.
 *
 *   - {@link #reportBlocked}         fires when the app context reports a blocked state
 *   - {@link #reportNoNetwork}       fires when the context check fails
 *   - {@link #reportFeatureDisabled} fires when the settings switch is off
 *   - {@link #reportNotGranted}      fires when the validator denies the unit
 *
 * Subclasses may override the hooks to change how failures are reported.
 */
public abstract class FeatureGuard {

    static {
        // Result unused; runs the decoder once when the class loads.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns true if this ad unit may be used. Does not report failures
     * and does not check the context.
     */
    public boolean canUse(String adUnitId) {
        // Blocked state held by the app context.
        if (AppContext.getInstance().getBlockState() != null
                && AppContext.getInstance().getBlockState().isBlocked()) {
            return false;
        }

        // Ads must be enabled in the settings.
        if (!Switches.getInstance().isEnabled()) {
            return false;
        }

        // Per-unit lookup in the validator.
        return AdUnitValidator.getInstance().isPermitted(adUnitId);
    }

    /**
     * Full evaluation; when {@code dispatch} is true the hook matching
     * the first failed check is called.
     */
    public boolean isAllowed(String adUnitId, boolean dispatch) {
        // Blocked state held by the app context.
        if (AppContext.getInstance().getBlockState() != null
                && AppContext.getInstance().getBlockState().isBlocked()) {
            if (dispatch) reportBlocked(adUnitId);
            return false;
        }

        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            if (dispatch) reportNoNetwork(adUnitId);
            return false;
        }

        if (!Switches.getInstance().isEnabled()) {
            if (dispatch) reportFeatureDisabled(adUnitId);
            return false;
        }

        if (!AdUnitValidator.getInstance().isPermitted(adUnitId)) {
            if (dispatch) reportNotGranted(adUnitId);
            return false;
        }

        return true;
    }

    // ---------- Dispatch hooks ----------
    // Each builds a reporter for the unit and sends a failure event.

    protected void reportBlocked(String adId) {
        AdReporter r = new AdReporter(adId, AdUnitAliases.resolveAlias(adId));
        r.startRequest();
        r.reportFailure(Integer.valueOf(StringDecryptor.decode(new byte[]{},
                new byte[]{})),
              AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})).getDeviceId(),
              0, "");
    }

    protected void reportNoNetwork(String adId) {
        AdReporter r = new AdReporter(adId, AdUnitAliases.resolveAlias(adId));
        r.startRequest();
        r.reportFailure(Integer.valueOf(StringDecryptor.decode(new byte[]{},
                new byte[]{})),
              AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})).getDeviceId(),
              0, "");
    }

    protected void reportFeatureDisabled(String adId) {
        AdReporter r = new AdReporter(adId, AdUnitAliases.resolveAlias(adId));
        r.startRequest();
        r.reportFailure(Integer.valueOf(StringDecryptor.decode(new byte[]{},
                new byte[]{})),
              AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})).getDeviceId(),
              0, "");
    }

    protected void reportNotGranted(String adId) {
        AdReporter r = new AdReporter(adId, AdUnitAliases.resolveAlias(adId));
        r.startRequest();
        r.reportFailure(Integer.valueOf(StringDecryptor.decode(new byte[]{},
                new byte[]{})),
              AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})).getDeviceId(),
              0, "");
    }

    protected void reportUnknownError(String adId) {
        AdReporter r = new AdReporter(adId, AdUnitAliases.resolveAlias(adId));
        r.startRequest();
        r.reportFailure(Integer.valueOf(StringDecryptor.decode(new byte[]{},
                new byte[]{})),
              StringDecryptor.decode(new byte[]{},
                new byte[]{}), 0, "");
    }
}
