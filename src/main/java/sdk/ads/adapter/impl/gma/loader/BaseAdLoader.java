/*
 * Base for the GMA loaders: it holds the context, config, query info and error handler. Its load
 * turns the query info plus the config's ad string into an AdRequest, which a subclass sends
 * through doLoad.
 */
package sdk.ads.adapter.impl.gma.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import sdk.ads.adapter.impl.common.AdErrorHandler;
import sdk.ads.adapter.impl.common.AdErrors;
import sdk.ads.adapter.impl.common.ad.AdConfig;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;
import sdk.ads.adapter.impl.common.ad.ShowableAd;

public abstract class BaseAdLoader implements ShowableAd {

    protected Context context;
    protected AdConfig adConfig;
    protected QueryInfo queryInfo;
    protected AdErrorHandler errorHandler;

    public BaseAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo,
                        AdErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public void load(AdLoadListener callback) {

        // Without query info no request is built and doLoad is not called, so the callback never
        // fires and the error handler gets a query-not-found error for this config.
        if(queryInfo != null) {

            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());

            AdRequest adRequest = new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build();
            doLoad(callback, adRequest);
        } else {
            errorHandler.handleError(AdErrors.queryNotFoundError(adConfig));
        }
    }

    protected abstract void doLoad(AdLoadListener callback, AdRequest request);

}
