package app.result;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.options.RequestInfo;
import logger.core.data.entity.LogRecord;

/** Reads a batch answer (a JSON object) into the user record; the level defaults to the task id. */
public final class BatchParser implements ResponseParser<LogRecord> {
    private final int id;

    public BatchParser(int id) {
        this.id = id;
    }

    @Override
    public LogRecord parse(String body, RequestInfo info) throws Exception {
        JSONObject json = new JSONObject(body);
        return new LogRecord(json.getString("sessionId"), json.optString("tag"), json.optString("detail"), json.optInt("level", id));
    }
}
