package app.sdk.api;

/**
 * One source token sent with a config sync request.
 */
public class RequestItem {
    public final String id;
    public final String slot;
    public final String token;

    public RequestItem(String id, String slot, String token) {
        this.id = id;
        this.slot = slot;
        this.token = token;
    }
}
