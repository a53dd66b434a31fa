package web.bridge.core.api;

/** A call from the page's script: the method it names. */
public final class JsMessage {
    private final String method;

    public JsMessage(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
