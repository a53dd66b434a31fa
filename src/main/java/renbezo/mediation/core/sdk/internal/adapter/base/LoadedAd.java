package renbezo.mediation.core.sdk.internal.adapter.base;

/** A loaded ad as an adapter hands it to its load listener. */
public class LoadedAd {
}
