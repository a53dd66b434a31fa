/*
 * Implements a splash-style ad provider. On a load request it picks a target URL from a remotely
 * configured JSON list by weighted random draw, or else from a single configured fallback URL,
 * reports request and result events, and notifies the result listener on the main thread. show()
 * registers a callback with AdManager under this loader's session id, then starts the activity
 * class supplied by AlternateRouter, passing the session id and the chosen candidate as extras.
 * setParams must run before show, because show fails with an error while no candidate is cached.
 */
package adsdk.lib.ads.core.provider;

import app.lifecycle.tracker.AppContext;
import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import adsdk.lib.ads.core.base.api.AdManager;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import adsdk.lib.ads.core.loader.report.AdCallbacks;
import ads.loader.core.report.ReportParams;
import bridge.router.activity.alternate.AlternateRouter;
import ads.loader.core.report.AdErrors;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import adsdk.lib.ads.core.base.config.RuntimeSettings;
import adsdk.lib.ads.core.base.report.AdEvents;
import app.ads.revenue.AdInfo;
import app.device.DeviceUtils;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAdLoader implements AdProvider {
    static {
        StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    private final String adUnitId;
    private final String sessionId;
    private final AdInfo adRequest;
    private AdListener2 listener;
    private AdEventListener callback;
    private AdCandidate cachedAd;
    public SplashAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
        // A new id per loader instance; show() uses this same value as the AdManager registration
        // key and as an intent extra.
        this.sessionId = DeviceUtils.newUuid();
        this.adRequest = new AdInfo();
        adRequest.setChannel(RuntimeSettings.getInstance().getChannel());
        adRequest.setCacheKey(adUnitId);
        // Calls the overridable getPlacement() during construction, so the owner name is the fixed
        // placement value, not anything later passed to setPlacement.
        adRequest.setOwnerName(getPlacement());
    }

    private AdCandidate getDefaultCandidate() {
        // Used when the list is missing or no weighted draw hits; returns null when the
        // substituted URL is empty, which sends setParams down its failure branch.
        String code = DeviceUtils.replacePlaceholders(RuntimeSettings.getInstance().getAdConfigUrl());
        if (TextUtils.isEmpty(code)) return null;
        AdCandidate data = new AdCandidate();
        data.setUrl(code);
        data.setTitle(StringDecryptor.decode(new byte[]{},new byte[]{}));
        return data;
    }

    private List<AdCandidate> parseCandidates() {
        String list = RuntimeSettings.getInstance().getAdListJson();
        // Null and an empty list are handled alike by pickWeighted: both fall back to the default
        // candidate.
        if (TextUtils.isEmpty(list)) return null;

        List<AdCandidate> items = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(list);
            for (int i = 0; i < arr.length(); i++) {
                // optJSONObject gives null for a non-object entry, so the optString call then
                // throws; the catch around the whole loop stops parsing there and returns only the
                // entries collected so far.
                JSONObject obj = arr.optJSONObject(i);
                String code = DeviceUtils.replacePlaceholders(obj.optString(StringDecryptor.decode(new byte[]{},new byte[]{})));
                // Entries whose URL is empty after placeholder substitution are skipped and take
                // no share of the weight.
                if (!TextUtils.isEmpty(code)) {
                    AdCandidate item = new AdCandidate();
                    item.setUrl(code);
                    item.setTitle(obj.optString(StringDecryptor.decode(new byte[]{},new byte[]{})));
                    // This value is the entry's weight in pickWeighted; optDouble yields NaN for a
                    // missing key, which makes every later cumulative comparison false and so
                    // leads to the default candidate.
                    item.setDelay(obj.optDouble(StringDecryptor.decode(new byte[]{},new byte[]{})));
                    items.add(item);
                }
            }
        } catch (Exception e) {}
        return items;
    }

    private AdCandidate pickCandidate() {
        List<AdCandidate> list = parseCandidates();
        return pickWeighted(list);
    }

    // Picks a candidate by cumulative weight (out of 100); falls back to the default candidate.
    private AdCandidate pickWeighted(List<AdCandidate> items) {
        if (items == null || items.isEmpty()) return getDefaultCandidate();
        // With weights 30 and 50, a draw of 10 picks the first (10 < 30), 60 picks the second (60
        // < 80), and 90 matches neither and falls back.
        double rand = new Random().nextDouble() * 100;
        double cumul = 0.0;
        for (AdCandidate item : items) {
            cumul += item.getDelay();
            if (rand < cumul) return item;
        }
        return getDefaultCandidate();
    }

    @Override
    public String getPlacement() {
        // Returns a constant; setPlacement only changes the display name and never affects this
        // value.
        return StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    @Override
    public void addResultListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public AdInfo getParams() {
        return adRequest;
    }

    @Override
    public void setPlacement(String tag) {
        // Stored as the display name on the shared AdInfo, so it is carried on every event this
        // loader reports afterwards.
        adRequest.setDisplayName(tag);
    }

    @Override
    public void addListener(AdEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void setParams(AdRequestData request) {
        adRequest.setOrigin(request.slotId);
        // When ads are disabled, only the listener error is delivered; no request or result events
        // are reported.
        if (!RuntimeSettings.getInstance().isEnabled()) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) {
                    listener.onResult(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
                }
            });
            return;
        }
        // The start time is taken before the request event and the load time after selection, so
        // the two timestamps span the candidate pick.
        adRequest.setStartedAt(SystemClock.elapsedRealtime());
        new AdEvents.Reporter().reportRequest(adRequest);
        // Overwritten on each call, so a failed load also clears a candidate cached by an earlier
        // call.
        cachedAd = pickCandidate();
        if (cachedAd != null) {
            adRequest.setGroupName(StringDecryptor.decode(new byte[]{},new byte[]{}));
            adRequest.setSourceUrl(AdUnitValidator.getInstance().lookupKey(adUnitId));
            adRequest.setRequestUrl(cachedAd.getUrl());
            adRequest.setLoadTime(SystemClock.elapsedRealtime());
            new AdEvents.Reporter().reportResult(adRequest, 200, StringDecryptor.decode(new byte[]{},new byte[]{}));
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) listener.onAdLoaded();
            });
        } else {
            adRequest.setLoadTime(SystemClock.elapsedRealtime());
            new AdEvents.Reporter().reportResult(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getDeviceId());
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) {
                    listener.onResult(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
                }
            });
        }
    }

    @Override
    public void show(Activity activity) {
        // Falls back to the app's current foreground activity when the caller passes none.
        if (activity == null) activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onAdError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            new AdEvents.Reporter().reportError(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getDeviceId());
            return;
        }
        // show() depends on a successful setParams; without a cached candidate it reports an error
        // and returns.
        if (cachedAd == null) {
            if (callback != null) {
                callback.onAdError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            new AdEvents.Reporter().reportError(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getDeviceId());
            return;
        }
        // Maps AdManager events onto the event listener as written: show to onAdStart, cancel to
        // onAdExpired, click to onAdImpression; finish does nothing.
        AdCallbacks.Callback loadCallback = new AdCallbacks.Callback() {
            @Override
            public void onShow() {
                new AdEvents.Reporter().reportExposure(getParams());
                AppContext.getInstance().runOnMainThread(() -> {
                    if (callback != null) callback.onAdStart(null);
                });
            }
            @Override
            public void onError(ReportParams error) {
                // The error's app id is parsed as the integer error code for the report.
                new AdEvents.Reporter().reportError(adRequest, Integer.valueOf(error.getAppId()), error.getDeviceId());
                if (callback != null) {
                    callback.onAdError(error);
                }
            }
            @Override
            public void onFinish() {}
            @Override
            public void onCancel() {
                new AdEvents.Reporter().reportClosed(adRequest);
                AppContext.getInstance().runOnMainThread(() -> {
                    if (callback != null) callback.onAdExpired(null);
                });
            }
            @Override
            public void onClick(View view) {
                new AdEvents.Reporter().reportClick(adRequest);
                AppContext.getInstance().runOnMainThread(() -> {
                    if (callback != null) callback.onAdImpression(null);
                });
            }
        };
        // The impression is reported and the callback registered before the router check, so they
        // stay in place even when no activity class is available below.
        new AdEvents.Reporter().reportImpression(adRequest);
        AdManager.getInstance().show(sessionId, loadCallback);
        if (AlternateRouter.getInstance().getActivityClass() == null) {
            if (callback != null) {
                callback.onAdError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            return;
        }
        // Failures from building or starting the intent reach only the listener's onAdError;
        // unlike the earlier checks, no error event is reported here.
        try {
            Intent intent = new Intent(activity, AlternateRouter.getInstance().getActivityClass());
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), sessionId);
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), StringDecryptor.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), cachedAd);
            activity.startActivity(intent);
        } catch (Exception e) {
            if (callback != null) {
                callback.onAdError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
        }
    }
}
