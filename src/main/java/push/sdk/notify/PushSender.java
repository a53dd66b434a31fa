package push.sdk.notify;

/**
 * Opens a notification's link inside the app (xapplink: and web links).
 */
public interface PushSender {
    void dispatch(String uri, boolean appLink);
}
