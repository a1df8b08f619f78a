/*
 * Either sets the window's status bar to a resource colour, or makes it transparent with content
 * laid out beneath it. Both paths clear the translucent flag and enable system-bar background
 * drawing so that statusBarColor takes effect.
 */
package com.elrovex.base_lib.util.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /**
     * 设置状态栏颜色，colorId 为颜色资源 id
     */
    fun setStatusBarColor(activity: Activity, colorId: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // colorId is resolved against the activity theme; this overload of getColor needs API 23.
        window.statusBarColor = activity.resources.getColor(colorId, activity.theme)
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // This assignment replaces every previous systemUiVisibility flag instead of adding to
        // them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
