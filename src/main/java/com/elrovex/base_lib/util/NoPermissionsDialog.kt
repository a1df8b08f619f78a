/*
 * Shows a dialog telling the user a feature is not available to them. It inflates a layout over
 * the current activity from PbActivityStack and titles the dialog by module id. It shows a phone
 * number that opens the dialer when tapped, and a close icon that dismisses the dialog.
 */
package com.elrovex.base_lib.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.galrero.pbmobile.PbActivityStack
import com.elrovex.base_lib.R

object NoPermissionsDialog {
    // 开通“波段赢家”VIP指标
    const val MODULE_INDEX = 1
    // 预约开通“极简期权”
    const val MODULE_SHARE_OPTION = 2

    /**
     * Read when each call falls back to the default phone argument, so assign it before showing
     * the dialog.
     */
    var CustomerServicePhone = ""

    fun showNoPermissionsDialog(moduleId: Int, phone: String = CustomerServicePhone) {
        val activity = PbActivityStack.getInstance().currentActivity()
        val dialogView = activity.layoutInflater.inflate(R.layout.zz_no_permissions_dialog, null)
        val dialog = DialogUtil.createDialog(activity, dialogView)
        val tvZZPhone = dialogView.findViewById<TextView>(R.id.tv_zz_permissions_phone)
        val tvModuleTitle = dialogView.findViewById<TextView>(R.id.tv_no_permissiions_dialog_module)
        // Any other moduleId keeps whatever title the layout defines.
        when (moduleId) {
            MODULE_INDEX -> {tvModuleTitle.text = "开通“波段赢家”VIP指标"}
            MODULE_SHARE_OPTION -> {tvModuleTitle.text = "预约开通“极简期权“"}
        }
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_zz_no_permissions_dialog_close)
        tvZZPhone.text = phone
        tvZZPhone.setOnClickListener {
            try {
                val uri = Uri.parse("tel:$phone")
                val intent = Intent(Intent.ACTION_DIAL, uri)
                // The dialer is started in a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                // TODO: 如何在无法拨号的情况下给用户提供提示
            }
        }
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
