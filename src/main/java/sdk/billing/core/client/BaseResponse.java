package sdk.billing.core.client;

/** Common part of the billing server's replies: status code, tag, message and error text. */
public class BaseResponse {
    public int code;
    public String tag;
    public String message;
    public String error;
    public Exception exception;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.error = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
