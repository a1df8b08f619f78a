/*
 * Callback that, when invoked, passes the captured price string to the activity view model's buy.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

/**
 * 买入点击事件
 */
class BuyAction(private val activity: ShareOptionActivity, private val buyPrice: String) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.buy(buyPrice)
    }
}
