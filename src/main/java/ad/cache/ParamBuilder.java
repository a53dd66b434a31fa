package ad.cache;

/** The ad format a placement config asks for. */
public enum ParamBuilder {
    INTERSTITIAL, REWARD, NATIVE
}
