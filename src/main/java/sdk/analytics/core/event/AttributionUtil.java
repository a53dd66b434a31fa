/*
 * Reports whether the current Adjust attribution names a network containing NETWORK_MARKER, and
 * returns false while no attribution or network name is available.
 */
package sdk.analytics.core.event;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;


import app.sdk.core.util.ByteStringDecoder;

public class AttributionUtil {
  public static BoolListener connectionListener;
  /**
   * Volatile, so a value written on one thread is seen by readers on other threads.
   */
  public static volatile boolean isConnected = false;
  public static final String NETWORK_MARKER = ByteStringDecoder.decode(new byte[]{});

  public static boolean hasNetworkMarker() {
    AdjustAttribution attribution =
        Adjust.getAttribution();
    if (attribution == null) {
      return false;
    }
    if (TextUtils.isEmpty(attribution.network)) {
      return false;
    }
    return attribution.network.contains(NETWORK_MARKER);
  }
}
