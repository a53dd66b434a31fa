/*
 * Downloads a URL to a file with a blocking OkHttp GET and reports the outcome only through log
 * calls.
 */
package sdk.web.core.download;

import static sdk.web.core.util.LogUtils.log;

import com.telvivo.web.webprocess.WebUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader {

    /**
     * Blocks the calling thread until the whole body is written. Headers must not be null.
     * Failures are logged and never thrown, so callers cannot tell success from failure by the
     * return; a body cut off partway leaves no file behind.
     */
    public static final void downloadFile(String url, Map<String, String> headers, File file) {
        Request.Builder builder = new Request.Builder();
        if (!headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.url(url)
                .get()
                .build();
        // A new client is built for each download, allowing 15 s to connect and 30 s of inactivity
        // on reads or writes.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        Call call = httpClient.newCall(request);
        try {
            // Taken before execute, so the logged duration in milliseconds includes connecting and
            // waiting for the response, not just copying the body.
            long startTime = System.currentTimeMillis();
            Response response = call.execute();
            // A non-2xx status returns before the output stream is opened, so an existing file at
            // that path is left as it was.
            if (!response.isSuccessful()) {
                log("下载失败 -->ERROR_CODE_HTTP_RESPONSE_FAIL " + response.code(), WebUtil.INSTANCE.getTag());
                return;
            }
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                ResponseBody body = response.body();
                // A null body throws here and lands in the catch below, which deletes the file.
                Intrinsics.checkNotNull(body);
                inputStream = body.byteStream();
                ResponseBody lengthBody = response.body();
                Intrinsics.checkNotNull(lengthBody);
                lengthBody.contentLength();
                byte[] buf = new byte[2048];
                int len;
                // Opening the stream truncates any existing file, so a failure from here on also
                // loses the old contents.
                fos = new FileOutputStream(file);
                // Only len bytes are written because the last read may fill part of the buffer: a
                // 5000-byte body is read as 2048, 2048 and 904 bytes.
                while ((len = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                log("下载成功 --> " + response, WebUtil.INSTANCE.getTag());
                log("本次下载耗时：" + (System.currentTimeMillis() - startTime), WebUtil.INSTANCE.getTag());
            } catch (Exception ignore) {
                log("下载失败 --> exception on requestSync get null", WebUtil.INSTANCE.getTag());
                file.delete();
            } finally {
                // Each stream is closed in its own try, so a failing close on one still lets the
                // other close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e) {
            // Failures of execute itself, such as connection errors or timeouts, end here and
            // leave the file untouched.
            log("下载失败 -->exception on requestSync: " + e.getMessage(), WebUtil.INSTANCE.getTag());
        }
    }
}
