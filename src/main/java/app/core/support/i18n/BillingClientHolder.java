/*
 * Holds one static billing client reference that any code can read or replace.
 */
package app.core.support.i18n;

public final class BillingClientHolder {
  /**
   * Shared client instance.
   */
  public static com.android.billingclient.api.BillingClient billingClient;
}
