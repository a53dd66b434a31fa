package analytics.core.api;

// Parameter keys of the ad events (EventReporter), in the analytics key style (_s text, _l long,
// _i int, _d double). AD_EVENT is the event id; no id is known for it, so it stays 0.
public final class EventKeys {
    public static final String AD_EVENT = "0";
    public static final String CATEGORY = "category_s";
    public static final String ACTION = "action_s";
    public static final String UNIT_ID = "unit_id_s";
    public static final String AD_TYPE = "ad_type_s";
    public static final String SESSION_ID = "session_id_l";
    public static final String SEQUENCE = "sequence_l";
    public static final String PLACEMENT = "placement_s";
    public static final String NETWORK_PLACEMENT = "network_placement_s";
    public static final String NETWORK_NAME = "network_name_s";
    public static final String CREATIVE_ID = "creative_id_s";
    public static final String REQUEST_ID = "request_id_s";
    public static final String LINE_ITEM_ID = "line_item_id_s";
    public static final String DETAIL = "detail_s";
    public static final String ERROR_CODE = "error_code_i";
    public static final String RESULT_CODE = "result_code_i";
    public static final String RESULT_MESSAGE = "result_message_s";
    public static final String REVENUE = "revenue_d";
    public static final String CURRENCY = "currency_s";
    public static final String PRECISION = "precision_i";

    private EventKeys() {
    }
}
