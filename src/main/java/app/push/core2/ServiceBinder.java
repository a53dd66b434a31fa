/*
 * Binds this device's push token to the push server and keeps the outcome in KeyValueStore. init
 * captures the app Context on the shared executor, sets up HttpUtil and calls restoreBinding.
 * Until then bindWithToken does nothing, because context is null. restoreBinding reads the stored
 * token, pending token, version and bind time to decide whether a bind is due. bind posts a
 * BindDeviceRequest whose callback updates those keys and the bound flag.
 */
package app.push.core2;

import BELSABEX.BindDeviceRequest;
import BELSABEX.ResultCallback;
import BELSABEX.ExecutorHolder;
import BELSABEX.HttpUtil;
import BELSABEX.ResultCallback2;
import BELSABEX.LazyValue;
import BELSABEX.Listener;
import BELSABEX.ResponseData;
import BELSABEX.KeyValueStore;

import analytics.sdk.core.ValueReader;

import app.referrer.ReferrerStore;
import app.push.bridge.EventKeys;
import app.referrer.AppContextHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * ServiceBinder服务绑定
 */
public class ServiceBinder {
    private static final LazyValue<ServiceBinder> instanceHolder = new LazyValue<ServiceBinder>() {
        @Override
        protected ServiceBinder create() {
            return new ServiceBinder();
        }
    };

    private Context context;
    /**
     * Lives in memory only: it starts false in each process, is set by the bind callback, and is
     * read by restoreBinding and the screen-on receiver.
     */
    private boolean bound = false;

    private ServiceBinder() {
    }

    public static ServiceBinder getInstance() {
        return instanceHolder.get();
    }

    /**
     * 判断是否过期
     */
    private boolean isBindExpired() {
        // The bind counts as expired when its stored time is in the future or at least the
        // configured number of hours old. A missing time counts as 0 and is therefore expired, but
        // an unparsable time returns false. With the default of 8 hours, a bind 28800000 ms old is
        // expired.
        long currentTime = System.currentTimeMillis();
        String time = KeyValueStore.getValue(AppContextHolder.getContext(), "_bind_with_service");
        long lastTime;
        try {
            lastTime = TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
        } catch (Exception e) {
            return false;
        }
        int param = ValueReader.getInt2("7HEPjZR", 8);
        return currentTime < lastTime || currentTime - lastTime >= param * 60 * 60 * 1000;
    }

    private void reportBindError() {
        final Bundle bundle = new Bundle();
        bundle.putString(EventKeys.NAME, "_push");
        bundle.putString(EventKeys.ACTION, "bind");
        bundle.putString(EventKeys.CATEGORY, "category_jpush");
        bundle.putString(EventKeys.RESULT_CODE, "error");
        PushManager.getListener().onEvent(EventKeys.APP_ID, bundle);
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * 初始化
     */
    public void init() {
        // context is set only when this task runs, so bindWithToken calls made before that return
        // without binding.
        ExecutorHolder.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                //初始化context
                context = AppContextHolder.getContext();
                //初始化http
                HttpUtil.init();
                //恢复绑定数据
                restoreBinding();
            }
        });
    }

    /**
     * bind with token
     */
    public void bindWithToken(final String token) {
        // The channel from ReferrerStore serves as the deviceId and must be non-empty; the task
        // resolves it again.
        if (context == null
                || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(ReferrerStore.resolveChannel())) {
            return;
        }
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                bind(context, ReferrerStore.resolveChannel(), token);
            }
        });
    }

    /**
     * bind
     */
    public void bind(@NonNull Context context, final String deviceId, final String token) {
        final ResultCallback2 callback = new ResultCallback2(context) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optInt yields 0 when error_code is absent, so a response without it counts as
                // success.
                int errno = jsonObject.optInt("error_code");
                if (errno == 0) {
                    // The token moves from _update_token to _token, and the bind time and app
                    // version code are stored. restoreBinding uses these to skip binding until
                    // expiry or a version change.
                    KeyValueStore.saveValue("_bind_with_service", "" + System.currentTimeMillis());
                    KeyValueStore.saveValue("_update_token", "");
                    KeyValueStore.saveValue("_token", token);
                    KeyValueStore.saveValue("_bind_version", "" + AppContextHolder.getVersionCode());
                    bound = true;

                    final Bundle bundle = new Bundle();
                    bundle.putString(EventKeys.NAME, "_push");
                    bundle.putString(EventKeys.ACTION, "bind");
                    bundle.putString(EventKeys.CATEGORY, "category_jpush");
                    bundle.putString(EventKeys.RESULT_CODE, "server");
                    PushManager.getListener().onEvent(EventKeys.APP_ID, bundle);
                } else {
                    // A non-zero error_code clears bound but reports no event; bind errors are
                    // reported only from onError.
                    bound = false;
                }
            }

            @Override
            public void onError(Exception e) {
                bound = false;
                reportBindError();
            }
        };
        // Empty tokens, and tokens of 512 or more characters, go straight to onError, which clears
        // bound and reports an error with no request sent.
        if (TextUtils.isEmpty(token) || token.length() >= 512) {
            callback.onError(new Exception("the token is illegal"));
            return;
        }
        Listener<ResponseData> successListener = callback.getSuccessListener();
        ResultCallback errorListener = callback.getErrorListener();
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(context, deviceId, token);
        HttpUtil.post2(bindDeviceRequest, successListener, errorListener);
    }

    /**
     * 恢复绑定相关数据
     */
    public void restoreBinding() {
        if (TextUtils.isEmpty(ReferrerStore.resolveChannel())) {
            return;
        }
        if (bound) {
            //已经绑定
            return;
        }
        // A stored _token means an earlier successful bind and is rebound only after expiry.
        // Otherwise, a pending _update_token is bound once expired, which holds right after a
        // version change because the bind time was cleared.
        String token = KeyValueStore.getValue(AppContextHolder.getContext(), "_token");
        String multiURL = KeyValueStore.getValue(AppContextHolder.getContext(), "_bind_version");
        // 应用版本变化后，token 转为待更新并清除绑定时间
        if (!TextUtils.isEmpty(multiURL) && AppContextHolder.getVersionCode() != Integer.parseInt(multiURL)) {
            KeyValueStore.saveValue("_update_token", token);
            KeyValueStore.saveValue("_token", "");
            KeyValueStore.saveValue("_bind_with_service", "");
            token = null;
        }
        if (!TextUtils.isEmpty(token)) {
            if (isBindExpired()) {
                bindWithToken(token);
            }
            return;
        }
        if (!isBindExpired()) {
            //未过期
            return;
        }
        //从token 如果有数据则发送请求
        String updateToken = KeyValueStore.getValue(AppContextHolder.getContext(), "_update_token");
        if (TextUtils.isEmpty(updateToken)) {
            return;
        }
        bindWithToken(updateToken);
    }

}
