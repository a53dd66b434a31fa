/*
 * Wraps one InMobi native ad for the mediation layer's native ad model. loadAd creates an
 * InMobiNative for adUnitId and starts the load. On success it keeps the SDK ad, copies its title,
 * description, icon, call to action and rating into the base class, and tells the one-shot
 * NativeAdListener2, which it then drops. createView later binds those fields into a template
 * layout supplied by the caller. Once the template's media container has been laid out, the SDK's
 * primary view is added to it. Impressions and clicks are forwarded to the base class notify
 * methods.
 */
package misadex.mediation.sdk.adapters.inmobi;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdTemplate;
import app.ads.sdk.core.base.provider.nativeads.NativeAdViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import java.util.Map;

public final class NativeAdAdapter extends BaseNativeAd {

    /**
     * The root view returned by createView; it is non-null once a view has been built and until
     * destroy.
     */
    volatile View adView;

    /**
     * The application context taken from the context passed to the constructor.
     */
    Context appContext;

    /**
     * One-shot load listener, cleared after the first success or failure and on destroy.
     */
    volatile NativeAdListener2 listener;

    /**
     * Assigned only in onAdLoadSucceeded, so it stays null until a load succeeds; the runnable
     * that createView posts reads it.
     */
    public volatile InMobiNative nativeAd;

    static {
        // 提前初始化字符串解码器
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    // 空实现
    public final void onVisibilityChanged(boolean visible) {
    }

    /**
     * The key argument is ignored, and adId becomes the placement id.
     */
    public NativeAdAdapter(Context context, String key, String adId, NativeAdListener2 listener) {
        this(context, adId, listener);
    }

    public NativeAdAdapter(Context context, String placementId, NativeAdListener2 listener) {
        super(placementId);
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void destroy() {
        // Clears the built view and the listener, then destroys the SDK ad and releases it.
        if (adView != null) {
            nativeAd.destroy();
            adView = null;
        }
        listener = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public final View createView(NativeAdTemplate nativeAdViewHolderBase) {
        // Builds the view from the template, then tags the returned root with a fixed marker.
        adView = buildView(nativeAdViewHolderBase);
        adView.setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    private View buildView(final NativeAdTemplate holder) {
        holder.layoutView.setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));

        NativeAdViewHolder viewHolder;
        try {
            // create maps the template's asset views; on a ClassCastException it falls back to a
            // bare holder that wraps only the raw layout, so the asset views it would have found
            // are left unset.
            viewHolder = NativeAdViewHolder.create(holder.layoutView, holder);
        } catch (ClassCastException e) {
            // a view of another type than its asset's: the layout is given without the ad's assets
            viewHolder = new NativeAdViewHolder();
            viewHolder.rootView = holder.layoutView;
        }

        // Detaches the root from any earlier parent so the caller can add it again; Android throws
        // if a view that already has a parent is added elsewhere.
        ViewGroup parent = (ViewGroup) viewHolder.rootView.getParent();
        if (parent != null) {
            parent.removeView(viewHolder.rootView);
        }

        //把 InMobiNative 的 view 添加到整个 Holder 的 view 里
        final FrameLayout panel = viewHolder.mediaContainer;

        // Without a media container, the SDK's primary view is never added.
        if ((panel) != null) {
            panel.removeAllViews();
            // A full-size, centred RelativeLayout holds the SDK view inside the media container.
            final RelativeLayout container = new RelativeLayout(AppContext.getContext());
            container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setGravity(Gravity.CENTER);
            panel.addView(container);

            // Posted so that the container has been measured and getWidth returns its real width,
            // which is passed to getPrimaryViewOfWidth; before layout the width would be 0.
            container.post(new Runnable() {
                @Override
                public void run() {
                    View primaryView = nativeAd.getPrimaryViewOfWidth(AppContext.getContext(), null, container, container.getWidth());
                    // If the SDK gives no primary view, the container stays empty.
                    if (primaryView == null) {
                        return;
                    }
                    container.addView(primaryView);
                }
            });
        }

        // The icon loads whenever its view exists; each text field is set only when both its view
        // and its value are present, so the template's own text stays for missing assets.
        if (viewHolder.iconView != null) {
            viewHolder.loadIcon(getIconUrl());
        }
        if (viewHolder.titleView != null && !TextUtils.isEmpty(getTitle())) {
            viewHolder.titleView.setText(getTitle());
        }
        if (viewHolder.descriptionView != null && !TextUtils.isEmpty(getDescription())) {
            viewHolder.descriptionView.setText(getDescription());
        }
        if (viewHolder.callToActionView != null && !TextUtils.isEmpty(getCallToAction())) {
            viewHolder.callToActionView.setText(getCallToAction());
        }
        if (viewHolder.advertiserView != null && !TextUtils.isEmpty(getAdvertiser())) {
            viewHolder.advertiserView.setText(getAdvertiser());
        }
        return viewHolder.rootView;
    }

    public final void loadAd(Context context) {
        try {
            NativeAdEventListener NativeAdListener = new NativeAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiNative ad, @NonNull AdMetaInfo info) {
                    super.onAdLoadSucceeded(ad, info);
                    nativeAd = ad;
                    // Failures while reading metadata are swallowed, so the listener is still
                    // notified, possibly with some fields unset.
                    try {
                        setTitle(nativeAd.getAdTitle());
                        setDescription(nativeAd.getAdDescription());
                        setIconUrl(nativeAd.getAdIconUrl());
                        setCallToAction(nativeAd.getAdCtaText());
                        setRating((double) nativeAd.getAdRating());
                    } catch (Throwable ignore) {
                    }

                    // The listener hears at most one load result and is then cleared.
                    if (listener != null) {
                        listener.onAdLoaded(NativeAdAdapter.this);
                    }
                    listener = null;
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiNative ad, @NonNull InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(ad, status);
                    if (listener != null) {
                        // Failures are reported with error code -1 and the SDK's message.
                        listener.onAdLoadFailed2(-1, status.getMessage());
                    }
                    listener = null;
                }

                @Override
                public void onAdImpression(@NonNull InMobiNative ad) {
                    super.onAdImpression(ad);
                    notifyImpression();
                }

                @Override
                public void onAdClicked(@NonNull InMobiNative ad, Map<Object, Object> map) {
                    super.onAdClicked(ad, map);
                    notifyClicked();
                }
            };
            // The new ad is not stored here; nativeAd is assigned in onAdLoadSucceeded.
            InMobiNative NativdAdAdapter = new InMobiNative(context.getApplicationContext(), Long.parseLong(adUnitId), NativeAdListener);
            NativdAdAdapter.load();

        } catch (Exception e) {
            // A non-numeric adUnitId or a failure while creating the ad reports a fixed code and
            // message; the listener is not cleared on this path.
            if (listener != null) {
                listener.onAdLoadFailed2(Integer.parseInt(StringDecryptor.decode(new byte[]{}, new byte[]{})), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Receives the load result for the adapter: onAdLoaded carries the adapter itself, and
     * onAdLoadFailed2 carries a code and a message.
     */
    protected interface NativeAdListener2 {
        void onAdLoaded(BaseNativeAd adAdapter);

        void onAdLoadFailed2(int errorCode, String errorMsg);
    }
}
