/*
 * Holds the string constants used as bundle keys and the event id in push click reports;
 * PushClickActivity puts its values under the _s keys as strings and passes APP_ID as the first
 * argument of each onEvent call.
 */
package app.push.bridge;

public class EventKeys {
    public static final String AD_REVENUE = "ad_revenue_d";
    public static final String NAME = "name_s";
    public static final String TO_POSITION = "to_position_s";
    public static final String RESULT_CODE = "result_code_s";
    public static final String TO_POSITION_Y = "to_position_y_l";
    public static final String CONTAINER = "container_s";
    public static final String CATEGORY = "category_s";
    /**
     * Unlike the other constants this is not a bundle key; it is the id argument handed to the
     * listener's onEvent.
     */
    public static final String APP_ID = "67244405";
    public static final String MODULE_ID = "module_id_l";
    public static final String MODULE_NAME = "module_name_s";
    public static final String TYPE = "type_s";
    public static final String FLAG = "flag_s";
    public static final String PACKAGE = "package_s";
    public static final String TO_DESTINATION = "to_destination_s";
    public static final String FROM_POSITION_X = "from_position_x_l";
    public static final String FROM_POSITION_Y = "from_position_y_l";
    public static final String URL = "url_s";
    public static final String TO_POSITION_X = "to_position_x_l";
    public static final String FROM_POSITION = "from_position_s";
    public static final String ACTION = "action_s";
    public static final String TRIGGER = "trigger_s";
}
