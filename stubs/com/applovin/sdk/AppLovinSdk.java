// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static final String VERSION = "12.0.0";
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AppLovinAdService();
    private boolean initialized;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(new AppLovinSdkSettings(context));
        return instance;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk(settings);
        return instance;
    }

    /** Initialisation always succeeds, reported on the main thread. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        sdk.initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public boolean isInitialized() { return initialized; }
    public AppLovinSdkSettings getSettings() { return settings; }
    public AppLovinAdService getAdService() { return adService; }
    public void setMediationProvider(String provider) { this.mediationProvider = provider; }
    public String getMediationProvider() { return mediationProvider; }
}
