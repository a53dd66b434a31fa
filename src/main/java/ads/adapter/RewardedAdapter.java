/*
 * Adapts Google Mobile Ads rewarded ads to the BaseRewardedAdapter contract. load reads the ad
 * unit id from the server parameters and starts the shared MobileAdsInitializer if needed. loadAd
 * then checks that the SDK class is present, picks a context and builds an AdRequest with the
 * configured timeout and optional content URLs. It hands RewardedAd.load to the UI thread with a
 * RewardedLoadListener bound to this adapter. showAd plays the held ad and forwards the reward,
 * destroy detaches its callbacks, and response id and network name are read lazily from the ad's
 * response info through AdRevenueTracker.
 */
package ads.adapter;

import ads.mediation.sdk.core.loader.AppContext;
import ads.loader.core.report.AdErrors;
import ads.mediation.sdk.core.loader.runtime.RuntimeConfig;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.Map;

public final class RewardedAdapter extends BaseRewardedAdapter {
    /**
     * Set by load from the server parameters. A missing key leaves it null, which load reports as
     * an error.
     */
    private String adUnitId = "";

    /**
     * Package-private, so other classes in ads.adapter can write it; this class only reads it and
     * clears it in destroy.
     */
    RewardedAd rewardedAd;

    private volatile String mediationClassName;

    /**
     * Volatile so a value computed on one thread is seen by others. Two threads may both compute
     * it, and the last write wins.
     */
    private volatile String cachedResponseId;

    /**
     * Gates isReady together with rewardedAd. In this class it is only ever reset to false, by
     * showAd.
     */
    boolean rewarded = false;

    static {
        // Runs once when the class is initialized; the resolved string is discarded.
        TextResolver.resolve(new byte[]{
                
        }, new byte[]{
                
        });
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getAdType();
    }

    /**
     * Runs only after load has stored a non-empty adUnitId. Every early exit except the class
     * check reports through errorListener.
     */
    private void loadAd() {
        // Skip loading when the required SDK class is not available.
        try {
            // Any exception from the lookup ends the load silently, with no error callback.
            Class.forName(TextResolver.resolve(new byte[]{
                             
            }, new byte[]{
                    
            }));
        } catch (Exception e) {
            return;
        }

        // Prefers the current activity context and falls back to the application-wide one.
        android.content.Context context = AppContext.get().activityContext();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (errorListener != null) {
                errorListener.onError(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        }),
                        TextResolver.resolve(new byte[]{
                                        
                                }, new byte[]{
                                        
                                }));
            }
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // Every request carries the HTTP timeout from RuntimeConfig, read at build time.
        builder.setHttpTimeoutMillis(RuntimeConfig.get().getHttpTimeoutMillis());

        // Reads the inherited serverParameters field, not the map passed to load. A value that is
        // not a CharSequence throws ClassCastException here.
        if (serverParameters != null &&
                serverParameters.containsKey(TextResolver.resolve(new byte[]{
                            
                        }, new byte[]{
                                
                        })) &&
                !TextUtils.isEmpty((CharSequence) serverParameters.get(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        })))) {
            builder.setContentUrl((String) serverParameters.get(TextResolver.resolve(new byte[]{
                                    
                            }, new byte[]{
                                    
                            })));
        }

        // Applied only when the value is a List. Its elements are cast to String unchecked, so a
        // wrong element type fails later, where it is read.
        if (serverParameters != null &&
                serverParameters.containsKey(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        })) && serverParameters.get(TextResolver.resolve(new byte[]{
                                        
                                }, new byte[]{
                                        
                                })) != null &&
                serverParameters.get(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        })) instanceof List) {
            builder.setNeighboringContentUrls((List<String>) serverParameters.get(TextResolver.resolve(new byte[]{
                                    
                            }, new byte[]{
                                    
                            })));
        }

        AdRequest request = builder.build();

        try {
            // Copied into a new variable because context is reassigned above, so it is not
            // effectively final and the lambda cannot capture it.
            final android.content.Context finalContext = context.getApplicationContext();
            AppContext.get()
                    .runOnUiThread(() -> RewardedAd.load(finalContext, adUnitId, request,
                            new RewardedLoadListener(this)));

            // Called right after the load is handed to runOnUiThread, not from the load listener.
            notifyLoaded();

        } catch (Throwable error) {
            // Reports any Throwable raised while scheduling the load or notifying, passing its
            // message, which may be null.
            if (errorListener != null) {
                errorListener.onError(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        }), error.getMessage());
            }
        }
    }

    @Override
    public final void load(Map<String, Object> serverParameters) {
        // serverParameters must be non-null. A non-String value throws ClassCastException.
        adUnitId = (String) serverParameters.get(TextResolver.resolve(new byte[]{
                            
                }, new byte[]{
                        
                }));
        // Covers both a missing key and an empty value. The SDK is not initialized in that case.
        if (TextUtils.isEmpty(adUnitId)) {
            if (errorListener != null) {
                errorListener.onError(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        }),
                        TextResolver.resolve(new byte[]{
                                        
                                }, new byte[]{
                                        
                                }));
            }
            return;
        }
        MobileAdsInitializer.getInstance().initializeIfNeeded();
        loadAd();
    }

    @Override
    public final void showAd(Activity activity) {
        // Cleared before showing, so isReady is false from here until rewarded is set again
        // elsewhere.
        rewarded = false;
        if (rewardedAd != null && activity != null) {
            rewardedAd.show(activity, rewardItem -> {
                if (listener != null) {
                    listener.onRewarded();
                }
            });
        } else {
            // A missing ad or a null activity becomes an error callback instead of a show attempt.
            if (listener != null) {
                listener.onError(TextResolver.resolve(new byte[]{
                                
                        }, new byte[]{
                                
                        }), AdErrors.create(TextResolver.resolve(new byte[]{
                                        
                                }, new byte[]{
                                        
                                })));
            }
        }
    }

    @Override
    public final void destroy() {
        // The cached response id and class name are kept. getResponseId and
        // getMediationAdapterClassName return null anyway, because they check rewardedAd first.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public final boolean isReady() {
        return rewardedAd != null && rewarded;
    }

    @Override
    public final String getResponseId() {
        if (rewardedAd == null) return null;
        // Retries the lookup on each call while the cached value is null or empty.
        if (TextUtils.isEmpty(cachedResponseId)) {
            cachedResponseId = AdRevenueTracker.getInstance().getPlacement(adUnitId, rewardedAd.getResponseInfo());
        }
        return cachedResponseId;
    }

    @Override
    public final String getSdkVersion() {
        return MobileAdsInitializer.getInstance().getSdkName();
    }

    @Override
    public final String getMediationAdapterClassName() {
        if (rewardedAd == null) return null;
        // Computed once per non-empty result from the current ad's response info.
        if (TextUtils.isEmpty(mediationClassName)) {
            mediationClassName = AdRevenueTracker.getInstance().getNetworkName(rewardedAd.getResponseInfo());
        }
        return mediationClassName;
    }
}
