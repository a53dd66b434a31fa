package sdk.common;

import app.referrer.AppContextHolder;

/** Whether the app's start is far enough for the billing entries: the app context is set up and the install has its id. */
public final class GateKeeper {
    public static final GateKeeper instance = new GateKeeper();

    public boolean isReady() {
        return AppContextHolder.isReady();
    }
}
