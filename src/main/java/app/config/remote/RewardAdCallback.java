/*
 * A parser that ignores the reply: each parse yields an ApiResult wrapping a fresh empty Object.
 */
package app.config.remote;

import java.io.IOException;

import okhttp3.Response;

import app.adapter.registry.StringDecoder;

public class RewardAdCallback extends BaseResponseParser<Object> {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Neither bytes nor str is read, so even a null or failed body still gives a value result.
     */
    public static ApiResult<Object> buildResult(byte[] bytes, String str) {
        return new ApiResult<>(new Object());
    }

    @Override
    protected ApiResult<Object> parseResponse(Response response) {
        byte[] bytes = null;
        try {
            bytes = response.body().bytes();
        } catch (IOException e) {
        }
        return buildResult(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
