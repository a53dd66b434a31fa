// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren.error;

public class VungleException extends Exception {
    private final int exceptionCode;

    public VungleException(int code) { super("Vungle error " + code); this.exceptionCode = code; }
    public int getExceptionCode() { return exceptionCode; }
}
