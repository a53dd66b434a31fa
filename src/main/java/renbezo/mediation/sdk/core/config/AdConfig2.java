package renbezo.mediation.sdk.core.config;

/** A bid won for one zone: the ad token the network loads. */
public class AdConfig2 {
    private final String adToken;

    public AdConfig2(String adToken) {
        this.adToken = adToken;
    }

    public String getAdToken() {
        return adToken;
    }
}
