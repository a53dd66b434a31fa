package adsdk.lib.ads.core.provider;

import adsdk.lib.ads.core.base.AppContext;
import adsdk.lib.ads.core.base.api.AdCallback;
import adsdk.lib.ads.core.base.api.AdListener2;
import adsdk.lib.ads.core.base.api.AdManager;
import adsdk.lib.ads.core.base.api.AdProvider;
import adsdk.lib.ads.core.base.api.AdRequestData;
import adsdk.lib.ads.core.base.callback.AdCallbacks;
import adsdk.lib.ads.core.base.callback.AdError;
import ads.loader.core.report.AdErrors;
import adsdk.lib.ads.core.base.config.AdUnitValidator;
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
    private AdCallback callback;
    private AdCandidate cachedAd;
    public SplashAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
        this.sessionId = DeviceUtils.newUuid();
        this.adRequest = new AdInfo();
        adRequest.setChannel(RuntimeSettings.getInstance().getChannel());
        adRequest.setAdUnitId(adUnitId);
        adRequest.setProvider(getName());
    }

    private AdCandidate getDefaultCandidate() {
        String code = DeviceUtils.replacePlaceholders(AppContext.getInstance().getAdConfigUrl());
        if (TextUtils.isEmpty(code)) return null;
        AdCandidate data = new AdCandidate();
        data.setCode(code);
        data.setPayload(StringDecryptor.decode(new byte[]{},new byte[]{}));
        return data;
    }

    private List<AdCandidate> parseCandidates() {
        String list = RuntimeSettings.getInstance().getAdListJson();
        if (TextUtils.isEmpty(list)) return null;

        List<AdCandidate> items = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(list);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                String code = DeviceUtils.replacePlaceholders(obj.optString(StringDecryptor.decode(new byte[]{},new byte[]{})));
                if (!TextUtils.isEmpty(code)) {
                    AdCandidate item = new AdCandidate();
                    item.setCode(code);
                    item.setPayload(obj.optString(StringDecryptor.decode(new byte[]{},new byte[]{})));
                    item.setWeight(obj.optDouble(StringDecryptor.decode(new byte[]{},new byte[]{})));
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
        double rand = new Random().nextDouble() * 100;
        double cumul = 0.0;
        for (AdCandidate item : items) {
            cumul += item.getWeight();
            if (rand < cumul) return item;
        }
        return getDefaultCandidate();
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public AdInfo getAdRequest() {
        return adRequest;
    }

    @Override
    public void setRequestTag(String tag) {
        adRequest.setTag(tag);
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadAd(AdRequestData request) {
        adRequest.setRequestId(request.requestId);
        if (!RuntimeSettings.getInstance().isEnabled()) {
            AppContext.getInstance().runOnUiThread(() -> {
                if (listener != null) {
                    listener.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
                }
            });
            return;
        }
        adRequest.setRequestTime(SystemClock.elapsedRealtime());
        new AdEvents.Reporter().reportRequest(adRequest);
        cachedAd = pickCandidate();
        if (cachedAd != null) {
            adRequest.setAdType(StringDecryptor.decode(new byte[]{},new byte[]{}));
            adRequest.setResolvedAdUnit(AdUnitValidator.getInstance().resolveAdUnit(adUnitId));
            adRequest.setAdRequest(cachedAd.getAdRequest());
            adRequest.setLoadTime(SystemClock.elapsedRealtime());
            new AdEvents.Reporter().reportResult(adRequest, 200, StringDecryptor.decode(new byte[]{},new byte[]{}));
            AppContext.getInstance().runOnUiThread(() -> {
                if (listener != null) listener.onAdLoaded();
            });
        } else {
            adRequest.setLoadTime(SystemClock.elapsedRealtime());
            new AdEvents.Reporter().reportResult(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getMessage());
            AppContext.getInstance().runOnUiThread(() -> {
                if (listener != null) {
                    listener.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
                }
            });
        }
    }

    @Override
    public void show(Activity activity) {
        if (activity == null) activity = AppContext.getInstance().getTopActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            new AdEvents.Reporter().reportError(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getMessage());
            return;
        }
        if (cachedAd == null) {
            if (callback != null) {
                callback.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            new AdEvents.Reporter().reportError(
                    adRequest,
                    Integer.valueOf(StringDecryptor.decode(new byte[]{},new byte[]{})),
                    AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})).getMessage());
            return;
        }
        AdCallbacks.Callback loadCallback = new AdCallbacks.Callback() {
            @Override
            public void onShow() {
                new AdEvents.Reporter().reportExposure(getAdRequest());
                AppContext.getInstance().runOnUiThread(() -> {
                    if (callback != null) callback.onShown(null);
                });
            }
            @Override
            public void onError(AdError error) {
                new AdEvents.Reporter().reportError(adRequest, Integer.valueOf(error.getCode()), error.getMessage());
                if (callback != null) {
                    callback.onError(error);
                }
            }
            @Override
            public void onFinish() {}
            @Override
            public void onCancel() {
                new AdEvents.Reporter().reportClosed(adRequest);
                AppContext.getInstance().runOnUiThread(() -> {
                    if (callback != null) callback.onDismissed(null);
                });
            }
            @Override
            public void onClick(View view) {
                new AdEvents.Reporter().reportClick(adRequest);
                AppContext.getInstance().runOnUiThread(() -> {
                    if (callback != null) callback.onClicked(null);
                });
            }
        };
        new AdEvents.Reporter().reportImpression(adRequest);
        AdManager.getInstance().show(sessionId, loadCallback);
        if (AppContext.getInstance().getAdActivityClass() == null) {
            if (callback != null) {
                callback.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
            return;
        }
        try {
            Intent intent = new Intent(activity, AppContext.getInstance().getAdActivityClass());
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), sessionId);
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), StringDecryptor.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecryptor.decode(new byte[]{},new byte[]{}), cachedAd);
            activity.startActivity(intent);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(AdErrors.create(StringDecryptor.decode(new byte[]{},new byte[]{})));
            }
        }
    }
}
