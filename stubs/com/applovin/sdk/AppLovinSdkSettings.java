// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean muted;
    private boolean verbose;
    private List<String> initializationAdUnitIds;

    public AppLovinSdkSettings(Context context) {}

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public Map<String, String> getExtraParameters() { return extraParameters; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isMuted() { return muted; }
    public void setVerboseLogging(boolean verbose) { this.verbose = verbose; }
    public void setInitializationAdUnitIds(List<String> ids) { this.initializationAdUnitIds = ids; }
}
