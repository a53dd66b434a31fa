package app.identity;

import app.request.SessionManager;

/** The account server addresses the request tasks send to. */
public final class DeviceIdentity {
    public static final DeviceIdentity INSTANCE = new DeviceIdentity();

    /** A setting: the server address; when null, the one the session was started with. */
    public static String host;

    private DeviceIdentity() {
    }

    /** Where flush batches are posted. */
    public String getAnonymousId() {
        return getDeviceIdentifier();
    }

    /** Where log records are posted. */
    public String getDeviceIdentifier() {
        String url = host != null ? host : SessionManager.INSTANCE.getName2();
        return url == null ? "" : url;
    }
}
