/*
 * Pairs a required, non-empty message with an integer error code, so callers can branch on
 * getErrorCode instead of parsing the message text.
 */
package mlkit.common;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

public class MlKitException extends Exception {

    private final int errorCode;

    @KeepForSdk
    public MlKitException(@RecentlyNonNull String msg, int errorCode) {
        // Preconditions.checkNotEmpty throws before the superclass constructor runs, so no
        // instance exists with an empty message.
        super(Preconditions.checkNotEmpty(msg, "Provided message must not be empty."));
        this.errorCode = errorCode;
    }

    @KeepForSdk
    public MlKitException(@RecentlyNonNull String msg, int errorCode, @Nullable Throwable cause) {
        super(Preconditions.checkNotEmpty(msg, "Provided message must not be empty."), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
