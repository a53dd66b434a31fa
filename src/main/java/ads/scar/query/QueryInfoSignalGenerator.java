/*
 * Generates GMA query-info signals for one placement at a time. generateSignal builds a default ad
 * request and calls QueryInfo.generate, and the asynchronous result travels through
 * PlacementQueryCallback into a SignalResultCallback tied to the caller's SignalOutput. A request
 * without a placement id is reported as a failure at once through the base class's reportFailure,
 * and no query is attempted.
 */
package ads.scar.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.ads.scar.adapter.common.SignalOutput;
import app.ads.scar.adapter.common.signals.BaseSignalGenerator;
import app.ads.scar.adapter.common.signals.RewardedAdSource;
import app.ads.scar.adapter.common.signals.SignalGenerator;
import app.ads.scar.adapter.common.signals.SignalResultCallback;
import app.ads.scar.adapter.common.signals.ValueSupplier;

public class QueryInfoSignalGenerator extends BaseSignalGenerator  implements SignalGenerator {

    /**
     * Handed unchanged to every SignalResultCallback that generateSignal creates.
     */
    private ValueSupplier<QueryInfo> queryInfoFactory;

    public QueryInfoSignalGenerator(ValueSupplier<QueryInfo> queryInfoFactory) {
        this.queryInfoFactory = queryInfoFactory;
    }

    @Override
    public void generateSignalWithoutPlacement(Context context,
                                               boolean isFullScreen,
                                               SignalOutput signalOutput,
                                               RewardedAdSource rewardedAdSource) {
        reportFailure("GMA v2000 - SCAR signal retrieval without a placementId not relevant", signalOutput, rewardedAdSource);
    }

    @Override
    public void generateSignal(Context context,
                               String placementId,
                               boolean isFullScreen,
                               SignalOutput signalOutput,
                               RewardedAdSource rewardedAdSource) {
        AdRequest request = new AdRequest.Builder().build();
        // The ad format follows isFullScreen: true asks for an interstitial query and false for a
        // rewarded one. The outcome is delivered later through the callback chain rather than
        // returned from this method.
        QueryInfo.generate(context,
                isFullScreen ? AdFormat.INTERSTITIAL: AdFormat.REWARDED,
                request,
                new PlacementQueryCallback(placementId, new SignalResultCallback<>(signalOutput, queryInfoFactory, rewardedAdSource)));
    }
}
