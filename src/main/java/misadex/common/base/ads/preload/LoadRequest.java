/*
 * Runs one ad request for either an AdConfig2 or an ItemConfig. execute picks a cache key, gets a
 * Report from RequestFactory for the adapter registered under that key, names it and sends the ad
 * parameters. On success it wraps the Report and response in a CacheEntry and attaches it to the
 * session, creating a session if needed. Results reach subclasses on the main thread: onStart
 * first, then onComplete or deliverResult unless cancelled.
 */
package misadex.common.base.ads.preload;

import ads.init.StringDecryptor;
import app.adapter.core.base.AdapterRegistry;
import app.lifecycle.tracker.AppContext;
import app.sdk.core.model.ad.AdConfig2;
import app.sdk.core.model.ad.ItemConfig;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import misadex.common.base.ads.model.AdParam;
import sdk.core.runtime.base.module.loader.Report;
import sdk.core.runtime.base.module.loader.Task2;
import misadex.common.base.ads.request.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class LoadRequest {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Checked on the main thread just before onComplete or deliverResult, while onStart still
     * runs. The path where no Report could be created does not check it.
     */
    protected boolean cancelled;
    protected AdConfig2 config;
    /**
     * Set by only one constructor. On success execute creates one if it is null, so onComplete
     * always receives a non-null session.
     */
    protected ItemConfig session;
    private Report pageReport;
    protected String url;

    public LoadRequest(AdConfig2 tnAdConfig) {
        config = tnAdConfig;
    }

    public LoadRequest(ItemConfig gTPMSession) {
        session = gTPMSession;
    }

    public abstract void deliverResult(Report tnPageReport, AdError2 adError);

    public AdConfig2 getConfig() {
        return config;
    }

    public ItemConfig getSession() {
        return session;
    }

    public abstract void onComplete(ItemConfig gTPMSession);

    public abstract void onStart(String url);

    private void finishRequest() {
        AppContext.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                onStart(url);
                if (cancelled) {
                    return;
                }
                onComplete(session);
            }
        });
    }

    /**
     * Identical to reload: both store the url, run execute and return this for chaining.
     */
    public LoadRequest load(String url, AdParam adParam) {
        String title = adParam.title;
        this.url = url;
        execute(adParam);
        return this;
    }

    public LoadRequest reload(String url, AdParam adParam) {
        String title = adParam.title;
        this.url = url;
        execute(adParam);
        return this;
    }

    private void notifyError(AdError2 adError) {
        AppContext.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                onStart(url);
                if (cancelled) {
                    return;
                }
                deliverResult(pageReport, adError);
            }
        });
    }

    private void execute(AdParam adParam) {
        String sessionKey;
        // A config's key takes precedence over the session's, and with neither present the key is
        // the empty string.
        if (session != null) {
            sessionKey = session.getCacheKey();
        } else {
            sessionKey = "";
        }
        String key;
        if (config != null) {
            key = config.getCacheKey();
        } else {
            key = sessionKey;
        }
        // A null Report means no request can be made, so an error is posted to the main thread and
        // nothing is sent.
        pageReport = RequestFactory.create(AdapterRegistry.find(key));
        if (pageReport == null) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    onStart(url);
                    deliverResult(pageReport, AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), ""));
                }
            });
            return;
        }
        if (session != null) {
            pageReport.setPageName(session.getUnitId());
        }
        // Runs after the session's name, so when both are present the config's unit id is the one
        // kept.
        if (config != null) {
            pageReport.setPageName(config.getUnitId());
        }
        pageReport.setTitle(adParam.title);
        // The params are copied into a new map, so the report gets its own map rather than the
        // caller's.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.putAll(adParam.params);
        pageReport.reportResult(hashMap, new RequestCallback() {
            public void onSuccess(Task2 commonResponse) {
                CacheEntry cacheEntry;
                // Here the session takes priority, the reverse of the key choice above.
                // setTimeoutMillis ignores a zero timeout, so in that case the 50-minute default
                // stays.
                if (session != null) {
                    cacheEntry = new CacheEntry(session.getUnitId());
                    cacheEntry.setTimeoutMillis(session.getCacheTimeout());
                } else {
                    cacheEntry = new CacheEntry(config.getUnitId());
                    cacheEntry.setTimeoutMillis(config.getCacheTimeout());
                }
                cacheEntry.setRequest(pageReport);
                // A null response leaves the entry's response unset, but its request is still
                // stored.
                if (commonResponse != null) {
                    cacheEntry.setResponse(commonResponse);
                }
                if (session == null) {
                    session = new ItemConfig();
                }
                session.setCacheEntry(cacheEntry);
                finishRequest();
            }

            public void onError(String code, String message) {
                // The report's code and message are wrapped into an AdError2 and delivered on the
                // main thread through notifyError.
                notifyError(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}), code, message));
            }
        });
    }
}
