package com.ai.aigc_avatars.cloud.channel

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import analytics.core.event.tracker.EventTracker
import ai.task.tracking.core.AiTaskTracker

/**
 * 日志和事件处理器
 * 处理各种事件跟踪和日志记录
 */
class LogEventHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Every method needs a "name" argument; without it the call returns here before any
            // branch runs or any reply is sent.
            val eventName = call.argument<String>("name") ?: return
            // The whole argument map is reused as the event payload, so every key read below comes
            // from the same map that carries "name".
            val eventData = call.arguments as Map<*, *>

            when (call.method) {
                "logPageShow" -> {
                    trackPageShow(eventName, eventData)
                    result.success(null)
                }

                "logShow" -> {
                    trackShow(eventName, eventData)
                    result.success(null)
                }

                "logOperation" -> {
                    trackOperation(eventName, eventData)
                    result.success(null)
                }

                "logClick" -> {
                    trackClick(eventName, eventData)
                    result.success(null)
                }

                "logContentShow" -> {
                    trackContentShow(eventName, eventData)
                    result.success(null)
                }

                "logContentClick" -> {
                    trackContentClick(eventName, eventData)
                    result.success(null)
                }

                "logContentShare" -> {
                    trackContentShare(eventName, eventData)
                    result.success(null)
                }

                "logIapShow" -> {
                    trackIapShow(eventName, eventData)
                    result.success(null)
                }

                "logIapClick" -> {
                    trackIapClick(eventName, eventData)
                    result.success(null)
                }

                "logIapPayment" -> {
                    trackIapPayment(eventName, eventData)
                    result.success(null)
                }

                "logAdjust" -> {
                    // Only the event name reaches Adjust; any other keys in the argument map are
                    // ignored for this method.
                    trackAdjustEvent(eventName)
                    result.success(null)
                }

                "logAITaskStart" -> {
                    // Only the name is passed here; the duration reported later on success or
                    // failure comes from the caller, not from this start call.
                    AiTaskTracker.startTask(eventName)
                    result.success(null)
                }

                "logAITaskSuccess" -> {
                    // A missing duration is reported as 0 rather than left out, so the tracker
                    // always receives a number.
                    val duration = call.argument<Int>("duration") ?: 0
                    val errorCode = call.argument<String>("errorCode")
                    val errorMsg = call.argument<String>("errorMsg")

                    // Error fields go into the bundle only when present, so a successful task with
                    // no error info sends an empty bundle instead of empty strings.
                    val extras = Bundle().apply {
                        errorCode?.let { putString("error_code_s", it) }
                        errorMsg?.let { putString("error_msg_s", it) }
                    }
                    AiTaskTracker.successTask(eventName, duration, extras)
                    result.success(null)
                }

                "logAITaskFail" -> {
                    val duration = call.argument<Int>("duration") ?: 0
                    // Unlike the success path, a failure always passes both error fields, using
                    // empty strings when absent.
                    val errorCode = call.argument<String>("errorCode") ?: ""
                    val errorMsg = call.argument<String>("errorMsg") ?: ""
                    AiTaskTracker.failTask(eventName, duration, errorCode, errorMsg)
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Each value is read with a safe cast, so a missing key or a value of another type becomes
     * null instead of throwing.
     */
    private fun trackPageShow(eventName: String, data: Map<*, *>) {
        EventTracker.logPageShow(
            name = eventName,
            from = data["from"] as? String,
            type = data["type"] as? String,
            text = data["text"] as? String,
            animation = data["animation"] as? String,
            style = data["style"] as? String,
            container = data["container"] as? String,
            flag = data["flag"] as? String,
            trigger = data["trigger"] as? String
        )
    }

    /**
     * duration and interval are matched only as Long; a number that arrives as any other type
     * becomes null.
     */
    private fun trackShow(eventName: String, data: Map<*, *>) {
        EventTracker.logShow(
            name = eventName,
            from = data["from"] as? String,
            type = data["type"] as? String,
            text = data["text"] as? String,
            animation = data["animation"] as? String,
            style = data["style"] as? String,
            duration = data["duration"] as? Long,
            container = data["container"] as? String,
            flag = data["flag"] as? String,
            interval = data["interval"] as? Long,
            contentId = data["contentId"] as? String
        )
    }

    /**
     * fromXPosition is matched only as Long; other numeric types become null.
     */
    private fun trackOperation(eventName: String, data: Map<*, *>) {
        EventTracker.logOperation(
            name = eventName,
            from = data["from"] as? String,
            category = data["category"] as? String,
            fromPosition = data["fromPosition"] as? String,
            toPosition = data["toPosition"] as? String,
            url = data["url"] as? String,
            type = data["type"] as? String,
            animation = data["animation"] as? String,
            resultCode = data["resultCode"] as? String,
            trigger = data["trigger"] as? String,
            action = data["action"] as? String,
            packageName = data["packageName"] as? String,
            text = data["text"] as? String,
            container = data["container"] as? String,
            fromXPosition = data["fromXPosition"] as? Long,
            flag = data["flag"] as? String,
            style = data["style"] as? String
        )
    }

    /**
     * selectionPosition is matched only as Int, while the other fields are strings.
     */
    private fun trackClick(eventName: String, data: Map<*, *>) {
        EventTracker.logClick(
            name = eventName,
            from = data["from"] as? String,
            category = data["category"] as? String,
            type = data["type"] as? String,
            text = data["text"] as? String,
            url = data["url"] as? String,
            style = data["style"] as? String,
            animation = data["animation"] as? String,
            id = data["id"] as? String,
            flag = data["flag"] as? String,
            container = data["container"] as? String,
            packageName = data["packageName"] as? String,
            selectionPosition = data["selectionPosition"] as? Int,
            resultCode = data["resultCode"] as? String,
            position = data["position"] as? String,
            toDestination = data["toDestination"] as? String,
            contentId = data["contentId"] as? String
        )
    }

    /**
     * Content events use camelCase keys such as "contentId" and "subClassId", matching the map
     * sent for this method.
     */
    private fun trackContentShow(eventName: String, data: Map<*, *>) {
        EventTracker.logContentShow(
            name = eventName,
            container = data["container"] as? String,
            contentId = data["contentId"] as? String,
            subClassId = data["subClassId"] as? String,
            position = data["position"] as? String,
            fromSource = data["fromSource"] as? String,
            sessionId = data["sessionId"] as? String,
            category = data["category"] as? String,
            strategy = data["strategy"] as? String,
            contentType = data["contentType"] as? String,
            partnerId = data["partnerId"] as? String,
            flag = data["flag"] as? String,
            style = data["style"] as? String
        )
    }

    private fun trackContentClick(eventName: String, data: Map<*, *>) {
        EventTracker.logContentClick(
            name = eventName,
            container = data["container"] as? String,
            contentId = data["contentId"] as? String,
            subClassId = data["subClassId"] as? String,
            position = data["position"] as? String,
            fromSource = data["fromSource"] as? String,
            sessionId = data["sessionId"] as? String,
            category = data["category"] as? String,
            strategy = data["strategy"] as? String,
            contentType = data["contentType"] as? String,
            flag = data["flag"] as? String,
            partnerId = data["partnerId"] as? String,
            type = data["type"] as? String,
            style = data["style"] as? String
        )
    }

    private fun trackContentShare(eventName: String, data: Map<*, *>) {
        EventTracker.logContentShare(
            name = eventName,
            contentId = data["contentId"] as? String,
            contentType = data["contentType"] as? String,
            category = data["category"] as? String,
            fromSource = data["fromSource"] as? String,
            strategy = data["strategy"] as? String,
            subClassId = data["subClassId"] as? String,
            flag = data["flag"] as? String,
            toDestination = data["toDestination"] as? String,
            style = data["style"] as? String,
            container = data["container"] as? String
        )
    }

    /**
     * IAP events read snake_case keys such as "pay_show_name" and "unit_id", unlike the camelCase
     * keys of the other events, while the tracker parameters stay camelCase.
     */
    private fun trackIapShow(eventName: String, data: Map<*, *>) {
        EventTracker.logIapShow(
            name = eventName,
            payShowName = data["pay_show_name"] as? String,
            category = data["category"] as? String,
            style = data["style"] as? String,
            type = data["type"] as? String,
            from = data["from"] as? String,
            guideStyle = data["guide_style"] as? String,
            guideType = data["guide_type"] as? String,
            guideContainer = data["guide_container"] as? String,
            unitId = data["unit_id"] as? String,
            strategyId = data["strategy_id"] as? String,
            guideClickName = data["guide_click_name"] as? String,
            flag = data["flag"] as? String
        )
    }

    /**
     * amount is matched only as Double; an amount sent as a whole number of another type becomes
     * null.
     */
    private fun trackIapClick(eventName: String, data: Map<*, *>) {
        EventTracker.logIapClick(
            name = eventName,
            category = data["category"] as? String,
            style = data["style"] as? String,
            type = data["type"] as? String,
            from = data["from"] as? String,
            guideStyle = data["guide_style"] as? String,
            guideType = data["guide_type"] as? String,
            guideContainer = data["guide_container"] as? String,
            unitId = data["unit_id"] as? String,
            strategyId = data["strategy_id"] as? String,
            guideClickName = data["guide_click_name"] as? String,
            flag = data["flag"] as? String,
            payType = data["pay_type"] as? String,
            productId = data["product_id"] as? String,
            amount = data["amount"] as? Double
        )
    }

    /**
     * The payment result is read from "result_code", while logOperation and logClick read
     * "resultCode".
     */
    private fun trackIapPayment(eventName: String, data: Map<*, *>) {
        EventTracker.logIapPayment(
            name = eventName,
            category = data["category"] as? String,
            style = data["style"] as? String,
            type = data["type"] as? String,
            from = data["from"] as? String,
            guideStyle = data["guide_style"] as? String,
            guideType = data["guide_type"] as? String,
            guideContainer = data["guide_container"] as? String,
            unitId = data["unit_id"] as? String,
            strategyId = data["strategy_id"] as? String,
            guideClickName = data["guide_click_name"] as? String,
            flag = data["flag"] as? String,
            payType = data["pay_type"] as? String,
            resultCode = data["result_code"] as? String,
            productId = data["product_id"] as? String,
            amount = data["amount"] as? Double
        )
    }

    /**
     * Builds a fresh AdjustEvent for each call; eventName is used as given, so it must already be
     * the token Adjust expects.
     */
    private fun trackAdjustEvent(eventName: String) {
        val event = AdjustEvent(eventName)
        Adjust.trackEvent(event)
    }
}
