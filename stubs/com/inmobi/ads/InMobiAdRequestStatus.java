// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, NO_FILL, INTERNAL_ERROR, REQUEST_TIMED_OUT }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode) { this.statusCode = statusCode; this.message = statusCode.name(); }
    public StatusCode getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
}
