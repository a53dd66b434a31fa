/*
 * Acts as a Google Mobile Ads mediation adapter for native ads: loadAd3 reads an ad unit id from
 * the server parameters, loads a native ad for it through AdLoader, and reports the outcome to the
 * mediation load callback. On load, the ad's assets are copied onto this mapper. The
 * MediationNativeAdCallback returned by onSuccess is kept in adCallback and receives later click,
 * impression, open and close events. recordImpression and handleClick pass through to the loaded
 * ad and do nothing until it arrives, so loadAd3 must run first.
 */
package ads.gmsmediation.adapters;

import ads.adapter.TextResolver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdMapper extends UnifiedNativeAdMapper {
    private static final String TAG = TextResolver.resolve(new byte[]{},new byte[]{});

    /**
     * The native ad configuration.
     */
    private final MediationNativeAdConfiguration adConfiguration;

    /**
     * The Listener for native ad mapper loader.
     */
    private final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback;

    /**
     * Null until a load succeeds; forwarding checks it, so events that arrive before onSuccess are
     * dropped.
     */
    private MediationNativeAdCallback adCallback;
    /**
     * Set by onNativeAdLoaded and read by recordImpression and handleClick.
     */
    private NativeAd nativeAd;

    public NativeAdMapper(@NonNull MediationNativeAdConfiguration adConfiguration,
                          @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.adConfiguration = adConfiguration;
        this.callback = callback;
    }

    /**
     * A missing or empty ad unit id fails at once with a warning log; otherwise the id is trimmed,
     * so surrounding whitespace in the parameter is ignored.
     */
    public void loadAd3() {
        final Context context = adConfiguration.getContext();
        Bundle serverParameters = adConfiguration.getServerParameters();
        String adUnitId =
                serverParameters.getString(TextResolver.resolve(new byte[]{},new byte[]{}));

        // Validate the ad unit.
        if (TextUtils.isEmpty(adUnitId)) {
            // Code 100 marks the missing ad unit id; the two resolved strings are the error
            // message and domain.
            AdError adError = new AdError(100,
                    TextResolver.resolve(new byte[]{},new byte[]{}),
                    TextResolver.resolve(new byte[]{},new byte[]{}));

            Log.w(TAG, adError.getMessage());
            callback.onFailure(adError);
            return;
        }

        loadNativeAd(context, adUnitId.trim(),callback);
    }

    /**
     * An exception thrown while building or starting the load becomes an AdError with code 104
     * that carries the exception's message, so that synchronous failure still reaches the
     * callback.
     */
    private void loadNativeAd(Context context,
                              String adUnitId,
                              MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd iNativeAd) {
                    // The ad is stored and its assets are copied before onSuccess, so the mapper
                    // given to the mediation layer is already filled and can handle clicks and
                    // impressions.
                    nativeAd = iNativeAd;
                    populateAssets(nativeAd);
                    if (callback != null) {
                        adCallback = callback.onSuccess(NativeAdMapper.this);
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (callback != null) {
                        callback.onFailure(adError);
                    }
                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdSwipeGestureClicked() {
                            super.onAdSwipeGestureClicked();
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            callback.onFailure(loadAdError);
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adCallback = callback.onSuccess(NativeAdMapper.this);
                        }
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (adCallback != null) {
                                adCallback.reportAdClicked();
                            }
                        }
                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if (adCallback != null) {
                                adCallback.reportAdImpression();
                            }
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            if (adCallback != null) {
                                adCallback.onAdOpened();
                            }
                        }
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (adCallback != null) {
                                adCallback.onAdClosed();
                            }
                        }
                    })
                    .build().loadAd(new AdManagerAdRequest.Builder().build());
        } catch (Exception ex) {
            AdError loadError =
                    new AdError(104, ex.getLocalizedMessage(),
                            TextResolver.resolve(new byte[]{},new byte[]{}));

            if (callback != null) {
                callback.onFailure(loadError);
            }
        }
    }

    /**
     * Copies the text assets, star rating, extras and store straight across. The icon and each
     * image are rewrapped as NativeImage from drawable, URI and scale to fit the older
     * formats.NativeAd.Image type the mapper setters take. A null ad leaves everything unset, and
     * a null image list gives an empty one.
     */
    private void populateAssets(NativeAd iNativeAd) {
        if (iNativeAd == null) {
            return;
        }
        setHeadline(iNativeAd.getHeadline());
        setBody(iNativeAd.getBody());
        setAdvertiser(iNativeAd.getAdvertiser());
        setPrice(iNativeAd.getPrice());
        setStarRating(iNativeAd.getStarRating());
        setCallToAction(iNativeAd.getCallToAction());
        setExtras(iNativeAd.getExtras());
        setStore(iNativeAd.getStore());
        if (iNativeAd.getIcon() != null) {
            setIcon(new NativeImage(iNativeAd.getIcon().getDrawable(), iNativeAd.getIcon().getUri(),
                    iNativeAd.getIcon().getScale()));
        }
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<>();
        if (iNativeAd.getImages() != null) {
            for (NativeAd.Image image:
                    iNativeAd.getImages()) {
                images.add(new NativeImage(image.getDrawable(), image.getUri(), image.getScale()));
            }
        }
        setImages(images);
    }

    @Override
    public void trackViews(@NonNull View containerView,
                           @NonNull Map<String, View> clickableAssetViews,
                           @NonNull Map<String, View> nonClickableAssetViews) {
    }

    @Override
    public void recordImpression() {
        if (nativeAd != null && adConfiguration != null) {
            Bundle customEventExtras = adConfiguration.getServerParameters();
            nativeAd.recordImpression(customEventExtras);
        }
    }

    @Override
    public void handleClick(@NonNull View view) {
        if (nativeAd != null && adConfiguration != null) {
            Bundle customEventExtras = adConfiguration.getServerParameters();
            nativeAd.performClick(customEventExtras);
        }
    }
}
