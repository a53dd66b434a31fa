/*
 * Contract for a placement-bound ad that takes request data, reports through both listener types
 * and shows in an Activity.
 */
package ad.sdk.loader;

import android.app.Activity;

import app.ads.revenue.AdInfo;

public interface AdProvider {

    String getPlacement();

    void setPlacement(String placementId);

    void addResultListener(AdListener2 listener);

    void addListener(AdEventListener listener);

    void show(Activity activity);

    AdInfo getParams();

    void setParams(AdRequestData params);
}
