@file:JvmName("LogExt")

package core.utils.log.ext

import sdk.web.core.util.LogUtils

/** Logs this text under the tag. */
fun String.log(tag: String) {
    LogUtils.log(this, tag)
}
