/*
 * Callback contract that receives the BehaviorSettings object after it changes.
 */
package sdk.billing.core;

public interface SettingsListener {
    void onSettingsChanged(BehaviorSettings settings);
}
