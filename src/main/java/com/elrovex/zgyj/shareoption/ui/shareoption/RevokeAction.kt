/*
 * Callback that passes the captured WithdrawalsData entry to the view model's Revoke when invoked.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.zgyj.shareoption.entity.WithdrawalsData

/**
 * 撤单点击事件
 */
class RevokeAction(
    private val activity: ShareOptionActivity,
    private val data: WithdrawalsData
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.Revoke(data)
    }
}
