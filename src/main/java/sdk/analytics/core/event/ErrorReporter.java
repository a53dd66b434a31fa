/*
 * Logs a check failure as an event with five string parameters through one shared, lazily created
 * EventLogger. It logs only after ThrottleGate reports that warm-up is done.
 */
package sdk.analytics.core.event;

import android.os.Bundle;

import sdk.analytics.core.control.throttle.ThrottleGate;
import sdk.analytics.core.api.log.impl.EventLogger;

public class
ErrorReporter {
  public static EventLogger instance;

  public static void report(String eventId, String attrKey,
      String errorType, String errorInfo, String checkType) {
    // A report made before warm-up is dropped, not queued.
    if (ThrottleGate.isWarmupDone()) {
      Bundle params = new Bundle();
      params.putString("event_id_s", eventId);
      params.putString("attr_key_s", attrKey);
      params.putString("error_type_s", errorType);
      params.putString("error_info_s", errorInfo);
      params.putString("check_type_s", checkType);
      EventLogger logger = getInstance();
      int id = 67276405;
      logger.createSender().log(id, params);
    }
  }

  /**
   * Lazy init with a double check: the lock is taken only while instance is still null, so later
   * calls return without synchronizing.
   */
  public static EventLogger getInstance() {
    if (instance == null) {
      synchronized (ErrorReporter.class) {
        if (instance == null) {
          instance = EventLogger.forModule("");
        }
      }
    }
    return instance;
  }
}
