/*
 * Runnable that, each time it runs, calls the activity's openStatusView.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

/**
 * 更新时间
 */
class RefreshTimeRunnable(private val activity: ShareOptionActivity) : Runnable {
    override fun run() {
        activity.openStatusView()
    }
}
