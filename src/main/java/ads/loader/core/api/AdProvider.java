package ads.loader.core.api;

import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdRequestData;
import app.ads.revenue.AdInfo;

import android.app.Activity;

/** A format provider: loads with request data, reports the load to its AdListener2, shows. */
public interface AdProvider {

    String getPlacement();

    void setPlacement(String tag);

    void setListener(AdListener2 listener);

    void addListener(AdListener listener);

    AdInfo getParams();

    void setParams(AdRequestData data);

    void show(Activity activity);
}
