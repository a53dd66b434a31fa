package org.syvato.billing.enmus;

/** Outcome of a store query, with its code and a message. */
public enum ResultCode {
    SUCCESS(0, "success"),
    CONNECTION_FAILED(-1, "connection failed"),
    INVALID_ARGUMENT(-2, "invalid argument"),
    PRODUCT_NOT_FOUND(-3, "product not found"),
    PURCHASES_EMPTY(-4, "purchases empty"),
    NO_UNACKNOWLEDGED_PURCHASES(-5, "no unacknowledged purchases");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
