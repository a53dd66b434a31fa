package app.ads.model;

import android.text.TextUtils;

/**
 * The status a config response ends with: an error code, empty when the response was read
 * without an error.
 */
public class ErrorInfo {
    private final String code;

    public ErrorInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public sdk.core.runtime.base.module.AdError2 toError() {
        return sdk.core.runtime.base.module.AdErrorFactory.createForKey(code);
    }

    public boolean isError() {
        return !TextUtils.isEmpty(code);
    }
}
