package app.ads.sdk.core.loader.config;

import app.ads.mediation.sdk.core.settings.AudioSettings;

import java.util.ArrayList;
import java.util.List;

/** MAX start settings: the formats left on, muting and the ad units to start with. */
public final class AdUnitValidator {
    private static final AdUnitValidator instance = new AdUnitValidator();
    public volatile String enabledFormats = "";
    public final List<String> adUnitIds = new ArrayList<>();
    public volatile String adUnits = "";

    public static AdUnitValidator getInstance() {
        return instance;
    }

    public String getEnabledFormatsString() {
        return enabledFormats;
    }

    public boolean isMuted() {
        return AudioSettings.getInstance().isMuted();
    }

    public String getAdUnits() {
        return adUnits;
    }

    public List<String> getAdUnitIds() {
        return adUnitIds;
    }
}
