/*
 * Native ad request parameters that also carry the callback for their result.
 */
package renbezo.sdk.core.nativead;

import misadex.common.base.ads.model.AdParam;

public final class AdLoadRequest extends AdParam {
   public volatile AdCallback callback;
}
