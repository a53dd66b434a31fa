/*
 * Receives BannerLoader's load outcome: either an error or the created banner View.
 */
package ads.banner.bridge;

import android.view.View;
import sdk.core.runtime.base.module.AdError2;

public interface BannerListener {
  void onError(AdError2 error);

  void onViewReady(View view);
}
