package app.sdk.core.base.model;

import app.sdk.api.ApiException;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;

/** A config request the server refused: its code and message, and the ad error it stands for. */
public class AdException extends ApiException {
    private final String code;

    public AdException(String code) {
        this(code, null);
    }

    public AdException(String code, String message) {
        super(message);
        this.code = code;
    }

    public AdError2 getError() {
        return AdErrorFactory.createForKey(code);
    }
}
