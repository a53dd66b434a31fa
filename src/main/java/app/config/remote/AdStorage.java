package app.config.remote;

import app.device.info.DataService;

/**
 * Holds the backend that answers the ad config requests.
 */
public final class AdStorage {
    private static volatile DataService service;

    private AdStorage() {
    }

    public static void setService(DataService dataService) {
        service = dataService;
    }

    public static DataService getService() {
        return service;
    }
}
