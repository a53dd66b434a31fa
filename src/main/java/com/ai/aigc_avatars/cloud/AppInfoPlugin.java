package com.ai.aigc_avatars.cloud;

import android.content.Context;

import com.inmobi.ads.R;

import analytics.sdk.core.ValueReader;
import app.referrer.core.context.AppContextHolder;
import i0.OOOO.ODOPPoiPo.OOOO.DPi0D_2;
import i0.OOOO.ODOPPoiPo.OOOO.PooiP8DOD_2;

import io.flutter.embedding.engine.oD0iOo0ii.OOOO;

/**
 * Answers app info queries from Flutter over com.ai/app_info. Most answers are fixed literals, not
 * read from the installed package at runtime.
 */
public final class AppInfoPlugin implements OOOO, PooiP8DOD_2.ODOPPoiPo {
    private Context context;
    private PooiP8DOD_2 channel;

    @Override
    public void OOOO(OOOO.DPOODOPPO binding) {
        this.context = binding.OOOO();
        PooiP8DOD_2 pooiP8DOD_2 = new PooiP8DOD_2(binding.DPOODOPPO(), "com.ai/app_info");
        this.channel = pooiP8DOD_2;
        pooiP8DOD_2.BELSABEX(this);
    }

    @Override
    public void DPOODOPPO(OOOO.DPOODOPPO binding) {
        PooiP8DOD_2 pooiP8DOD_2 = this.channel;
        if (pooiP8DOD_2 != null) {
            pooiP8DOD_2.BELSABEX(null);
        }
        this.channel = null;
    }

    @Override
    public void PO8o8i(DPi0D_2 call, PooiP8DOD_2.PO8o8i result) {
        String str = call.OOOO;
        // A null method name skips the switch and goes straight to the fallback call below.
        if (str != null) {
            switch (str) {
                case "getAccountAppId":
                    result.OOOO("YOUR_ACCOUNT_APP_ID");
                    return;
                case "member_service_url":
                    result.OOOO("");
                    return;
                case "application_id":
                    result.OOOO("com.lantador.picture.drawai");
                    return;
                case "productId":
                    result.OOOO("36740");
                    return;
                case "is_tampered_env":
                    result.OOOO(true);
                    return;
                case "version_code":
                    // version_code and version_full are literals and do not follow the installed
                    // package's version.
                    result.OOOO(38);
                    return;
                case "third_party_url":
                    result.OOOO("");
                    return;
                case "app_name":
                    // The context is null until a binding has supplied one, so app_name can answer
                    // null.
                    Context context = this.context;
                    result.OOOO(context != null ? context.getString(R.string.app_name) : null);
                    return;
                case "personal_url":
                    result.OOOO("");
                    return;
                case "version_full":
                    result.OOOO("1.2.0.1010");
                    return;
                case "host":
                    result.OOOO("app-backend.example");
                    return;
                case "onlineCustomerService_url":
                    result.OOOO("");
                    return;
                case "clientId":
                    // A null from ValueReader is sent as an empty string, so this key never
                    // answers null.
                    String sdkVersion = ValueReader.getSdkVersion();
                    if (sdkVersion == null) {
                        sdkVersion = "";
                    }
                    result.OOOO(sdkVersion);
                    return;
                case "channelId":
                    // Uses the same null-to-empty rule as clientId.
                    String appVersion = ValueReader.getAppVersion();
                    if (appVersion == null) {
                        appVersion = "";
                    }
                    result.OOOO(appVersion);
                    return;
                case "sigHash":
                    // Unlike clientId and channelId, the value is passed through with no null
                    // substitution.
                    result.OOOO(AppContextHolder.getSigHash());
                    return;
                case "privacy_url":
                    result.OOOO("https://policies.example/privacy-policy");
                    return;
                case "terms_url":
                    result.OOOO("https://policies.example/terms-of-service");
                    return;
            }
        }
        // Reached for any method name not listed above.
        result.ODOPPoiPo();
    }
}
