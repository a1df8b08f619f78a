/*
 * Builds an untitled dialog around a given view. The dialog spans the window width and has a
 * transparent frame, so the view draws its own background. The caller is responsible for showing
 * it.
 */
package com.elrovex.base_lib.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager

object DialogUtil {
    /**
     * 以 view 为内容创建无标题、透明背景的对话框（未显示）
     */
    fun createDialog(activity: Activity, view: View): Dialog {
        val dialog = Dialog(activity)
        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
