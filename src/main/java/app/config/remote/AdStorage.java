package app.config.remote;

import app.device.info.DataService;

/**
 * Holds the backend that answers the ad config requests.
 */
public final class AdStorage {
    private static volatile DataService service;
    private static final AdStorage INSTANCE = new AdStorage();
    private volatile String lastSelected;

    private AdStorage() {
    }

    public static void setService(DataService dataService) {
        service = dataService;
    }

    public static DataService getService() {
        return service;
    }

    public static AdStorage getInstance() {
        return INSTANCE;
    }

    /** The ad config of the last ad seen: a rewarded ad's video start, a banner's impression. */
    public void setLastSelected(String selected) {
        lastSelected = selected;
    }
}
