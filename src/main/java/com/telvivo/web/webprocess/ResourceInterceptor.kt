/*
 * Answers WebView resource requests from local sources. An mp4 request is served from a raw
 * resource or an asset when WebUtil configures one. Any other request is downloaded once into a
 * disk cache and then served from the cached file. The choice of path depends on the shared
 * WebUtil.cacheMode and WebUtil.lastUrl values, which are read on every call. Returning null lets
 * the WebView load the resource itself, and downloads block the calling thread for the whole
 * transfer.
 */
package com.telvivo.web.webprocess

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import sdk.web.core.download.FileDownloader
import sdk.web.core.util.CacheDirs
import sdk.web.core.util.LogUtils

object ResourceInterceptor {


    /**
     * 获取文件扩展名
     */
    private fun fileExtension(url: String): String {
        // Returns an empty string for a blank URL, for the text null, or when the lookup throws.
        var ext = ""
        try {
            if (!url.isBlank() && url != "null") {
                ext = MimeTypeMap.getFileExtensionFromUrl(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ext
    }

    /**
     * 获取mimetype
     */
    private fun getMimeType(url: String): String {
        try {
            val ext = fileExtension(url)
            if (!ext.isBlank() && ext != "null") {
                if (ext == "json") {
                    return "application/json"
                }
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "*/*"
    }

    /**
     * 配置了本地视频时 mp4 请求替换为本地视频，其余资源走磁盘缓存
     */
    fun shouldInterceptRequest(
        context: Context?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        val mimeType = getMimeType(url)
        // A cacheMode of -1 is treated as no raw resource; a raw resource id wins over an asset
        // path when both are set.
        if (WebUtil.cacheMode != -1 || WebUtil.lastUrl.isNotEmpty()) {
            if (mimeType == "video/mp4") {
                LogUtils.log(
                    "mVideoPath == " + WebUtil.lastUrl + "  mRawId == " + WebUtil.cacheMode,
                    WebUtil.TAG
                )


                var inputStream: InputStream? = null
                try {
                    if (WebUtil.cacheMode != -1) {
                        inputStream = context?.resources?.openRawResource(WebUtil.cacheMode)
                    } else if (WebUtil.lastUrl.isNotEmpty()) {
                        inputStream = context?.assets?.open(WebUtil.lastUrl)
                    }
                    var response: WebResourceResponse? = null
                    if (inputStream != null) {
                        LogUtils.log(
                            mimeType + " 存在" + mimeType + " 本地视频文件,替换视频资源",
                            WebUtil.TAG
                        )
                        response = WebResourceResponse(mimeType, "UTF-8", inputStream)
                        response.responseHeaders =
                            mapOf("access-control-allow-origin" to "*")
                    }
                    // Null when context is null or no source was opened; the request is then not
                    // served from the cache either, because this branch returns before that code.
                    return response
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failure while opening also returns null here instead of falling through to the
                // cache.
                return null
            }
        }


        val cachePath: String?
        cachePath = context?.let { CacheDirs.INSTANCE.getCacheDirectory(it, "web_cache") }

        LogUtils.log(
            "url --> " + url + "   " + url.encodeUtf8().md5().hex(),
            WebUtil.TAG
        )


        // Files are keyed by the hex MD5 of the full URL; the success- prefix marks a finished
        // download, because data is first written under the unprefixed name and renamed only after
        // downloadFile returns.
        val cacheFile = File(cachePath + File.separator + "success-" + url.encodeUtf8().md5().hex())
        if (!(cacheFile.exists() && cacheFile.isFile)) {
            val cacheFile1 =
                File(cachePath + File.separator + url.encodeUtf8().md5().hex())

            // Blocks the calling thread until the download into cacheFile1 finishes or throws.
            runBlocking {
                try {
                    // a part left by a download that never finished must not be renamed below
                    cacheFile1.delete()
                    FileDownloader.downloadFile(
                        url, request.requestHeaders,
                        cacheFile1
                    )
                    cacheFile1.renameTo(cacheFile)
                } catch (e: Exception) {
                    LogUtils.log(
                        "发生异常删除文件",
                        WebUtil.TAG
                    )
                    // The partial download is removed now; deleteOnExit only removes the
                    // success file when the JVM exits.
                    cacheFile1.delete()
                    cacheFile.deleteOnExit()
                    e.printStackTrace()
                }
            }
        }



        if (mimeType != "*/*" && cacheFile.exists() && cacheFile.isFile && cacheFile.length() > 0) {
            LogUtils.log(
                "$mimeType 存在 $mimeType 缓存文件,替换资源",
                WebUtil.TAG
            )
            val bufferedInputStream = BufferedInputStream(FileInputStream(cacheFile))
            val resourceResponse =
                WebResourceResponse(mimeType, "UTF-8", bufferedInputStream)
            resourceResponse.responseHeaders =
                mapOf("access-control-allow-origin" to "*")
            return resourceResponse
        }
        return null
    }

    /**
     * 是否是静态素材文件
     */
    fun isStaticResource(request: WebResourceRequest): Boolean {
        // Exact, case-sensitive match against a fixed list of image, style, script, data, font and
        // video extensions.
        val ext = fileExtension(request.url.toString())


        return ext == "ico" || ext == "bmp" || ext == "gif" || ext == "jpeg" || ext == "jpg" || ext == "png" || ext == "svg" ||
                ext == "webp" || ext == "css" || ext == "json" ||
                ext == "eot" || ext == "js" ||
                ext == "otf" || ext == "ttf" ||
                ext == "woff" || ext == "mp4" || ext == "m3u8"
    }
}
