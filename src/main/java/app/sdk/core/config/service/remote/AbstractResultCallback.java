package app.sdk.core.config.service.remote;

import java.util.List;

import app.config.remote.ApiResult;
import app.config.remote.ResponseListener;
import app.device.info.ReportSender;
import app.sdk.sdk.core.model.Attribute;
import app.sdk.sdk.core.model.AttributeList;
import sdk.core.runtime.base.module.AdError2;

/** Answers a network-entries request: the entries, or the error the response or the failure gives. */
public abstract class AbstractResultCallback implements ResponseListener<AttributeList> {
    private final ReportSender reporter = new ReportSender() {
        @Override
        public void sendError(AdError2 error) {
            AbstractResultCallback.this.onError(error);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleData(Object data) {
            AbstractResultCallback.this.onSuccess((List<Attribute>) data);
        }
    };

    public AbstractResultCallback() {
        reporter.reportStart();
    }

    public abstract void onError(AdError2 error);

    public abstract void onSuccess(List<Attribute> items);

    @Override
    public void onResult(ApiResult<AttributeList> result) {
        reporter.handleBatchResult(result.value);
    }

    @Override
    public void onFailure(int responseCode, Throwable thrown) {
        reporter.reportMessage(String.valueOf(responseCode));
    }
}
