/*
 * Runs on the executor from AppLovinInitializer.doLoad. It sets the mediation provider, then
 * starts SDK initialization with a listener that carries this runnable's owner and context back.
 */
package ads.mediation.adapter;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/***
 * 初始化逻辑
 */
class InitRunnable implements Runnable {
    final Context context;

    final AppLovinInitializer owner;

    InitRunnable(AppLovinInitializer adsInsert, Context context) {
        this.owner = adsInsert;
        this.context = context;
    }

    @Override
    public void run() {

        AppLovinSdk.getInstance(context).setMediationProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLovinSdk.initializeSdk(context, new SdkInitListener(this));
    }

}
