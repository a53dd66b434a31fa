/*
 * Builds flat key-value analytics records and hands them to an event sink. Each log method puts
 * its name into a new Bundle under "name_s" and adds each other argument only when it is non-null.
 * The key suffix follows the put call: _s for strings, _d for a double, and _l for longs and for
 * the one int. The finished bundle goes to sendEvent with a fixed event id per method. Five
 * *Defaults methods sit in front of five of these loggers: they replace mask-selected arguments
 * with null and forward everything in the same order. sendEvent looks the sink up on every call,
 * so nothing is kept between calls and no call order is needed.
 */
package sdk.core.analytics.events;

import kotlin.text.StringsKt;
import sdk.core.analytics.tracker.AnalyticsManager;
import tracking.api.client.report.event.sink.EventSink;

import android.os.Bundle;

/**
 * Every member is static and there are no fields, so this class keeps no state of its own. The
 * only state involved is whatever sink AnalyticsManager hands back at the moment of each call.
 */
public final class AnalyticsEvents {
    /**
     * Delivery step shared by every logger below. When no sink is available the event is dropped
     * silently: nothing is queued or retried, so events logged before a sink exists are lost. The
     * bundle is passed through unchanged, and this method returns nothing to report whether
     * delivery happened.
     */
    public static final void sendEvent(String eventId, Bundle analysisBundle) {
        // The sink is read once into a local. The null check and the onEvent call therefore use
        // the same reference, even if the manager's value changes between the two steps.
        EventSink eventSink = AnalyticsManager.getEventSink();
        if (eventSink != null) {
            eventSink.onEvent(eventId, analysisBundle);
        }
    }

    // Each bit of mask from 2 upwards replaces the matching argument (after name) with null.
    public static void logContentActionDefaults(String name, String fromSource, String category, String type, String text, String url, String style, String animation, String id, String flag, String container, String packageName, Integer selectionPosition, String resultCode, String position, String toDestination, String contentId, int mask, Object marker) {
        String resolvedFromSource = (mask & 2) != 0 ? (String) null : fromSource;
        String resolvedCategory = (mask & 4) != 0 ? (String) null : category;
        String resolvedType = (mask & 8) != 0 ? (String) null : type;
        String resolvedText = (mask & 16) != 0 ? (String) null : text;
        String resolvedUrl = (mask & 32) != 0 ? (String) null : url;
        String resolvedStyle = (mask & 64) != 0 ? (String) null : style;
        String resolvedAnimation = (mask & 128) != 0 ? (String) null : animation;
        String resolvedId = (mask & 256) != 0 ? (String) null : id;
        String resolvedFlag = (mask & 512) != 0 ? (String) null : flag;
        String resolvedContainer = (mask & 1024) != 0 ? (String) null : container;
        String resolvedPackageName = (mask & 2048) != 0 ? (String) null : packageName;
        Integer resolvedSelectionPosition = (mask & 4096) != 0 ? (Integer) null : selectionPosition;
        String resolvedResultCode = (mask & 8192) != 0 ? (String) null : resultCode;
        String resolvedPosition = (mask & 16384) != 0 ? (String) null : position;
        String resolvedToDestination = (mask & 32768) != 0 ? (String) null : toDestination;
        // The test is written the other way round (== 0 keeps contentId), but the effect matches
        // the lines above: when bit 65536 is set, contentId becomes null.
        String resolvedContentId = (mask & 65536) == 0 ? contentId : null;
        String resolvedName = name;
        // Masking cannot get past the name guard in logContentAction. A null or blank name still
        // drops the whole event, whatever the mask says.
        logContentAction(resolvedName, resolvedFromSource, resolvedCategory, resolvedType, resolvedText, resolvedUrl, resolvedStyle, resolvedAnimation, resolvedId, resolvedFlag, resolvedContainer, resolvedPackageName, resolvedSelectionPosition, resolvedResultCode, resolvedPosition, resolvedToDestination, resolvedContentId);
    }

    // Each bit of mask from 2 upwards replaces the matching argument (after name) with null.
    public static void logPayResultDefaults(String name, String payCategory, String payStyle, String payType, String fromSource, String guideStyle, String guideType, String guideContainer, String unitId, String strategyId, String guideClickName, String flag, String secondaryPayType, String resultCode, String productId, Double amount, int mask, Object marker) {
        String resolvedPayCategory = (mask & 2) != 0 ? (String) null : payCategory;
        String resolvedPayStyle = (mask & 4) != 0 ? (String) null : payStyle;
        String resolvedPayType = (mask & 8) != 0 ? (String) null : payType;
        String resolvedFromSource = (mask & 16) != 0 ? (String) null : fromSource;
        String resolvedGuideStyle = (mask & 32) != 0 ? (String) null : guideStyle;
        String resolvedGuideType = (mask & 64) != 0 ? (String) null : guideType;
        String resolvedGuideContainer = (mask & 128) != 0 ? (String) null : guideContainer;
        String resolvedUnitId = (mask & 256) != 0 ? (String) null : unitId;
        String resolvedStrategyId = (mask & 512) != 0 ? (String) null : strategyId;
        String resolvedGuideClickName = (mask & 1024) != 0 ? (String) null : guideClickName;
        String resolvedFlag = (mask & 2048) != 0 ? (String) null : flag;
        String resolvedSecondaryPayType = (mask & 4096) != 0 ? (String) null : secondaryPayType;
        String resolvedResultCode = (mask & 8192) != 0 ? (String) null : resultCode;
        String resolvedProductId = (mask & 16384) != 0 ? (String) null : productId;
        // This is the inverted form of the same test: amount survives only while bit 32768 is
        // clear.
        Double resolvedAmount = (mask & 32768) == 0 ? amount : null;
        String resolvedName = name;
        // No name check happens on this path. logPayResult stores name even when it is null.
        logPayResult(resolvedName, resolvedPayCategory, resolvedPayStyle, resolvedPayType, resolvedFromSource, resolvedGuideStyle, resolvedGuideType, resolvedGuideContainer, resolvedUnitId, resolvedStrategyId, resolvedGuideClickName, resolvedFlag, resolvedSecondaryPayType, resolvedResultCode, resolvedProductId, resolvedAmount);
    }

    // Each bit of mask from 2 upwards replaces the matching argument (after name) with null.
    public static void logRecommendClickDefaults(String name, String contentId, String contentType, String categoryId, String fromSource, String strategy, String subClassId, String flag, String toDestination, String partnerId, String style, String container, int mask, Object marker) {
        String resolvedContentId = (mask & 2) != 0 ? (String) null : contentId;
        String resolvedContentType = (mask & 4) != 0 ? (String) null : contentType;
        String resolvedCategoryId = (mask & 8) != 0 ? (String) null : categoryId;
        String resolvedFromSource = (mask & 16) != 0 ? (String) null : fromSource;
        String resolvedStrategy = (mask & 32) != 0 ? (String) null : strategy;
        String resolvedSubClassId = (mask & 64) != 0 ? (String) null : subClassId;
        String resolvedFlag = (mask & 128) != 0 ? (String) null : flag;
        String resolvedToDestination = (mask & 256) != 0 ? (String) null : toDestination;
        String resolvedPartnerId = (mask & 512) != 0 ? (String) null : partnerId;
        String resolvedStyle = (mask & 1024) != 0 ? (String) null : style;
        String resolvedContainer = (mask & 2048) != 0 ? (String) null : container;
        String resolvedName = name;
        // Forwards all twelve values in declaration order. Adding a parameter to logRecommendClick
        // means adding a bit here too; otherwise the positions no longer line up.
        logRecommendClick(resolvedName, resolvedContentId, resolvedContentType, resolvedCategoryId, resolvedFromSource, resolvedStrategy, resolvedSubClassId, resolvedFlag, resolvedToDestination, resolvedPartnerId, resolvedStyle, resolvedContainer);
    }

    // Each bit of mask from 2 upwards replaces the matching argument (after name) with null.
    public static void logTimedEventDefaults(String name, String fromSource, String type, String text, String animation, String style, Long duration, String container, String flag, Long interval, String contentId, int mask, Object marker) {
        String resolvedFromSource = (mask & 2) != 0 ? (String) null : fromSource;
        String resolvedType = (mask & 4) != 0 ? (String) null : type;
        String resolvedText = (mask & 8) != 0 ? (String) null : text;
        String resolvedAnimation = (mask & 16) != 0 ? (String) null : animation;
        String resolvedStyle = (mask & 32) != 0 ? (String) null : style;
        Long resolvedDuration = (mask & 64) != 0 ? (Long) null : duration;
        String resolvedContainer = (mask & 128) != 0 ? (String) null : container;
        String resolvedFlag = (mask & 256) != 0 ? (String) null : flag;
        Long resolvedInterval = (mask & 512) != 0 ? (Long) null : interval;
        // This is the inverted form of the same test, for the highest bit, 1024.
        String resolvedContentId = (mask & 1024) == 0 ? contentId : null;
        String resolvedName = name;
        logTimedEvent(resolvedName, resolvedFromSource, resolvedType, resolvedText, resolvedAnimation, resolvedStyle, resolvedDuration, resolvedContainer, resolvedFlag, resolvedInterval, resolvedContentId);
    }

    // Each bit of mask from 2 upwards replaces the matching argument (after name) with null.
    public static void logTransitionDefaults(String name, String fromSource, String category, String fromPosition, String toPosition, String url, String type, String animation, String resultCode, String trigger, String action, String packageName, String toDestination, String container, Long fromPositionX, String flag, String style, int mask, Object marker) {
        String resolvedFromSource = (mask & 2) != 0 ? (String) null : fromSource;
        String resolvedCategory = (mask & 4) != 0 ? (String) null : category;
        String resolvedFromPosition = (mask & 8) != 0 ? (String) null : fromPosition;
        String resolvedToPosition = (mask & 16) != 0 ? (String) null : toPosition;
        String resolvedUrl = (mask & 32) != 0 ? (String) null : url;
        String resolvedType = (mask & 64) != 0 ? (String) null : type;
        String resolvedAnimation = (mask & 128) != 0 ? (String) null : animation;
        String resolvedResultCode = (mask & 256) != 0 ? (String) null : resultCode;
        String resolvedTrigger = (mask & 512) != 0 ? (String) null : trigger;
        String resolvedAction = (mask & 1024) != 0 ? (String) null : action;
        String resolvedPackageName = (mask & 2048) != 0 ? (String) null : packageName;
        String resolvedToDestination = (mask & 4096) != 0 ? (String) null : toDestination;
        String resolvedContainer = (mask & 8192) != 0 ? (String) null : container;
        Long resolvedFromPositionX = (mask & 16384) != 0 ? (Long) null : fromPositionX;
        String resolvedFlag = (mask & 32768) != 0 ? (String) null : flag;
        // This is the inverted form of the same test: style is kept only while bit 65536 is clear.
        String resolvedStyle = (mask & 65536) == 0 ? style : null;
        String resolvedName = name;
        // The name is passed through untouched. logTransition does not check it, so a null name
        // produces a name_s entry holding null.
        logTransition(resolvedName, resolvedFromSource, resolvedCategory, resolvedFromPosition, resolvedToPosition, resolvedUrl, resolvedType, resolvedAnimation, resolvedResultCode, resolvedTrigger, resolvedAction, resolvedPackageName, resolvedToDestination, resolvedContainer, resolvedFromPositionX, resolvedFlag, resolvedStyle);
    }

    /**
     * Sends a timed record under its own event id. The two numeric arguments, duration and
     * interval, are written as longs and all the others as strings.
     */
    public static final void logTimedEvent(String name, String fromSource, String type, String text, String animation, String style, Long duration, String container, String flag, Long interval, String contentId) {
        Bundle bundle = new Bundle();
        // Only name is put without a null check. A null name still creates a name_s entry whose
        // value is null, because Bundle.putString accepts null values.
        bundle.putString("name_s", name);
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (animation != null) {
            bundle.putString("animation_s", animation);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }
        // The value is unboxed only after the null check, because calling longValue on a null Long
        // would throw a NullPointerException.
        if (duration != null) {
            bundle.putLong("duration_l", duration.longValue());
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        // Same guard as for duration: interval is unboxed only after it has been checked for null.
        if (interval != null) {
            bundle.putLong("interval_l", interval.longValue());
        }
        if (contentId != null) {
            bundle.putString("content_id_s", contentId);
        }
        sendEvent("67240565", bundle);
    }

    /**
     * Writes the same keys as logPayResult except result_code_s, under a different event id.
     * Because the parameter lists are so close, a call meant for one can easily be sent to the
     * other by mistake.
     */
    public static final void logPayGuide(String name, String payCategory, String payStyle, String payType, String fromSource, String guideStyle, String guideType, String guideContainer, String unitId, String strategyId, String guideClickName, String flag, String secondaryPayType, String productId, Double amount) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (payCategory != null) {
            bundle.putString("pay_category_s", payCategory);
        }
        if (payStyle != null) {
            bundle.putString("pay_style_s", payStyle);
        }
        if (payType != null) {
            bundle.putString("pay_type_s", payType);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (guideStyle != null) {
            bundle.putString("guide_style_s", guideStyle);
        }
        if (guideType != null) {
            bundle.putString("guide_type_s", guideType);
        }
        if (guideContainer != null) {
            bundle.putString("guide_container_s", guideContainer);
        }
        if (unitId != null) {
            bundle.putString("unit_id_s", unitId);
        }
        if (strategyId != null) {
            bundle.putString("strategy_id_s", strategyId);
        }
        if (guideClickName != null) {
            bundle.putString("guide_click_name_s", guideClickName);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        // secondaryPayType uses the same pay_type_s key as payType. The later put replaces the
        // earlier value, so secondaryPayType is sent when both are non-null, and payType stays
        // only when secondaryPayType is null.
        if (secondaryPayType != null) {
            bundle.putString("pay_type_s", secondaryPayType);
        }
        if (productId != null) {
            bundle.putString("product_id_s", productId);
        }
        // The amount is unboxed with doubleValue only after the null check, and it is stored as
        // amount_d.
        if (amount != null) {
            bundle.putDouble("amount_d", amount.doubleValue());
        }
        sendEvent("84024437", bundle);
    }

    /**
     * Writes pay_show_name_s in addition to the guide and pay fields. Unlike logPayGuide and
     * logPayResult, it has no secondary pay type, product or amount, so pay_type_s can only come
     * from payType here.
     */
    public static final void logPayGuideShow(String name, String payShowName, String payCategory, String payStyle, String payType, String fromSource, String guideStyle, String guideType, String guideContainer, String unitId, String strategyId, String guideClickName, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (payShowName != null) {
            bundle.putString("pay_show_name_s", payShowName);
        }
        if (payCategory != null) {
            bundle.putString("pay_category_s", payCategory);
        }
        if (payStyle != null) {
            bundle.putString("pay_style_s", payStyle);
        }
        if (payType != null) {
            bundle.putString("pay_type_s", payType);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (guideStyle != null) {
            bundle.putString("guide_style_s", guideStyle);
        }
        if (guideType != null) {
            bundle.putString("guide_type_s", guideType);
        }
        if (guideContainer != null) {
            bundle.putString("guide_container_s", guideContainer);
        }
        if (unitId != null) {
            bundle.putString("unit_id_s", unitId);
        }
        if (strategyId != null) {
            bundle.putString("strategy_id_s", strategyId);
        }
        if (guideClickName != null) {
            bundle.putString("guide_click_name_s", guideClickName);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        sendEvent("84025205", bundle);
    }

    public static final void logPayResult(String name, String payCategory, String payStyle, String payType, String fromSource, String guideStyle, String guideType, String guideContainer, String unitId, String strategyId, String guideClickName, String flag, String secondaryPayType, String resultCode, String productId, Double amount) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (payCategory != null) {
            bundle.putString("pay_category_s", payCategory);
        }
        if (payStyle != null) {
            bundle.putString("pay_style_s", payStyle);
        }
        if (payType != null) {
            bundle.putString("pay_type_s", payType);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (guideStyle != null) {
            bundle.putString("guide_style_s", guideStyle);
        }
        if (guideType != null) {
            bundle.putString("guide_type_s", guideType);
        }
        if (guideContainer != null) {
            bundle.putString("guide_container_s", guideContainer);
        }
        if (unitId != null) {
            bundle.putString("unit_id_s", unitId);
        }
        if (strategyId != null) {
            bundle.putString("strategy_id_s", strategyId);
        }
        if (guideClickName != null) {
            bundle.putString("guide_click_name_s", guideClickName);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        // Same key collision as in logPayGuide. For example, with payType "a" and secondaryPayType
        // "b", the bundle ends with pay_type_s = "b". With secondaryPayType null, it keeps "a".
        if (secondaryPayType != null) {
            bundle.putString("pay_type_s", secondaryPayType);
        }
        // result_code_s is the one key that separates this record from logPayGuide's.
        if (resultCode != null) {
            bundle.putString("result_code_s", resultCode);
        }
        if (productId != null) {
            bundle.putString("product_id_s", productId);
        }
        if (amount != null) {
            bundle.putDouble("amount_d", amount.doubleValue());
        }
        sendEvent("84024693", bundle);
    }

    /**
     * The fields are written in a different order from the parameter list. Each key is distinct,
     * so the order of the puts has no effect on the bundle that is sent.
     */
    public static final void logDialogEvent(String name, String fromSource, String type, String text, String animation, String style, String container, String flag, String trigger) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (style != null) {
            bundle.putString("style_s", style);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (animation != null) {
            bundle.putString("animation_s", animation);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        // trigger_s is also written by logTransition, under the same key name.
        if (trigger != null) {
            bundle.putString("trigger_s", trigger);
        }
        sendEvent("67251573", bundle);
    }

    /**
     * Sends a recommendation click record. Argument order matters because every argument is a
     * String, so swapped arguments compile without complaint and silently land under the wrong
     * keys.
     */
    public static final void logRecommendClick(String name, String contentId, String contentType, String categoryId, String fromSource, String strategy, String subClassId, String flag, String toDestination, String partnerId, String style, String container) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (contentId != null) {
            bundle.putString("content_id_s", contentId);
        }
        if (contentType != null) {
            bundle.putString("content_type_s", contentType);
        }
        if (categoryId != null) {
            bundle.putString("category_id_s", categoryId);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (strategy != null) {
            bundle.putString("strategy_s", strategy);
        }
        if (subClassId != null) {
            bundle.putString("sub_class_id_s", subClassId);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (toDestination != null) {
            bundle.putString("to_destination_s", toDestination);
        }
        // The key string "parter_id_s" is the same one used in logContentImpression and
        // logCardImpression, so a change to it touches all three records.
        if (partnerId != null) {
            bundle.putString("parter_id_s", partnerId);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        sendEvent("67287925", bundle);
    }

    /**
     * Uses the same key set as logCardImpression plus type_s, with a different event id. Note the
     * argument order: here flag comes before partnerId.
     */
    public static final void logContentImpression(String name, String container, String contentId, String subClassId, String position, String fromSource, String sessionId, String categoryId, String strategy, String contentType, String flag, String partnerId, String type, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (contentId != null) {
            bundle.putString("content_id_s", contentId);
        }
        if (subClassId != null) {
            bundle.putString("sub_class_id_s", subClassId);
        }
        if (position != null) {
            bundle.putString("position_s", position);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (sessionId != null) {
            bundle.putString("session_id_s", sessionId);
        }
        if (categoryId != null) {
            bundle.putString("category_id_s", categoryId);
        }
        if (strategy != null) {
            bundle.putString("strategy_s", strategy);
        }
        if (contentType != null) {
            bundle.putString("content_type_s", contentType);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (partnerId != null) {
            bundle.putString("parter_id_s", partnerId);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }
        sendEvent("84036981", bundle);
    }

    /**
     * Here partnerId comes before flag, the reverse of logContentImpression. Positional callers
     * switching between the two must swap those two arguments, or the values are stored under each
     * other's keys.
     */
    public static final void logCardImpression(String name, String container, String contentId, String subClassId, String position, String fromSource, String sessionId, String categoryId, String strategy, String contentType, String partnerId, String flag, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (contentId != null) {
            bundle.putString("content_id_s", contentId);
        }
        if (subClassId != null) {
            bundle.putString("sub_class_id_s", subClassId);
        }
        if (position != null) {
            bundle.putString("position_s", position);
        }
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (sessionId != null) {
            bundle.putString("session_id_s", sessionId);
        }
        if (categoryId != null) {
            bundle.putString("category_id_s", categoryId);
        }
        if (strategy != null) {
            bundle.putString("strategy_s", strategy);
        }
        if (contentType != null) {
            bundle.putString("content_type_s", contentType);
        }
        if (partnerId != null) {
            bundle.putString("parter_id_s", partnerId);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }
        sendEvent("84037237", bundle);
    }

    /**
     * This is the only logger that checks its name before building anything. A null, empty or
     * whitespace-only name such as "  " returns without creating a bundle or calling sendEvent.
     */
    public static final void logContentAction(String name, String fromSource, String category, String type, String text, String url, String style, String animation, String id, String flag, String container, String packageName, Integer selectionPosition, String resultCode, String position, String toDestination, String contentId) {
        // Nothing is sent for a null, blank or empty name.
        if (!(name == null || StringsKt.isBlank(name))) {
            if ((name.length() == 0 ? 1 : 0) == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s", name);
                if (fromSource != null) {
                    bundle.putString("from_source_s", fromSource);
                }
                if (category != null) {
                    bundle.putString("category_s", category);
                }
                if (type != null) {
                    bundle.putString("type_s", type);
                }
                if (text != null) {
                    bundle.putString("text_s", text);
                }
                if (url != null) {
                    bundle.putString("url_s", url);
                }
                if (style != null) {
                    bundle.putString("style_s", style);
                }
                if (animation != null) {
                    bundle.putString("animation_s", animation);
                }
                if (id != null) {
                    bundle.putString("id_s", id);
                }
                if (flag != null) {
                    bundle.putString("flag_s", flag);
                }
                if (container != null) {
                    bundle.putString("container_s", container);
                }
                if (packageName != null) {
                    // packageName is stored under package_s, the same key logTransition uses for
                    // its packageName.
                    bundle.putString("package_s", packageName);
                }
                // selectionPosition is stored with putInt even though its key ends in _l. Reading
                // it back therefore needs getInt rather than getLong.
                if (selectionPosition != null) {
                    bundle.putInt("selection_position_l", selectionPosition.intValue());
                }
                if (resultCode != null) {
                    bundle.putString("result_code_s", resultCode);
                }
                if (position != null) {
                    bundle.putString("position_s", position);
                }
                if (toDestination != null) {
                    bundle.putString("to_destination_s", toDestination);
                }
                if (contentId != null) {
                    bundle.putString("content_id_s", contentId);
                }
                // The event is sent only from inside both guards, so a rejected name never reaches
                // the sink.
                sendEvent("67262581", bundle);
            }
        }
    }

    /**
     * Sends a transition record. It has no name guard, so a null or blank name is still sent.
     * Every argument except fromPositionX is a String and is stored only when non-null.
     */
    public static final void logTransition(String name, String fromSource, String category, String fromPosition, String toPosition, String url, String type, String animation, String resultCode, String trigger, String action, String packageName, String toDestination, String container, Long fromPositionX, String flag, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }
        if (fromPosition != null) {
            bundle.putString("from_position_s", fromPosition);
        }
        if (toPosition != null) {
            bundle.putString("to_position_s", toPosition);
        }
        if (url != null) {
            bundle.putString("url_s", url);
        }
        if (animation != null) {
            bundle.putString("animation_s", animation);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (resultCode != null) {
            bundle.putString("result_code_s", resultCode);
        }
        if (trigger != null) {
            bundle.putString("trigger_s", trigger);
        }
        if (action != null) {
            bundle.putString("action_s", action);
        }
        if (packageName != null) {
            bundle.putString("package_s", packageName);
        }
        if (toDestination != null) {
            bundle.putString("to_destination_s", toDestination);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        // fromPositionX is unboxed after the null check and stored as from_position_x_l with
        // putLong.
        if (fromPositionX != null) {
            bundle.putLong("from_position_x_l", fromPositionX.longValue());
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }
        // The transition record goes out under its own id, through the same sink lookup as every
        // other logger.
        sendEvent("67244405", bundle);
    }
}
