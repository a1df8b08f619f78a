/*
 * Callback that hands the captured list and the activity back to the activity's closePositionClose
 * when invoked.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.zgyj.shareoption.entity.ClosePositionData

/**
 * 一键平仓点击事件
 */
class ClosePositionAction(
    private val closePositionDataList: MutableList<ClosePositionData>,
    private val activity: ShareOptionActivity
) : () -> Unit {
    override fun invoke() {
        // The list is held by reference, so changes made to it after construction are seen here.
        activity.closePositionClose(closePositionDataList, activity)
    }
}
