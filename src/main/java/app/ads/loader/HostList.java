/*
 * Loads banner ads through a single BannerView2 and puts each loaded banner into the
 * ResourceCache. The constructor creates the view and binds it to the unit id. loadAd marks the
 * loader as loading and checks a remote switch. It then builds a request with a fresh slot id and
 * optional targeting extras, sets a load listener and starts the load. On success the shared view
 * is wrapped in a BannerAdImpl and then an AdInstance2, cached under the unit id, and reported
 * through onAdLoaded.
 */
package app.ads.loader;

import ads.banner.core.BannerLoadListener;
import ads.banner.core.BannerRequest;
import ads.banner.core.BannerView2;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.core.runtime.config.remote.Switches;
import app.device.DeviceUtils;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.content.Context;
import android.text.TextUtils;

/**
 * Banner ad loader.
 *
 * <p>This loader uses the {@link BannerView2} component to load banner ads.</p>
 *
 * <h2>Loading Flow</h2>
 * <pre>
 * 1. Build BannerRequest with targeting parameters
 * 2. Set BannerLoadListener for callbacks
 * 3. Call BannerView2.loadAd(request)
 * 4. On success, create BannerAdImpl and cache
 * 5. On error, notify listener
 * </pre>
 *
 * @see BannerView2
 * @see BannerAdImpl
 */
public final class HostList extends BaseAdLoader2 {
    /**
     * Every load reuses this one view, and every BannerAdImpl this loader creates wraps the same
     * instance.
     */
    private final BannerView2 bannerView;

    // Built at class load; the result is unused.
    static {
        String tag = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}) + HostList.class.getSimpleName();
    }

    public HostList(Context context, String adUnitId) {
        super(adUnitId);
        bannerView = new BannerView2(context);
        bannerView.setUnitId(this.adUnitId);
    }

    @Override
    public final String getName() {
        return ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void loadAd(AdTargeting targeting) {
        // The flag is set before the switch check, so it is already true when the disabled path
        // reports its error.
        super.loading = true;
        // When the switch is off, no request is built or sent; the error goes straight to onError.
        if (!Switches.getInstance().isEnabled()) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }

        BannerRequest request = new BannerRequest();
        String requestId = DeviceUtils.generateUuidSimple();
        request.slotId = requestId;

        // Extras are added only when a keyword is present. Gender, region and language are then
        // put in even if they are empty, while interest and extra are added only when present.
        if (targeting != null && !TextUtils.isEmpty(targeting.getKeyword())) {
            request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getGender());
            request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getKeyword());
            request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getRegion());
            request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getLanguage());
            if (!TextUtils.isEmpty(targeting.getInterest())) {
                request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getInterest());
            }
            if (targeting.getExtra() != null) {
                request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getExtra());
            }
        }

        // Each call replaces the view's listener, so only the latest load's callbacks run.
        bannerView.setBannerLoadListener(new BannerLoadListener() {

            @Override
            public void onError(ReportParams report) {
                HostList.this.onError(report);
            }

            @Override
            public void onAdClosed() {
                // BannerAdImpl.getTrackInfo always returns null, so onAdLoaded below always
                // receives null.
                BannerAdImpl adImpl = new BannerAdImpl(HostList.this.adUnitId, HostList.this.bannerView);
                AdInstance2 adInstance = new AdInstance2(adImpl);
                ResourceCache.getInstance().addToCache(HostList.this.adUnitId, adInstance);
                HostList.this.onAdLoaded(adImpl.getTrackInfo());
            }
        });
        bannerView.loadAd(request);
    }
}
