package app.api;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import app.options.Policy;
import app.options.RequestInfo;
import sdk.api.core.callback.ResultCallback;

/** Collects a request's address, body, handler and parser; build makes the request. */
public final class RequestBuilder2 {
    final OkHttpClient client;
    String url;
    int timeout;
    RequestBody body;
    ResultCallback handler;
    ResponseParser<?> parser;
    RequestInfo info;
    Policy policy;

    public RequestBuilder2(OkHttpClient client) {
        this.client = client;
    }

    public void withUrl(String url) {
        this.url = url;
    }

    /** Connect timeout in milliseconds. */
    public void withTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void withBody(RequestBody body) {
        this.body = body;
    }

    public void withHandler(ResultCallback<?> handler) {
        this.handler = handler;
    }

    public void withParser(ResponseParser<?> parser) {
        this.parser = parser;
    }

    public void withInfo(RequestInfo info) {
        this.info = info;
    }

    public void withPolicy(Policy policy) {
        this.policy = policy;
    }

    public ApiRequest build() {
        return url == null || parser == null ? null : new ApiRequest(this);
    }
}
