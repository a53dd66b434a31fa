/*
 * Receives the outcome of AdsInitializer.initialize: success, or a failure message.
 */
package ads.init;

public interface InitCallback {
    void onSuccess();

    void onFailure(String error);
}
