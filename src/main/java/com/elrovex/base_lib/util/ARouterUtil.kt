/*
 * Wraps ARouter navigation: each call builds a postcard for a route path, optionally attaches
 * extras, then navigates. The Map overload copies only String, Int and Boolean values as extras,
 * and getFragment casts whatever the route yields to Fragment.
 */
package com.elrovex.base_lib.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

object ARouterUtil {
    /**
     * 获取fragment
     */
    fun getFragment(path: String) = ARouter.getInstance().build(path).navigation() as Fragment

    /**
     * 跳转activity
     */
    fun toActivity(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * 跳转activity,参数为Bundle
     */
    fun toActivity(path: String, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    /**
     * 跳转activity,参数为Map
     */
    fun toActivity(path: String, maps: Map<String, Any>) {
        val postcard = ARouter.getInstance().build(path)
        maps.forEach {
            val key = it.key
            val value = it.value
            // Other value types fall through silently; mapOf("id" to 5, "x" to 1.5) passes only
            // "id".
            when (value) {
                is String -> postcard.withString(key, value)
                is Int -> postcard.withInt(key, value)
                is Boolean -> postcard.withBoolean(key, value)
            }
        }
        postcard.navigation()
    }
}
