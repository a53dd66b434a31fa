/*
 * Bolts continuation that, when TagKeys.defaultTag is empty, sets it from the "function" field of
 * a JSON string stored in preferences. It returns null, so the task result carries nothing.
 */
package sdk.analytics.core.event;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import org.json.JSONObject;

public class FunctionNameLoader implements
    Continuation<Void, Object> {
  @Override
  public Object then(Task<Void> task)
      throws Exception {
    String functionName = "";
    if (!TextUtils.isEmpty(TagKeys.defaultTag)) {
      functionName = TagKeys.defaultTag;
    } else {
      String storageName = "";
      String storedValue = PrefsHelper
          .getStringPref(storageName, "", "");
      // Unparsable JSON or a missing or empty field leaves defaultTag unchanged.
      if (!TextUtils.isEmpty(storedValue)) {
        String value = "";
        try {
          JSONObject json = new JSONObject(storedValue);
          value = json.optString("function");
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(value)) {
          functionName = value;
          TagKeys.defaultTag = functionName;
        }
      }
    }
    return null;
  }
}
