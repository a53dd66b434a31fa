/*
 * Builds and runs HTTP requests through HttpClients: a batch upload and a log send. Both methods
 * first need an Application from SessionManager's context. When there is none, they report code
 * -102 with an empty message to the callback. Both then take a URL from DeviceIdentity and use it
 * only when it is non-empty and starts with a decoded prefix. Otherwise the SDK event listener
 * receives event 1 with the URL and the thread name. An accepted URL goes into a RequestBuilder2
 * with timeout 1002 and a parser that matches the callback's result type.
 */
package app.request;

import android.app.Application;
import android.os.Bundle;

import java.util.Map;

import okhttp3.FormBody;

import app.api.ApiRequest;
import app.api.RequestBuilder2;
import ads.init.StringDecryptor;
import app.referrer.AppContextHolder;
import app.net.http.request.RequestParams;
import app.identity.DeviceIdentity;
import app.network.client.HttpClients;
import app.options.Policy;
import app.options.RequestInfo;
import app.parser.StringParser;
import app.result.BatchParser;
import app.sdk.account.SdkEventListener;
import sdk.api.core.callback.ResultCallback;
import logger.core.data.entity.LogRecord;

public final class RequestSender {

    public static final RequestSender INSTANCE = new RequestSender();

    public final void postBatch(int id, Map<String, String> params, ResultCallback<LogRecord> interceptor) {
        System.currentTimeMillis();
        // RequestInfo and Policy are created fresh for each call and attached to the builder
        // unchanged.
        RequestInfo info = new RequestInfo();
        Policy policy = new Policy();
        AppContextHolder appContext = SessionManager.INSTANCE.getAppContext();
        Application application = appContext != null ? appContext.getApplication() : null;
        // -102 is the code for a missing Application; FlushTask's callback then empties its queue
        // right away.
        if (application == null) {
            if (interceptor != null) {
                interceptor.onFailure(-102, "");
            }
        } else {
            String name = DeviceIdentity.INSTANCE.getAnonymousId();
            boolean isEmpty = name.length() == 0;
            // The empty check comes first, so an empty identity goes straight to the listener
            // path.
            if (isEmpty || !name.startsWith(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                SdkEventListener callback = SessionManager.INSTANCE.getCallback();
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), name);
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), Thread.currentThread().getName());
                    // Event code 1 carries the rejected URL and the calling thread's name.
                    callback.onEvent(1, bundle);
                }
            } else {
                RequestBuilder2 builder = HttpClients.get(application).newRequest();
                // A null builder or a null built request means nothing is sent.
                if (builder != null) {
                    builder.withUrl(name);
                    builder.withTimeout(1002);
                    // RequestParams builds the body from the task id and the caller's parameter
                    // map.
                    builder.withBody(RequestParams.buildRequestBody(id, params));
                    builder.withHandler(interceptor);
                    // BatchParser gets the same id as the body.
                    builder.withParser(new BatchParser(id));
                    builder.withInfo(info);
                    builder.withPolicy(policy);
                    ApiRequest request = builder.build();
                    if (request != null) {
                        request.run();
                    }
                }
            }
        }
    }

    /**
     * Uses the same checks as postBatch, but the URL is the device identifier, the body is a form
     * of common parameters, a StringParser reads the response, and the log record travels in
     * RequestInfo; no Policy is set.
     */
    public final void sendLog(LogRecord logRecord, ResultCallback<String> interceptor) {
        AppContextHolder appContext = SessionManager.INSTANCE.getAppContext();
        Application application = appContext != null ? appContext.getApplication() : null;
        if (application == null) {
            if (interceptor != null) {
                interceptor.onFailure(-102, "");
            }
        } else {
            String name = DeviceIdentity.INSTANCE.getDeviceIdentifier();
            boolean isEmpty = name.length() == 0;
            if (isEmpty || !name.startsWith(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                SdkEventListener callback = SessionManager.INSTANCE.getCallback();
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), name);
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), Thread.currentThread().getName());
                    callback.onEvent(1, bundle);
                }
            } else {
                RequestBuilder2 builder = HttpClients.get(application).newRequest();
                if (builder != null) {
                    builder.withUrl(name);
                    builder.withTimeout(1002);
                    // The form body holds only the common parameters that RequestParams adds.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    RequestParams.addCommonParams(formBuilder);
                    builder.withBody(formBuilder.build());
                    builder.withHandler(interceptor);
                    builder.withParser(new StringParser());
                    RequestInfo info = new RequestInfo();
                    // The record is carried in RequestInfo, not in the body.
                    info.setRecord(logRecord);
                    builder.withInfo(info);
                    ApiRequest request = builder.build();
                    if (request != null) {
                        request.run();
                    }
                }
            }
        }
    }
}
