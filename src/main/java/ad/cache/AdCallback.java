/*
 * Base ad listener whose methods all do nothing, so a subclass overrides only the events it needs.
 */
package ad.cache;

/**
 * 广告回调 (Ad callback)
 * 所有方法默认为空实现
 */
public abstract class AdCallback {

    public void onSuccess(String adUnitId) {}

    public void onError(String errorMessage) {}

    public void onShow() {}

    public void onComplete() {}

    public void onClose() {}

    public void onClosed(String adUnitId) {}
}
