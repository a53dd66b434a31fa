package MellaVel.ODOPPoiPo.DPOODOPPO.client;

/** How a billing-server reply was read: 1 read, 200 refused by the server, 401 empty, 402 unreadable. */
public final class ApiException extends Exception {
    public final int code;

    public ApiException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }
}
