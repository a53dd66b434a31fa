package sdk.analytics.core.event;

import org.json.JSONObject;

/** One part of an upload batch that writes itself into the report body. */
public abstract class FlatTableBase {
    public abstract JSONObject toJson() throws Exception;
}
