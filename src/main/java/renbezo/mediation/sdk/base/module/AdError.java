package renbezo.mediation.sdk.base.module;

import sdk.core.runtime.base.module.AdError2;

/** A network's error: its code and message (as the SDK's AdError2 holds them). */
public class AdError extends AdError2 {
    public AdError(String code, String message) {
        super(code, message);
    }
}
