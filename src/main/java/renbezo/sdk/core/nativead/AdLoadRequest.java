package renbezo.sdk.core.nativead;

import renbezo.sdk.core.base.module.BaseAdRequest;

public final class AdLoadRequest extends BaseAdRequest {
   public volatile AdCallback callback;
}
