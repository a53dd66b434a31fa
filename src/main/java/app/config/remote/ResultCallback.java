/*
 * Adapts ApiData results into two abstract callbacks through a private ReportSender that forwards
 * errors to onMessage and data to onItemsLoaded.
 */
package app.config.remote;

import java.util.List;

import app.adapter.registry.StringDecoder;
import sdk.core.runtime.base.module.AdError2;
import app.sdk.core.model.ad.AdConfig2;
import app.sdk.core.model.ad.ApiData;
import app.device.info.ReportSender;

public abstract class ResultCallback implements ResponseListener<ApiData> {
    /**
     * Field initializers run before the constructor body, so reporter exists when reportAction is
     * called.
     */
    private final ReportSender reporter = new ReportSender() {
        @Override
        public void sendError(AdError2 error) {
            ResultCallback.this.onMessage(error);
        }

        @Override
        public void handleData(Object data) {
            // The data is cast unchecked, so a non-List value throws ClassCastException.
            ResultCallback.this.onItemsLoaded((List) data);
        }
    };

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ResultCallback(String action, String params) {
        reporter.reportAction(action, params);
    }

    public abstract void onItemsLoaded(List<AdConfig2> list);

    public abstract void onMessage(AdError2 error);

    @Override
    public void onResult(ApiResult<ApiData> item) {
        ApiData data = item.value;
        reporter.handleResponse(data);
    }

    @Override
    public void onFailure(int responseCode, Throwable thrown) {
        // Only the code is reported as text; thrown is dropped.
        reporter.reportMessage(String.valueOf(responseCode));
    }
}
