/*
 * Immutable value holding a source label with an error code and message, set once in the
 * constructor and read only through getters.
 */
package app.ads.loader;

public class FinishedEvent {

    private final String source;
    private final String errorMessage;
    private final int errorCode;

    public FinishedEvent(String source, int errorCode, String errorMessage) {
        this.source = source;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSource() {
        return source;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
