package org.syvato.billing.enmus;

/** Outcome of a billing step, with its code and a message. */
public enum BillingResultCode {
    OK(0, "ok"),
    SUCCESS(0, "success"),
    FAILED(-1, "failed"),
    BUSY(-2, "busy"),
    NOT_CONNECTED(-3, "not connected"),
    NULL_ACTIVITY(-4, "null activity"),
    NULL_PRODUCT(-5, "null product"),
    EMPTY_RESULT(-6, "empty result"),
    INVALID_RESPONSE(-7, "invalid response"),
    RETRY_EXHAUSTED(-8, "retry exhausted"),
    CLIENT_NOT_READY(-9, "client not ready"),
    INVALID_PURCHASE(-10, "invalid purchase"),
    PURCHASE_NOT_COMPLETED(-11, "purchase not completed"),
    ALREADY_ACKNOWLEDGED(-12, "already acknowledged"),
    ACKNOWLEDGED(0, "acknowledged");

    public final int code;
    public final String message;

    BillingResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
