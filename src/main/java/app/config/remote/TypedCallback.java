/*
 * Adapts SessionMap results into onMessage and onPayload through a private ReportSender whose
 * overrides forward errors and data to them.
 */
package app.config.remote;

import app.adapter.registry.StringDecoder;
import app.sdk.sdk.core.model.SessionMap;
import sdk.core.runtime.base.module.AdError2;
import app.device.info.ReportSender;

public abstract class TypedCallback implements ResponseListener<SessionMap> {
    /**
     * Field initializers run before the constructor body, so reporter exists when reportStatus is
     * called.
     */
    private final ReportSender reporter = new ReportSender() {
        @Override
        public void sendError(AdError2 error) {
            TypedCallback.this.onMessage(error);
        }

        @Override
        public void handleData(Object data) {
            // A value that is not a SessionMap throws ClassCastException at this cast.
            TypedCallback.this.onPayload((SessionMap) data);
        }
    };

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public TypedCallback(String action, boolean reverse) {
        reporter.reportStatus(action, reverse);
    }

    public abstract void onMessage(AdError2 error);

    public abstract void onPayload(SessionMap map);

    @Override
    public void onResult(ApiResult<SessionMap> error) {
        SessionMap data = error.value;
        reporter.handleResult(data);
    }

    @Override
    public void onFailure(int responseCode, Throwable thrown) {
        // thrown is dropped; only the code is reported, as decimal text.
        reporter.reportMessage(String.valueOf(responseCode));
    }
}
