/*
 * An ExpiringFlag whose maximum age comes from preferences, defaulting to 600000 ms (ten minutes).
 * It also reports invalid whenever the frequency cap manager says access is over its cap.
 */
package sdk.analytics.core.event;

import android.content.Context;

import sdk.analytics.core.control.frequency.FrequencyCapManager;

public class ConnectivityGate extends ExpiringFlag {
    public ConnectivityGate(Context context) {
        super(context);
        maxAgeMillis = ReportHelper.getPrefLong("", 600000);
        key = "";
    }

    @Override
    public boolean isValid() {
        // The cap is checked first, so the inherited age check runs only while access is within
        // the cap.
        if (!FrequencyCapManager.getInstance().isAccessWithinCap()) {
            return false;
        }
        return super.isValid();
    }
}
