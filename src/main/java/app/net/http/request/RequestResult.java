package app.net.http.request;

/**
 * Carries a result type and an HTTP status code; BaseRequest uses -1 for exceptions and -2 for
 * HTTP errors.
 */
public class RequestResult {

    public RequestResult(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int type;
    /**
     * The one-argument constructor leaves code at 200.
     */
    public int code = 200;

    public RequestResult(int type) {
        this.type = type;

    }

    @Override
    public String toString() {
        return super.toString();
    }

}
