/*
 * Holds the JSON object parsed from a successful response body.
 */
package BELSABEX;

import org.json.JSONObject;

public class ResponseData {
    public JSONObject json;
}
