/*
 * Ends the owner's InitTask when AppLovin calls back. It passes the SDK's own isInitialized state
 * as the success flag and null as the second argument.
 */
package ads.mediation.adapter;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class SdkInitListener implements AppLovinSdk.SdkInitializationListener{
    final InitRunnable initRunnable;

    SdkInitListener(InitRunnable initRunnable){
        this.initRunnable = initRunnable;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        initRunnable.owner.finishLoad(AppLovinSdk.getInstance(initRunnable.context).isInitialized(), null);
    }
}
