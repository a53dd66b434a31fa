package app.config.remote;

import java.util.List;

import app.adapter.registry.StringDecoder;
import sdk.core.runtime.base.module.AdError2;
import app.ads.model.AdConfig2;
import app.ads.model.AdConfigResponse;
import app.device.info.DeviceReporter;

public abstract class ResultCallback implements ResponseListener<AdConfigResponse> {
    private final DeviceReporter reporter = new DeviceReporter() {
        @Override
        public void sendError(AdError2 error) {
            ResultCallback.this.onMessage(error);
        }

        @Override
        public void handleData(Object data) {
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
    public void onResult(ApiResult<AdConfigResponse> item) {
        AdConfigResponse data = item.value;
        reporter.submit(data);
    }

    @Override
    public void onFailure(int responseCode, Throwable thrown) {
        reporter.reportMessage(String.valueOf(responseCode));
    }
}
