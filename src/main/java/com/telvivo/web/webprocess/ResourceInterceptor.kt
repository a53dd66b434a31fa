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
import dravaLia.PooiP8DOD.OOOO.PO8o8i.DPOODOPPO
import dravaLia.PooiP8DOD.OOOO.PO8o8i.OOOO

object ResourceInterceptor {


    /**
     * 获取文件扩展名
     */
    private fun fileExtension(url: String): String {
        var ext = ""
        try {
            // A blank URL, the literal "null" or an exception all yield an empty extension.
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
                // json is answered directly without a MimeTypeMap lookup.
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
        // A raw resource id takes precedence over the asset path in lastUrl.
        if (WebResourceConfig.rawId != -1 || WebResourceConfig.lastUrl.isNotEmpty()) {
            if (mimeType == "video/mp4") {
                DPOODOPPO.OOOO(
                    "mVideoPath == " + WebResourceConfig.lastUrl + "  mRawId == " + WebResourceConfig.rawId,
                    WebResourceConfig.tag
                )


                var inputStream: InputStream? = null
                try {
                    if (WebResourceConfig.rawId != -1) {
                        // With a null context the stream stays null and the response is null, so
                        // the WebView loads normally.
                        inputStream = context?.resources?.openRawResource(WebResourceConfig.rawId)
                    } else if (WebResourceConfig.lastUrl.isNotEmpty()) {
                        inputStream = context?.assets?.open(WebResourceConfig.lastUrl)
                    }
                    var response: WebResourceResponse? = null
                    if (inputStream != null) {
                        DPOODOPPO.OOOO(
                            mimeType + " 存在" + mimeType + " 本地视频文件,替换视频资源",
                            WebResourceConfig.tag
                        )
                        response = WebResourceResponse(mimeType, "UTF-8", inputStream)
                        // The wildcard CORS header lets pages from any origin read the substituted
                        // response.
                        response.responseHeaders =
                            mapOf("access-control-allow-origin" to "*")
                    }
                    return response
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }


        val cachePath: String?
        cachePath = OOOO.OOOO(context, "web_cache")

        DPOODOPPO.OOOO(
            "url --> " + url + "   " + i8.oi8ii.PP0iOD8OD.PO8o8i(url).P08Do0().i8(),
            WebResourceConfig.tag
        )


        val cacheFile = File(cachePath + File.separator + "success-" + i8.oi8ii.PP0iOD8OD.PO8o8i(url).P08Do0().i8())
        if (!(cacheFile.exists() && cacheFile.isFile)) {
            val cacheFile1 =
                File(cachePath + File.separator + i8.oi8ii.PP0iOD8OD.PO8o8i(url).P08Do0().i8())

            // Blocks the calling thread until the download into cacheFile finishes or throws.
            runBlocking {
                try {
                    dravaLia.PooiP8DOD.OOOO.ODOPPoiPo.OOOO.OOOO(
                        url, request.requestHeaders,
                        cacheFile
                    )
                } catch (e: Exception) {
                    DPOODOPPO.OOOO(
                        "发生异常删除文件",
                        WebResourceConfig.tag
                    )
                    // deleteOnExit only removes the files when the JVM exits. The length check
                    // below is what keeps an empty file from being served in this run.
                    cacheFile1.deleteOnExit()
                    cacheFile.deleteOnExit()
                    e.printStackTrace()
                }
            }
        }



        if (mimeType != "*/*" && cacheFile.exists() && cacheFile.isFile && cacheFile.length() > 0) {
            DPOODOPPO.OOOO(
                "$mimeType 存在 $mimeType 缓存文件,替换资源",
                WebResourceConfig.tag
            )
            // The open stream is handed to the WebView inside the response.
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
        val ext = fileExtension(request.url.toString())


        // Matching is case-sensitive, so "PNG" or "JPG" count as non-static.
        return ext == "ico" || ext == "bmp" || ext == "gif" || ext == "jpeg" || ext == "jpg" || ext == "png" || ext == "svg" ||
                ext == "webp" || ext == "css" || ext == "json" ||
                ext == "eot" || ext == "js" ||
                ext == "otf" || ext == "ttf" ||
                ext == "woff" || ext == "mp4" || ext == "m3u8"
    }
}
