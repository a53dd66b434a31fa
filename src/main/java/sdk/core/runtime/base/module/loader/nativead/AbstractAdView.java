/*
 * Base for native ad views. Subclasses create and bind the views. The notify methods forward
 * ready, click and failure events to the Callback2 when one is set, and drop them when it is null.
 */
package sdk.core.runtime.base.module.loader.nativead;

import sdk.core.runtime.base.module.loader.AdUnitBase;

import ads.init.StringDecryptor;

import android.view.View;

/**
 * 原生广告加载抽象
 */
public abstract class AbstractAdView extends AdUnitBase {

    /**
     * Set in the constructor from StringDecryptor.decode, not from the constructor argument, which
     * goes only to the superclass.
     */
    protected String placementId;

    protected Callback2 callback;

    protected AbstractAdView(String str) {
        super(str);
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        this.placementId = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final String getPlacementId() {
        return placementId;
    }

    public abstract void bindView(View view);

    public abstract View createView(ViewBinder viewBinder);

    public final void notifyReady() {
        if (this.callback != null) {
            this.callback.onReady();
        }
    }

    public final void notifyClicked() {
        if (this.callback != null) {
            this.callback.onClicked();
        }
    }

    public final void notifyFailed() {
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }

    /**
     * Passes a null view to onViewReady instead of clearing the field, so the callback stays set
     * and keeps receiving later events.
     */
    public final void clearCallback() {
        if (this.callback != null) {
            this.callback.onViewReady(null);
        }
    }

    /**
     * 设置广告的回调
     *
     * @param adNetworkListener 广告回调
     */
    public void setCallback(Callback2 adNetworkListener) {
        this.callback = adNetworkListener;
    }

    /**
     * Receives the events the notify methods forward; within this class onViewReady is only ever
     * called with null, by clearCallback.
     */
    public interface Callback2 {
        void onReady();

        void onClicked();

        void onViewReady(View view);

        void onFailed();
    }
}
