package sdk.core.service.util;

import app.core.support.i18n.RsaSigner;
import sdk.client.core.config.ConfigState;

/** Signs a request's parameter text with the billing API key given at start; no key, no signature (""). */
public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static String sign(String text) {
        String key = ConfigState.getApiKey();
        String signature = key == null || key.isEmpty() ? null : RsaSigner.sign(text, key);
        return signature == null ? "" : signature;
    }
}
