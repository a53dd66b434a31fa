package analytics.client.api;

import analytics.sdk.core.ValueReader;

import android.os.Bundle;

import app.push.bridge.report.cache.EventReporter;

public final class Analytics {
  public static final Analytics INSTANCE = new Analytics();

  private Analytics() {
  }

  public final void logEvent(String eventName, long eventId, String paramName, String paramValue) {
    EventReporter.logEvent(eventName, eventId, paramName, paramValue, null);
  }

  public final void logEventWithBundle(String eventName, long eventId, Bundle payload) {
    EventReporter.logEventWithBundle(eventName, eventId, payload);
  }

  public final void setUserId(String userId) {
    EventReporter.setUserId(userId);
  }

  public final int getInt(String key, int defaultValue) {
    return ValueReader.getInt2(key, defaultValue);
  }

  public final long getLong(String key, long defaultValue) {
    return ValueReader.getLong(key, defaultValue);
  }

  public final double getDouble(String key, double defaultValue) {
    return ValueReader.getDouble(key, defaultValue);
  }

  public final String getString(String key, String defaultValue) {
    return ValueReader.getString(key, defaultValue);
  }
}
