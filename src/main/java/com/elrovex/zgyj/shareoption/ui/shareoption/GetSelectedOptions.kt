/*
 * Handles a successful option-pool response for one variety by storing its performance list,
 * sorting it by preProfit from highest to lowest, and publishing the data. It then caches the list
 * and starts the pond, withdrawal and position queries.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.base_lib.util.MLog
import com.elrovex.networkservice.entity.shareoption.Performance
import com.elrovex.networkservice.entity.shareoption.PerformanceCache
import com.elrovex.networkservice.entity.shareoption.PerformanceData

suspend fun getSelectedOptions(
    viewModel: SoViewModel,
    optionVarietyID: Int,
    data: PerformanceData
) {
    viewModel.performanceListAll = data.performanceList
    // Sort in place, highest expected profit first
    val list = viewModel.performanceListAll
    if (list.size > 1) {
        list.sortWith(SelectedOptionsPreProfitComparator<Performance>())
    }
    viewModel.performanceLiveData.value = data
    MLog.i("根据推荐品种获取期权池子成功")
    // The cache entry is keyed by variety ID and stamped with the current time in milliseconds.
    viewModel.performanceCacheMap[optionVarietyID] =
        PerformanceCache(viewModel.performanceListAll, System.currentTimeMillis())
    // These follow-up loads start only after the list and the cache have been updated.
    viewModel.getShareOptionByPond()
    viewModel.getWithdrawalsData(true)
    viewModel.takePositionData(true)
}
