/*
 * Writes debug-level messages to the Android log under the given tag.
 */
package com.alvoto.ctp.info

import android.util.Log

object LogUtil {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
