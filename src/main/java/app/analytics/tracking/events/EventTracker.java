/*
 * Routes app events either straight to the Adjust SDK or, after a remote-config gate, into an
 * internal EventSink as keyed Bundles. The static initializer resolves the config key names and
 * creates the sink once per class load. The first gated call goes through ensureInit, which builds
 * an instance whose constructor reads the SyncConfig JSON and writes the three static switches
 * through applyConfig. Each gated track method then checks enabled, followed by either
 * revenueEnabled or secondPercentEnabled, builds a Bundle and hands it to dispatch with an integer
 * event id. The three Adjust methods and sendEvent never consult those switches.
 */
package app.analytics.tracking.events;

import app.analytics.tracking.events.model.AchievementEvent;
import app.analytics.tracking.events.model.LoginEvent;
import app.analytics.tracking.events.model.ProductEvent;
import app.analytics.tracking.events.model.RevenueEvent;
import app.analytics.tracking.events.model.SubscriptionEvent;
import sdk.billing.core.ByteArrayHelper;
import sdk.client.core.config.ConfigState;
import sdk.client.core.config.SyncConfig;
import app.referrer.AppContextHolder;
import app.common.base.util.RolloutChecker;

import tracking.api.client.report.event.sink.EventSink;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件跟踪器 - 统一事件追踪门面
 * 
 * 功能说明：
 * • 统一管理所有事件追踪
 * • 支持多种事件类型
 * • 集成 Adjust 和内部事件系统
 * • 支持按百分比分桶
 * • 支持远程开关控制
 */
public final class EventTracker {
    
    // 配置键常量
    public static final String optInKey;
    /**
     * JSON key whose integer value, clamped to 0..100 in applyConfig, is the rollout percentage
     * that decides revenueEnabled; like every key here it is assigned once in the static block and
     * never changes afterwards.
     */
    public static final String firstPercentKey;
    /**
     * JSON key for the rollout percentage that decides secondPercentEnabled, clamped the same way
     * as the first.
     */
    public static final String secondPercentKey;
    /**
     * JSON key for a third rollout percentage, read and clamped by applyConfig like the other two.
     */
    public static final String thirdPercentKey;
    /**
     * Callback parameter name under which trackRevenueWithCallback attaches the order id to the
     * Adjust event.
     */
    public static final String orderIdKey;
    /**
     * Callback parameter name under which trackRevenueWithCallback attaches the callback id to the
     * Adjust event.
     */
    public static final String callbackIdKey;
    
    /**
     * Set by ensureInit before it builds the instance that loads config, so ensureInit attempts
     * the load once per process even when both JSON parses fail; later calls reuse whatever switch
     * values that attempt left.
     */
    private static boolean initialized;
    /**
     * Master switch returned by ensureInit; applyConfig overwrites it from the opt-in key, and
     * optBoolean yields false when that key is missing, so a config without it turns every gated
     * method off.
     */
    private static boolean enabled;
    /**
     * Second gate for the named, custom, raw, purchase, order, checkout, refund, subscription,
     * cart and labeled methods.
     */
    private static boolean revenueEnabled;
    /**
     * Second gate for the value, pair, login, product view, achievement, review and share methods.
     */
    private static boolean secondPercentEnabled;
    
    /**
     * Created once in the static block and never reassigned; dispatch still checks it for null
     * before each send.
     */
    private static final EventSink tracker;
    
    static {
        // 先执行一次解码，返回值不使用
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        // 基础配置
        optInKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        firstPercentKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        secondPercentKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        thirdPercentKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        orderIdKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        callbackIdKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        // These defaults hold until applyConfig runs: the master switch and the revenue gate start
        // on, the secondPercent gate starts off, so secondPercent-gated events stay silent unless
        // config places this install in that rollout.
        initialized = false;
        enabled = true;
        revenueEnabled = true;
        secondPercentEnabled = false;
        // The sink is built here at class load, so it already exists for sendEvent, which does not
        // go through ensureInit.
        tracker = EventSink.create(
            ByteArrayHelper.decode(new byte[]{}, new byte[]{})
        );
    }
    
    /**
     * Loads the switch config: the SyncConfig version value is parsed as JSON and applied; if it
     * is not valid JSON, a locally resolved fallback JSON is parsed and applied instead, and if
     * that also fails the stack trace is printed and nothing is applied.
     */
    public EventTracker() {
        SyncConfig config = SyncConfig.getInstance(AppContextHolder.getContext());
        String version = config.getVersion();
        try {
            JSONObject json = new JSONObject(version);
            applyConfig(json);
        } catch (JSONException e) {
            try {
                // Reached only when the SyncConfig value fails to parse, so a malformed remote
                // value still leads to a config being applied.
                JSONObject json = new JSONObject(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                applyConfig(json);
            } catch (JSONException fallbackException) {
                // Both parses failed, so enabled, revenueEnabled and secondPercentEnabled keep
                // whatever values they held before this constructor ran, which on first load are
                // the static defaults.
                fallbackException.printStackTrace();
            }
        }
    }
    
    /**
     * Writes the switches from one JSON object. optInt returns 0 for a missing or non-numeric key,
     * so an absent percentage reaches RolloutChecker as 0 after the clamp.
     */
    private static void applyConfig(JSONObject json) {
        enabled = json.optBoolean(optInKey);
        // Clamp into 0..100 before the rollout check: 150 becomes 100, -5 becomes 0, 42 stays 42.
        int percent1 = json.optInt(firstPercentKey);
        revenueEnabled = RolloutChecker.isInRollout(AppContextHolder.getContext(), 
            percent1 > 100 ? 100 : (percent1 < 0 ? 0 : percent1));
        // Same clamp for the second percentage; the rollout result is what enables the login,
        // product, achievement, review, share, pair and value events.
        int percent2 = json.optInt(secondPercentKey);
        secondPercentEnabled = RolloutChecker.isInRollout(AppContextHolder.getContext(),
            percent2 > 100 ? 100 : (percent2 < 0 ? 0 : percent2));
        int percent3 = json.optInt(thirdPercentKey);
        RolloutChecker.isInRollout(AppContextHolder.getContext(),
            percent3 > 100 ? 100 : (percent3 < 0 ? 0 : percent3));
    }
    
    /**
     * Lazily loads config on first use and returns the master switch. Every gated track method
     * calls this first and returns early on false, before checking its own rollout switch; because
     * the flag is set before the instance is built, a failing or re-entrant load is not retried.
     */
    private static boolean ensureInit() {
        if (!initialized) {
            initialized = true;
            new EventTracker();
        }
        return enabled;
    }
    
    /**
     * Single exit to the internal sink for every gated builder and for sendEvent; the Bundle is
     * passed on as given, and with a null sink the event is dropped without error.
     */
    private static void dispatch(int eventId, Bundle params) {
        if (tracker != null) {
            tracker.send(eventId, params);
        }
    }
    
    // 发送事件
    public static void sendEvent(int eventId, Bundle params) {
        // Bypasses ensureInit and both rollout switches, so the event is sent even when config has
        // disabled tracking, and calling it never triggers the config load.
        dispatch(eventId, params);
    }
    
    // 收入事件
    public static void trackRevenueWithCallback(RevenueEvent revenueEvent) {
        // The Adjust token comes from ConfigState rather than from revenueEvent.adjustToken as in
        // trackRevenue; TextUtils.isEmpty treats null and empty alike, and either ends the call
        // with nothing sent.
        String token = ConfigState.getEventToken();
        if (TextUtils.isEmpty(token)) return;
        
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.setRevenue(revenueEvent.revenue, revenueEvent.currency);
        adjustEvent.setOrderId(revenueEvent.orderId);
        adjustEvent.setCallbackId(revenueEvent.callbackId);
        
        // The order and callback ids are also attached as callback parameters under the two
        // configured keys, on top of the setOrderId and setCallbackId calls above.
        adjustEvent.addCallbackParameter(orderIdKey, revenueEvent.orderId);
        adjustEvent.addCallbackParameter(callbackIdKey, revenueEvent.callbackId);
        
        // Sent straight to Adjust; neither ensureInit nor the rollout switches are consulted on
        // this path.
        Adjust.trackEvent(adjustEvent);
    }
    
    /**
     * Minimal Adjust revenue event: a null event or an empty token ends the call, and only revenue
     * and currency are set, with no order id, callback id or callback parameters.
     */
    public static void trackRevenue(RevenueEvent revenueEvent) {
        if (revenueEvent == null) return;
        String token = revenueEvent.adjustToken;
        if (TextUtils.isEmpty(token)) return;
        
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.setRevenue(revenueEvent.revenue, revenueEvent.currency);
        
        Adjust.trackEvent(adjustEvent);
    }
    
    // 简单事件
    public static void trackSimpleEvent(String token) {
        // Sends a bare Adjust event for the given token with no parameters and no config gate;
        // null or empty tokens are ignored.
        if (TextUtils.isEmpty(token)) return;
        Adjust.trackEvent(new AdjustEvent(token));
    }
    
    /**
     * Gated by revenueEnabled; the Bundle opens with a fixed entry resolved locally, then the
     * three arguments follow under their own keys.
     */
    public static void trackNamedEvent(String first, String second, String third) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), first);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), second);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), third);
        // 84024693 is the event id shared by every method that assembles its own Bundle; only the
        // two pass-through methods below use other ids.
        dispatch(84024693, params);
    }
    
    /**
     * Same Bundle shape as trackNamedEvent but gated by secondPercentEnabled, so with default
     * switches it sends nothing until config enables that rollout.
     */
    public static void trackEventWithValues(String first, String second, String third) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), first);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), second);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), third);
        dispatch(84024693, params);
    }
    
    // 键值对事件
    public static void trackPair(String key, String value) {
        // Two-value variant under the secondPercentEnabled gate; putString accepts null values, so
        // a null key argument or value is stored rather than rejected.
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), key);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), value);
        dispatch(84024693, params);
    }
    
    // 自定义 Bundle 事件
    public static void trackCustomBundle(Bundle bundle) {
        // Forwards the caller's Bundle unchanged under id 84024949 after the revenueEnabled gate;
        // no fixed entry is added, so the caller supplies every key.
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        dispatch(84024949, bundle);
    }
    
    // 原始事件
    public static void trackRaw(Bundle bundle) {
        // Identical to trackCustomBundle apart from its event id, 84017525.
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        dispatch(84017525, bundle);
    }
    
    /**
     * Flattens a RevenueEvent into 20 values after the fixed entry; the typed put methods keep
     * strings, longs, booleans and the double revenue in their own types, and duration comes from
     * getDuration() rather than a field.
     */
    public static void trackPurchase(RevenueEvent purchaseEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.name);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.category);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.label);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.startTime);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.callbackId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.orderId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.currency);
        params.putDouble(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.revenue);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.detail);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.cached);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.scene);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.tag);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.getDuration());
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.extra);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.endTime);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.timestamp);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.region);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), purchaseEvent.sessionId);
        
        dispatch(84024693, params);
    }
    
    /**
     * Reads the same 20 RevenueEvent values in the same order as trackPurchase, so a change to
     * either layout usually needs the same change in the other.
     */
    public static void trackOrder(RevenueEvent orderEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.name);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.category);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.label);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.startTime);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.callbackId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.orderId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.currency);
        params.putDouble(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.revenue);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.detail);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.cached);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.scene);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.tag);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.getDuration());
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.extra);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.endTime);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.timestamp);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.region);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), orderEvent.sessionId);
        
        dispatch(84024693, params);
    }
    
    /**
     * A shorter RevenueEvent layout of 14 values with callbackId first; compared with
     * trackPurchase it leaves out orderId, detail, cached, duration, extra and endTime.
     */
    public static void trackCheckout(RevenueEvent checkoutEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.callbackId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.name);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.category);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.label);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.scene);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.tag);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.startTime);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.currency);
        params.putDouble(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.revenue);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.timestamp);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.region);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), checkoutEvent.sessionId);
        
        dispatch(84024693, params);
    }
    
    /**
     * Takes a SubscriptionEvent and sends seven of its values, including getDuration(), under the
     * revenueEnabled gate like the revenue builders.
     */
    public static void trackRefund(SubscriptionEvent refundEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.active);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.label);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.getDuration());
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.category);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), refundEvent.timestamp);
        
        dispatch(84024693, params);
    }
    
    /**
     * Sends only four SubscriptionEvent values: active, category, success and timestamp.
     */
    public static void trackSubscription(SubscriptionEvent subEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), subEvent.active);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), subEvent.category);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), subEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), subEvent.timestamp);
        
        dispatch(84024693, params);
    }
    
    /**
     * Six LoginEvent values, including getDuration(), under the secondPercentEnabled gate.
     */
    public static void trackLogin(LoginEvent loginEvent) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.name);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.getDuration());
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.success);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.category);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), loginEvent.label);
        
        dispatch(84024693, params);
    }
    
    /**
     * Nine ProductEvent values with visible first, including getDuration() and detail, under the
     * secondPercentEnabled gate.
     */
    public static void trackProductView(ProductEvent productEvent) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.visible);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.name);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.label);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.getDuration());
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.detail);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.category);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), productEvent.timestamp);
        
        dispatch(84024693, params);
    }
    
    /**
     * Same RevenueEvent order as trackPurchase with extra left out, so 19 values, under the
     * revenueEnabled gate.
     */
    public static void trackAddToCart(RevenueEvent cartEvent) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.name);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.category);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.label);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.startTime);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.callbackId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.orderId);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.currency);
        params.putDouble(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.revenue);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.detail);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.cached);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.scene);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.tag);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.getDuration());
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.endTime);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.success);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.timestamp);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.region);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), cartEvent.sessionId);
        
        dispatch(84024693, params);
    }
    
    /**
     * Only three AchievementEvent values: source, name and getDuration().
     */
    public static void trackAchievement(AchievementEvent achievementEvent) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), achievementEvent.source);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), achievementEvent.name);
        params.putLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), achievementEvent.getDuration());
        
        dispatch(84024693, params);
    }
    
    /**
     * Reuses ProductEvent but reads only reason and success, so the other ProductEvent fields are
     * not sent by this method.
     */
    public static void trackReview(ProductEvent reviewEvent) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), reviewEvent.reason);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), reviewEvent.success);
        
        dispatch(84024693, params);
    }
    
    /**
     * Reuses LoginEvent but reads only label and success.
     */
    public static void trackShare(LoginEvent shareEvent) {
        if (!ensureInit()) return;
        if (!secondPercentEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), shareEvent.label);
        params.putBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), shareEvent.success);
        
        dispatch(84024693, params);
    }
    
    /**
     * Same Bundle shape as trackNamedEvent under the revenueEnabled gate; the token argument is
     * only put into the Bundle and is never passed to Adjust.
     */
    public static void trackLabeledEvent(String token, String value, String label) {
        if (!ensureInit()) return;
        if (!revenueEnabled) return;
        
        Bundle params = new Bundle();
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
            ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), token);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), value);
        params.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), label);
        dispatch(84024693, params);
    }
}
