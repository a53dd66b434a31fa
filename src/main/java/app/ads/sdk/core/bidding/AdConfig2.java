package app.ads.sdk.core.bidding;

/** A bid won for one unit: its id and the payload (ad markup) the network renders. */
public class AdConfig2 {
    private final String id;
    private final String payload;

    public AdConfig2(String id, String payload) {
        this.id = id;
        this.payload = payload;
    }

    public String getId() {
        return id;
    }

    public String getAdMarkup() {
        return payload;
    }

    public String getBidPayload() {
        return payload;
    }

    public String getAdToken() {
        return payload;
    }
}
