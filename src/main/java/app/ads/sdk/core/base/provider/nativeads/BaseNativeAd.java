package app.ads.sdk.core.base.provider.nativeads;

import android.view.View;

import sdk.core.runtime.base.module.loader.Task2;

/** A loaded native ad (what a native request hands back): its assets, its click and impression events, and the view it builds from a template. */
public abstract class BaseNativeAd extends Task2 {
    protected final String adUnitId;
    public String creativeType;
    public Listener listener;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String callToAction;
    private String advertiser;
    private Double rating;

    public interface Listener {
        void onAdClicked();

        void onAdImpression();
    }

    protected BaseNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract View createView(NativeAdTemplate template);

    public abstract void destroy();

    protected void notifyClicked() {
        if (listener != null) listener.onAdClicked();
    }

    protected void notifyImpression() {
        if (listener != null) listener.onAdImpression();
    }

    protected void onVideoStarted() {
    }

    protected void onVideoCompleted() {
    }

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getCallToAction() { return callToAction; }
    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }
    public String getAdvertiser() { return advertiser; }
    public void setRating(Double rating) { this.rating = rating; }
    public Double getRating() { return rating; }
}
