/*
 * Coroutine body that waits 100 ms, then on the main dispatcher selects the tab at the activity's
 * selectIndex and creates an OperatingCache if none exists.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.google.android.material.tabs.TabLayout
import com.elrovex.zgyj.shareoption.entity.OperatingCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟选中当前tab的协程任务
 */
class VarietyTabSelectTask(private val activity: ShareOptionActivity) :
    suspend () -> Unit {
    override suspend fun invoke() {
        delay(100)
        // Views and activity fields are touched only on the main thread.
        withContext(Dispatchers.Main) {
            val newTab: TabLayout.Tab? =
                activity.viewBinding.tablShareOption.getTabAt(activity.selectIndex)
            // getTabAt returns null for an out-of-range index, so nothing is selected then.
            newTab?.select()
            // An existing cache is kept; only a null one is replaced.
            if (activity.operatingCache == null) {
                activity.operatingCache = OperatingCache()
            }
        }
    }
}
