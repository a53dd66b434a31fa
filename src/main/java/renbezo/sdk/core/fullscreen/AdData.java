package renbezo.sdk.core.fullscreen;

import sdk.core.runtime.base.module.AdRequest;

public final class AdData extends AdRequest {
    public volatile AdLoaderListener adContent;
}
