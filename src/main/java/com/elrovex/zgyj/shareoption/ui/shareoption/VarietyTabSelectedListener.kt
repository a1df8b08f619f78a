/*
 * Tab listener that keeps the tab last left and, on selection, stores the new index in the
 * activity, updates the popup adapter and hands the new and previous tab to tabSelectedChage.
 * TabLayout calls onTabUnselected before onTabSelected, so oldTab already holds the tab being
 * left.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.google.android.material.tabs.TabLayout

/**
 * tab选中
 */
class VarietyTabSelectedListener(private val activity: ShareOptionActivity) :
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    /**
     * 记录之前tab的状态
     */
    var oldTab: TabLayout.Tab? = null

    override fun onTabUnselected(tab: TabLayout.Tab) {
        oldTab = tab
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // 布局自动选中第 0 个（尚无之前的 tab）而本应选中的不是它时，保留本应选中的下标
        if (oldTab == null && tab.position == 0 && activity.selectIndex != 0) {
            return
        }
        // Index and adapter update before the bounds guard, even when it returns early.
        activity.selectIndex = tab.position
        activity.varietyDynamicPopAdapter?.setSelectPosition(activity.selectIndex)
        //越界保护
        if (tab.position >= activity.viewModel.varietyDynamicLiveData.value!!.optionVarietyList.size) {
            return
        }
        // oldTab is still null on the first selection after none was ever left.
        activity.tabSelectedChage(tab, oldTab)
    }
}
