/*
 * Supplies an array of weights and receives a result keyed by owner.
 */
package app.ads.revenue;

import android.os.Bundle;

public interface ReportExtras {
    double[] getWeights();
    void onResult(String owner, Bundle args);
}
