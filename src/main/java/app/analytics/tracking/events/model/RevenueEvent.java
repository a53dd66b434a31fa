package app.analytics.tracking.events.model;

/** A purchase, order, checkout or cart event with its revenue. */
public class RevenueEvent extends TrackedEvent {
    public String callbackId;
    public String orderId;
    public String currency;
    public double revenue;
    public String detail;
    public boolean cached;
    public String scene;
    public String tag;
    public String extra;
    public String region;
    public String sessionId;
    public String adjustToken;
}
