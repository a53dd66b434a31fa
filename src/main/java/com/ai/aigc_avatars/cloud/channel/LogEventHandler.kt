/*
 * Takes Flutter method-channel calls, reads the "name" argument, and routes each call by its
 * method name to an analytics logger, to Adjust, or to the AI task tracker. The whole argument map
 * is passed to a private track method. That method pulls each field out with a safe cast, so a
 * missing key or a value of the wrong type is sent on as null. Most branches reply success(null)
 * once the logging call returns, and an unknown method gets notImplemented. Any exception thrown
 * along the way is caught and dropped.
 */
package com.ai.aigc_avatars.cloud.channel

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import sdk.core.analytics.events.AnalyticsEvents
import ai.task.tracking.core.AiTaskTracker

/**
 * 日志和事件处理器
 * 处理各种事件跟踪和日志记录
 */
class LogEventHandler : MethodChannel.MethodCallHandler {

    /**
     * When "name" is absent the method returns before any branch runs and sends no reply.
     * Exceptions from casts or from the logging libraries end in the empty catch block.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            val eventName = call.argument<String>("name") ?: return
            // This map still holds "name" and any other keys the Dart side sent. Each track method
            // reads only the keys it knows and ignores the rest.
            val eventData = call.arguments as Map<*, *>

            // Each branch calls its tracker first and replies only after it returns. So an
            // exception inside a tracker skips the success reply.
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
                    // Only the event name reaches Adjust. Any other arguments in the map are not
                    // used.
                    trackAdjustEvent(eventName)
                    result.success(null)
                }

                "logAITaskStart" -> {
                    // Only the task name is passed here. The success and fail branches below pass
                    // the same "name" value to AiTaskTracker.
                    AiTaskTracker.startTask(eventName)
                    result.success(null)
                }

                "logAITaskSuccess" -> {
                    // An absent duration is reported as 0. The value is read as an Int, unlike the
                    // Number-to-Long conversion in trackShow.
                    val duration = call.argument<Int>("duration") ?: 0
                    val errorCode = call.argument<String>("errorCode")
                    val errorMsg = call.argument<String>("errorMsg")

                    // The bundle holds only the keys that arrived. With neither errorCode nor
                    // errorMsg present it is empty.
                    val extras = Bundle().apply {
                        errorCode?.let { putString("error_code_s", it) }
                        errorMsg?.let { putString("error_msg_s", it) }
                    }
                    AiTaskTracker.successTask(eventName, duration, extras)
                    result.success(null)
                }

                "logAITaskFail" -> {
                    val duration = call.argument<Int>("duration") ?: 0
                    // Unlike the success branch, missing error fields are sent as empty strings
                    // instead of being left out.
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
     * Arguments are positional, so each value must sit at the same index as the matching parameter
     * of the called logger. Every field is optional and becomes null when absent or not a String.
     */
    private fun trackPageShow(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logDialogEvent(
            eventName,
            data["from"] as? String,
            data["type"] as? String,
            data["text"] as? String,
            data["animation"] as? String,
            data["style"] as? String,
            data["container"] as? String,
            data["flag"] as? String,
            data["trigger"] as? String
        )
    }

    /**
     * duration and interval accept any numeric type and are passed on as Long; a value of any
     * other type becomes null.
     */
    private fun trackShow(eventName: String, data: Map<*, *>) {
        // The two numeric fields are widened to Long. For example, an Int duration of 1500 and a
        // Long interval of 3000 both arrive as Long, while "1500" as a String becomes null.
        AnalyticsEvents.logTimedEvent(
            eventName,
            data["from"] as? String,
            data["type"] as? String,
            data["text"] as? String,
            data["animation"] as? String,
            data["style"] as? String,
            (data["duration"] as? Number)?.toLong(),
            data["container"] as? String,
            data["flag"] as? String,
            (data["interval"] as? Number)?.toLong(),
            data["contentId"] as? String
        )
    }

    /**
     * fromXPosition accepts any numeric type and is passed on as Long; other types become null.
     */
    private fun trackOperation(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logTransition(
            eventName,
            data["from"] as? String,
            data["category"] as? String,
            data["fromPosition"] as? String,
            data["toPosition"] as? String,
            data["url"] as? String,
            data["type"] as? String,
            data["animation"] as? String,
            data["resultCode"] as? String,
            data["trigger"] as? String,
            data["action"] as? String,
            data["packageName"] as? String,
            data["text"] as? String,
            data["container"] as? String,
            (data["fromXPosition"] as? Number)?.toLong(),
            data["flag"] as? String,
            data["style"] as? String
        )
    }

    /**
     * selectionPosition is cast straight to Int, with no Number conversion. An Int 3 passes, but a
     * Long or Double value arrives as null.
     */
    private fun trackClick(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logContentAction(
            eventName,
            data["from"] as? String,
            data["category"] as? String,
            data["type"] as? String,
            data["text"] as? String,
            data["url"] as? String,
            data["style"] as? String,
            data["animation"] as? String,
            data["id"] as? String,
            data["flag"] as? String,
            data["container"] as? String,
            data["packageName"] as? String,
            data["selectionPosition"] as? Int,
            data["resultCode"] as? String,
            data["position"] as? String,
            data["toDestination"] as? String,
            data["contentId"] as? String
        )
    }

    /**
     * Card impressions read the same content keys as trackContentClick. Here partnerId comes
     * before flag, and no "type" key is read.
     */
    private fun trackContentShow(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logCardImpression(
            eventName,
            data["container"] as? String,
            data["contentId"] as? String,
            data["subClassId"] as? String,
            data["position"] as? String,
            data["fromSource"] as? String,
            data["sessionId"] as? String,
            data["category"] as? String,
            data["strategy"] as? String,
            data["contentType"] as? String,
            data["partnerId"] as? String,
            data["flag"] as? String,
            data["style"] as? String
        )
    }

    private fun trackContentClick(eventName: String, data: Map<*, *>) {
        // flag is passed before partnerId here, and "type" is read as well. Since the arguments
        // are positional, the order must match logContentImpression's own parameter order.
        AnalyticsEvents.logContentImpression(
            eventName,
            data["container"] as? String,
            data["contentId"] as? String,
            data["subClassId"] as? String,
            data["position"] as? String,
            data["fromSource"] as? String,
            data["sessionId"] as? String,
            data["category"] as? String,
            data["strategy"] as? String,
            data["contentType"] as? String,
            data["flag"] as? String,
            data["partnerId"] as? String,
            data["type"] as? String,
            data["style"] as? String
        )
    }

    /**
     * Reads no "from" key and uses "fromSource" instead, like the other content events.
     */
    private fun trackContentShare(eventName: String, data: Map<*, *>) {
        // The tenth argument is always null. No key from the map feeds it.
        AnalyticsEvents.logRecommendClick(
            eventName,
            data["contentId"] as? String,
            data["contentType"] as? String,
            data["category"] as? String,
            data["fromSource"] as? String,
            data["strategy"] as? String,
            data["subClassId"] as? String,
            data["flag"] as? String,
            data["toDestination"] as? String,
            null,
            data["style"] as? String,
            data["container"] as? String
        )
    }

    /**
     * IAP events read snake_case keys such as "pay_show_name" and "unit_id", unlike the camelCase
     * keys of the other events.
     */
    private fun trackIapShow(eventName: String, data: Map<*, *>) {
        // pay_show_name is read only by this show event. Category, style, type and from keep their
        // plain names beside the snake_case guide_* fields.
        AnalyticsEvents.logPayGuideShow(
            eventName,
            data["pay_show_name"] as? String,
            data["category"] as? String,
            data["style"] as? String,
            data["type"] as? String,
            data["from"] as? String,
            data["guide_style"] as? String,
            data["guide_type"] as? String,
            data["guide_container"] as? String,
            data["unit_id"] as? String,
            data["strategy_id"] as? String,
            data["guide_click_name"] as? String,
            data["flag"] as? String
        )
    }

    /**
     * amount is taken only when it is already a Double. A Dart double such as 4.99 passes, but a
     * whole number sent as a Dart int, such as 5, arrives as null.
     */
    private fun trackIapClick(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logPayGuide(
            eventName,
            data["category"] as? String,
            data["style"] as? String,
            data["type"] as? String,
            data["from"] as? String,
            data["guide_style"] as? String,
            data["guide_type"] as? String,
            data["guide_container"] as? String,
            data["unit_id"] as? String,
            data["strategy_id"] as? String,
            data["guide_click_name"] as? String,
            data["flag"] as? String,
            data["pay_type"] as? String,
            data["product_id"] as? String,
            data["amount"] as? Double
        )
    }

    /**
     * Uses the snake_case key "result_code", whereas trackOperation and trackClick read
     * "resultCode". The rest of the payload matches trackIapClick, with the result code added
     * before product_id.
     */
    private fun trackIapPayment(eventName: String, data: Map<*, *>) {
        AnalyticsEvents.logPayResult(
            eventName,
            data["category"] as? String,
            data["style"] as? String,
            data["type"] as? String,
            data["from"] as? String,
            data["guide_style"] as? String,
            data["guide_type"] as? String,
            data["guide_container"] as? String,
            data["unit_id"] as? String,
            data["strategy_id"] as? String,
            data["guide_click_name"] as? String,
            data["flag"] as? String,
            data["pay_type"] as? String,
            data["result_code"] as? String,
            data["product_id"] as? String,
            data["amount"] as? Double
        )
    }

    /**
     * The event name serves as the Adjust event token. No revenue, callback or partner parameters
     * are attached.
     */
    private fun trackAdjustEvent(eventName: String) {
        val event = AdjustEvent(eventName)
        Adjust.trackEvent(event)
    }
}
