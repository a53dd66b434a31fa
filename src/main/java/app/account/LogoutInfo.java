/*
 * Immutable value pairing a success flag with a message. It has value equality and a JSON form
 * with the keys success and message.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LogoutInfo {
    private final String message;
    private final boolean success;

    public LogoutInfo(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * Any Throwable raised while building the JSON is rethrown unchanged through sneakyThrow, so
     * the method declares no checked exception.
     */
    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("success", success);
            json.put("message", message);
            return json.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutInfo)) {
            return false;
        }
        LogoutInfo otherInfo = (LogoutInfo) other;
        if (success != otherInfo.success) {
            return false;
        }
        if (!Intrinsics.areEqual(message, otherInfo.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, success=true with message "ok" gives 1*31 + "ok".hashCode() = 31 + 3548 =
        // 3579; a null message adds 0.
        int result = (success ? 1 : 0) * 31;
        String str = message;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LogoutInfo(success=" + success + ", message=" + message + ")";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates; the declared
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
