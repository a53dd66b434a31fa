package adsdk.mediation.sdk.core.api;

/**
 * An error of the mediation SDK: the key of the step that failed, the network's code and its
 * message.
 */
public class AdError {

    private final String key;
    private final String code;
    private final String message;

    public AdError(String key, String code, String message) {
        this.key = key;
        this.code = code;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
