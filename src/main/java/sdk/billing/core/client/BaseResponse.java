package sdk.billing.core.client;

/** Common part of the billing server's replies: status code, tag, message and error text. */
public class BaseResponse {
    public int code;
    public String tag;
    public String message;
    public String error;
}
