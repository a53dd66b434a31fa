/*
 * Holds an error code and message; the constructor's platform argument is not stored.
 */
package ad.sdk.loader;

public final class AdError2 {
    private String code;
    private String message;

    public AdError2(String code, String message, String platform) {
        this.code = code;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final String getCode() {
        return code;
    }
}
