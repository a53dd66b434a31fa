/*
 * Answers web-page bridge calls by method name, reading login, user and VIP state and passing each
 * result to the supplied callback. Most branches reply synchronously on the calling thread. isVip
 * queries on IO and replies on Main, and logout replies later through LoginCallback. Unknown
 * methods get notImplemented, while getOrderList sends no reply at all.
 */
package com.ai.aigc_avatars.bridge

import app.account.LoginCallback as AccountCallback
import app.account.LoginManager
import app.account.LogoutInfo
import com.ai.aigc_avatars.access.AccessGate
import com.ai.vip.VipNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.referrer.AppContextHolder
import web.bridge.core.api.JsBridge
import web.bridge.core.api.JsMessage

// 桥接回调。
class JsBridgeHandler : JsBridge.Handler {

    override fun handle(message: JsMessage, callback: JsBridge.Callback) {
        when (message.method) {
            "getCookies" -> {
                val value = LoginManager.INSTANCE.getStoredValue(AppContextHolder.getContext(), "")
                callback.onResult(value)
            }

            "getUserId" -> {
                // getUserId turns a null token into "". getLoginNumber passes the same call's
                // result through unchanged, so it may send null.
                val userId = LoginManager.INSTANCE.getTokenOrLogin(null) ?: ""
                callback.onResult(userId)
            }

            "getLoginNumber" -> {
                callback.onResult(LoginManager.INSTANCE.getTokenOrLogin(null))
            }

            "getUserInfo" -> {
                val userInfo = LoginManager.INSTANCE.getStoredUser()
                // When no user is stored, the result is null rather than JSON.
                callback.onResult(userInfo?.toJson())
            }

            "isVip" -> {
                // Each call creates a new IO scope. The VIP result is switched to Dispatchers.Main
                // before onResult is called.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    val isVip = AccessGate.instance.isVipUser()
                    val main = Dispatchers.Main
                    withContext(main) {
                        callback.onResult(isVip)
                    }
                }
            }

            "isUserForceIapMode" -> {
                // isUserForceIapMode reports whether login is needed.
                callback.onResult(LoginManager.INSTANCE.isNeedLogin())
            }

            "getVipInfo" -> {
                callback.onResult(VipNavigator.INSTANCE.getVipState().toJson())
            }

            "logout" -> {
                // The bridge reply is sent later by LoginCallback, once refreshSession reports
                // success or an error.
                LoginManager.INSTANCE.refreshSession(
                    AppContextHolder.getContext(),
                    LoginCallback(callback)
                )
            }

            "getOrderList" -> {}
            else -> callback.notImplemented()
        }
    }

    /**
     * Turns each outcome into LogoutInfo JSON: true with the message on success, false with the
     * message on error, and the error code is dropped. onStart and onFinish send nothing.
     */
    class LoginCallback(
        private val callback: JsBridge.Callback
    ) : AccountCallback {
        override fun onStart() {}
        override fun onSuccess(msg: String?) {
            callback.onResult(LogoutInfo(true, msg).toJson())
        }
        override fun onError(code: Int?, msg: String?) {
            callback.onResult(LogoutInfo(false, msg).toJson())
        }
        override fun onFinish() {}
    }
}
