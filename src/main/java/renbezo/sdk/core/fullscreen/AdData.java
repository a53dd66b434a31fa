/*
 * Fullscreen ad request parameters with a loader listener field visible across threads.
 */
package renbezo.sdk.core.fullscreen;

import misadex.common.base.ads.model.AdParam;

public final class AdData extends AdParam {
    public volatile AdLoaderListener adContent;
}
