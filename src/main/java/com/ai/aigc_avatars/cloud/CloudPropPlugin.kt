package com.ai.aigc_avatars.cloud

import cloudconfig.remote.core.CloudConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CloudPropPlugin : FlutterPlugin, MethodChannel.MethodCallHandler{
    /**
     * Set when the plugin attaches to an engine and cleared on detach, so it is null between those
     * two calls.
     */
    private var channel: MethodChannel? = null

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is unregistered before the reference is dropped, so the engine no longer
        // routes calls to this instance.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must open a channel with this same name for its calls to reach this
        // handler.
        channel = MethodChannel(binding.binaryMessenger, "cloud")
        channel!!.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // A call with null or non-map arguments fails this cast and ends in the outer catch
            // with code "catch exception".
            val argument = call.arguments as Map<*, *>
            val key = argument["key"] as? String
            // The key is checked before the method name, so any call without a string key gets
            // error "-2", including calls that would otherwise be not implemented.
            if (key == null) {
                result.error("-2", "key is null", "please pass key for cloud")
                return
            }
            if (call.method == "cloud_prop") {
                try {
                    // A missing or non-string type fails this cast and is reported by the inner
                    // catch as "-2".
                    val type = argument["type"] as String
                    when (type) {
                        "string" -> {
                            result.success(CloudConfig.getString(key, argument["defValue"] as? String))
                        }
                        "int" -> {
                            // A default of the wrong boxed type, such as a Long sent for "int",
                            // is silently replaced by zero rather than rejected.
                            result.success(CloudConfig.getInt(key, argument["defValue"] as? Int ?: 0))
                        }
                        "long" -> {
                            // Any numeric default is accepted and widened, so an Int 5 sent from
                            // Dart becomes 5L.
                            result.success(CloudConfig.getLong(key, (argument["defValue"] as? Number)?.toLong() ?: 0L))
                        }
                        "boolean" -> {
                            // Boolean props are stored as strings; fall back to the default if the value is not a boolean literal
                            val defValue = argument["defValue"] as? Boolean ?: false
                            val defValueString = defValue.toString()
                            val value = CloudConfig.getString(key, defValueString)
                            when (value) {
                                "true" -> {
                                    result.success(true)
                                }
                                "false" -> {
                                    result.success(false)
                                }
                                else -> {
                                    // defValueString is always "true" or "false", so this returns
                                    // the default; for example, a stored "yes" with default true
                                    // gives true.
                                    result.success(defValueString.toBoolean())
                                }
                            }
                        }
                        "double" -> {
                            // Only a Double default is kept; an integer default such as 1 becomes
                            // 0.0.
                            result.success(CloudConfig.getDouble(key, argument["defValue"] as? Double ?: 0.0))
                        }
                        else -> {
                            result.error("-1", "type not found", "please pass type for cloud")
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Uses the same "-2" code as the missing-key error, so callers cannot tell the
                    // two apart by code alone.
                    result.error("-2", e.message, null)
                }
            } else {
                result.notImplemented()
            }
        } catch (e: Exception) {
            result.error("catch exception", e.message, null)
        }
    }
}
