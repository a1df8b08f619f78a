/*
 * Shows short toasts for page messages and puts the hint on its own line when one is given.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import android.app.Activity
import android.widget.Toast

/**
 * 页面提示：code 为提示编号，message 为正文，hint 非空时另起一行
 */
object ToastUtil {
    fun showPagePicToast(activity: Activity, code: String, message: String, hint: String) {
        Toast.makeText(activity, if (hint.isEmpty()) message else "$message\n$hint", Toast.LENGTH_SHORT).show()
    }
}
