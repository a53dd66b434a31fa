package renbezo.mediation.core.sdk.internal.adapter.base;

import sdk.core.runtime.base.module.loader.Task2;

/** A loaded ad as an adapter hands it to its load listener: the request's response. */
public class LoadedAd extends Task2 {
}
