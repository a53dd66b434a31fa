/*
 * Immutable pair of an integer code and a message, built directly or copied from a
 * BillingResultCode or ResultCode value.
 */
package sdk.core.billing.model;

import androidx.annotation.NonNull;

import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.enmus.ResultCode;

public class BillingError {

    public final int code;
    public final String message;

    public BillingError(BillingResultCode billingErrorType) {
        this.code = billingErrorType.code;
        this.message = billingErrorType.message;
    }


    public BillingError(ResultCode resultCode) {
        this(resultCode.code, resultCode.message);
    }

    /**
     * For a BillingResultCode, of and fromResultCode yield the same code and message; they differ
     * only in which constructor runs.
     */
    public static BillingError of(ResultCode resultCode) {
        return new BillingError(resultCode);
    }

    public static BillingError fromResultCode(BillingResultCode errorType) {
        return new BillingError(errorType);
    }

    public static BillingError of(BillingResultCode errorType) {
        return new BillingError(errorType.code, errorType.message);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public BillingError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns an empty string rather than the code or message, so logging an error this way
        // shows neither.
        return "";
    }
}
