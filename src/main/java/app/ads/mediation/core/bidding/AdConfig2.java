package app.ads.mediation.core.bidding;

/** A bid won for one unit: the payload the network loads. */
public class AdConfig2 {
    private final String bid;

    public AdConfig2(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }
}
