/*
 * Converts any throwable into a three-entry list of code, message and details, taking those slots
 * straight from a CheckException and otherwise building them from the throwable itself; it also
 * declares the ValueChecker query interface.
 */
package app.ads.bridge;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class BridgeErrors {

  /** Turns a throwable into a [code, message, details] list. */
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    // Only CheckException supplies its own code and details; any other throwable puts toString in
    // the code slot, its simple class name in the message slot, and cause plus stack trace in
    // details, so the list always has three entries.
    if (exception instanceof CheckException) {
      CheckException checkException = (CheckException) exception;
      errorList.add(checkException.code);
      errorList.add(checkException.getMessage());
      errorList.add(checkException.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  public static class CheckException extends RuntimeException {

    /** The error code. */
    public String code;

    /** The error details. */
    public Object details;

    public CheckException() {
      super();
    }
  }

  public interface ValueChecker {

    @NonNull
    Boolean isReady();

    @NonNull
    Boolean isSupported(@NonNull String adUnit);

    @NonNull
    Boolean isEnabled();

    @NonNull
    Boolean hasPermission(@NonNull String permission);
  }

}
