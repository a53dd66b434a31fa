/*
 * Adapts HttpUtil's pair of callbacks into one abstract class. getSuccessListener returns a fixed
 * adapter that forwards the parsed JSON to onSuccess. getErrorListener returns one that forwards
 * the HttpException to onError. These suit post2's listener and resultCallback parameters, so
 * subclasses only implement onSuccess and onError.
 */
package BELSABEX;

import android.content.Context;

import org.json.JSONObject;

public abstract class ResultCallback2 {
    public Context context;

    public abstract void onError(Exception exc);

    public abstract void onSuccess(JSONObject json);

    private Listener<ResponseData> successListener = new Listener<ResponseData>() {
        @Override
        public void accept(ResponseData responseData) {
            ResultCallback2.this.onSuccess(responseData.json);
        }
    };
    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(HttpException httpException) {
            ResultCallback2.this.onError(httpException);
        }
    };

    public ResultCallback2(Context context) {
        this.context = context;
    }

    public Listener<ResponseData> getSuccessListener() {
        return this.successListener;
    }

    public ResultCallback getErrorListener() {
        return this.errorListener;
    }
}
