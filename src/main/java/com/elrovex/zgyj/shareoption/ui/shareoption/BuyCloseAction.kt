/*
 * Callback that closes a position through the activity view model, passing the option's
 * selectNumber, the captured price and the current record.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.galrero.hqunit.data.PbStockRecord
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import kotlin.jvm.internal.Ref

/**
 * 持仓平仓点击事件
 */
class BuyCloseAction(
    private val activity: ShareOptionActivity,
    private val data: ZPbFutureOption,
    private val buyPrice: String,
    private val pbStockRecord: Ref.ObjectRef<PbStockRecord>
) : () -> Unit {
    override fun invoke() {
        // The record is read from the shared reference at click time, not when the action is
        // built; a null element throws NullPointerException here.
        activity.viewModel.buyClose(data.selectNumber, buyPrice, pbStockRecord.element!!)
    }
}
