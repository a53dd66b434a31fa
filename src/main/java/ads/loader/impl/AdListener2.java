/*
 * Show-time callbacks that an adapter sends to whoever presented it.
 */
package ads.loader.impl;

public interface  AdListener2 {
    void onShowError(String message, String code);

    void onShowDisplayed();

    void onShowRewarded();

    void onShowClicked();

    void closeReportCallback();
}
