/*
 * Lifecycle signals sent through EventBus.dispatchEvent; flag holds the first constructor
 * argument.
 */
package sdk.analytics.core.event;

public enum LifecycleEvent {
  INIT(false, false),
  NETWORK_CHANGED(false, false),
  APP_FOREGROUND(false, false),
  APP_BACKGROUND(false, false);

  LifecycleEvent(boolean isOrganic, boolean hasToken) {
    this.flag = isOrganic;
  }

  public boolean flag;
}
