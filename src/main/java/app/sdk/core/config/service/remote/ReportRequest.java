package app.sdk.core.config.service.remote;

import org.json.JSONObject;

/** A report of one ad record, posted as its JSON object. */
public class ReportRequest extends ApiRequestBody {
    private final JSONObject report;

    public ReportRequest(String url, String path, JSONObject report) {
        super(url, path);
        this.report = report;
    }

    @Override
    protected String body() {
        return report.toString();
    }
}
