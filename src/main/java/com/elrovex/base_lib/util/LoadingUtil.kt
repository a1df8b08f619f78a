package com.elrovex.base_lib.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.galrero.pbmobile.PbActivityStack
import com.elrovex.base_lib.R

object LoadingUtil {
    private var loadingDialog: Dialog? = null
    lateinit var animator: ObjectAnimator
    fun showLoading(msg: String = "加载中") {
        val ivLoading: ImageView
        val activity = PbActivityStack.getInstance().currentActivity()
        // The dialog is built from the current activity and reused while that activity stays
        // current; later calls from it only change the message text. One left on an activity
        // still alive is closed first.
        if (loadingDialog?.ownerActivity != activity) {
            if (loadingDialog?.ownerActivity?.isDestroyed == false) loadingDialog?.dismiss()
            loadingDialog = Dialog(activity, R.style.loading_dialog)
            loadingDialog!!.setOwnerActivity(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.loading, null)
            ivLoading = view.findViewById(R.id.iv_loading)
            val tvLoadingMsg = view.findViewById<TextView>(R.id.tv_loading_msg)
            tvLoadingMsg.text = msg
            loadingDialog!!.setContentView(view)
        } else {
            ivLoading = loadingDialog!!.findViewById(R.id.iv_loading)
            val tvLoadingMsg = loadingDialog!!.findViewById<TextView>(R.id.tv_loading_msg)
            tvLoadingMsg.text = msg
        }
        if (::animator.isInitialized) animator.cancel()
        animator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)
        animator.apply {
            //动画旋转时长
            duration = 1000
            //设置动画重复次数
            repeatCount = ValueAnimator.INFINITE
            //匀速旋转动画
            interpolator = LinearInterpolator()
        }.start()
        // Touches outside the dialog do not close it.
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    fun dismiss() {
        // The dialog instance is kept, so the next showLoading from the same activity shows it
        // again; the rotation stops until then.
        loadingDialog?.dismiss()
        if (::animator.isInitialized) animator.cancel()
    }
}
