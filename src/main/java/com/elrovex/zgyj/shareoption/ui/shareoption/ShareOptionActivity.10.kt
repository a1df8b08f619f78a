package com.elrovex.zgyj.shareoption.ui.shareoption

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.entity.OperatingCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen for one option variety at a time: a tab per variety, a flipper of performance messages,
 * and a per-variety OperatingCache kept in MMKV under the variety ID.
 */
class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {
    var operatingCache: OperatingCache? = null
    var selectIndex = 0
    var selectOptionVariety: OptionVariety? = null

    /**
     * Returns "0" when the record is null or the DEFAULT_ORDER_PRICE setting is not 1, 2 or 3.
     */
    private fun getPcPrice(record: PbStockRecord?): String {
        var pcPrice = "0"
        record?.let {
            when (MMKVUtil.get("DEFAULT_ORDER_PRICE", 1) as Int) {
                1 -> {
                    pcPrice = PbViewTools.getStringByFieldID(it, 72)
                }
                2 -> {
                    pcPrice = PbViewTools.getStringByFieldID(it, 71)
                }
                // Mode 3 takes one minimum price step for this contract off the field-72 price.
                3 -> {
                    val wtj = PbViewTools.getStringByFieldID(it, 72)
                    val jumpPro = viewModel.getMinPriceStep(it.ContractID)
                    pcPrice = try {
                        DoubleUtil.subtraction(wtj, jumpPro.toString()).toString()
                    } catch (e: Exception) {
                        DoubleUtil.subtraction(wtj, jumpPro.toString()).toString()
                    }

                }
            }
        }
        return pcPrice
    }

    /**
     * Scales the buy button between 1x and 1.3x on both axes, 800 ms each way, repeating forever.
     */
    private fun initBuyAnimation() {
        val oaX: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.llShareOptionBuy, "scaleX", 1f, 1.3f)
        oaX.setDuration(800)
        oaX.setRepeatCount(ValueAnimator.INFINITE)
        oaX.setRepeatMode(ValueAnimator.REVERSE)
        val oaY: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.llShareOptionBuy, "scaleY", 1f, 1.3f)

        oaY.duration = 800
        oaY.repeatCount = ValueAnimator.INFINITE
        oaY.repeatMode = ValueAnimator.REVERSE
//Y轴放大缩小的同时 x轴也放大缩小

        val animatorSet = AnimatorSet()

        animatorSet.playTogether(oaX, oaY)
        animatorSet.start()
    }


    private fun initViewFlipper() {
        viewModel.queryOptionPerformance()
        viewModel.optionPerformanceLiveData.observe(this, Observer {
            // Cleared first so that each emission rebuilds the list instead of appending to it.
            viewBinding.vfShareOption.removeAllViews()
            it.performanceList.forEach {
                val view = View.inflate(this, R.layout.so_flipper_item, null)
                val tv = view.findViewById<TextView>(R.id.tv_flipper_item_msg)
                // profitRate is a fraction and is truncated, not rounded: 0.1278 shows as "12%".
                tv.text = Html.fromHtml("${it.content} <font color='#FF3A37'>${(it.profitRate * 100).toInt()}%</font>")
                viewBinding.vfShareOption.addView(view)
            }
            viewBinding.vfShareOption.startFlipping()
        })
        // Flipping runs only while the flipper's top edge is fully on screen. It is rechecked on
        // every scroll.
        viewBinding.nsvShareOptionContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (isVisibleLocal(viewBinding.vfShareOption, true)) {
                viewBinding.vfShareOption.startFlipping()
            } else {
                viewBinding.vfShareOption.stopFlipping()
            }
        })
    }

    /**
     * With judgeAll, the target counts as visible only when its top edge is unclipped (top == 0).
     * Otherwise any non-negative top counts.
     */
    fun isVisibleLocal(target: View, judgeAll: Boolean): Boolean {
        val displayRect = Rect()
        target.getLocalVisibleRect(displayRect)
        return if (judgeAll) displayRect.top == 0 else displayRect.top >= 0
    }


    private fun initVarietyTabl() {
        viewModel.queryVarietyDynamic()
        viewModel.varietyDynamicLiveData.observe(this, Observer {
            selectIndex = 0
            // The saved value is compared with optionVarietyID, not a tab position. If no variety
            // matches, selectIndex stays 0.
            val tabSelectedIndex = MMKVUtil.get("SELECT_OPTION_VARIETY", 0) as Int
            it.optionVarietyList.forEachIndexed { index, optionVariety ->
                val tab = viewBinding.tablShareOption.newTab().setText(optionVariety.objectName)
                val customView = layoutInflater.inflate(R.layout.so_tab_item, null)
                val tabItemIndicator = customView.findViewById<View>(R.id.tab_item_indicator)
                val tabItemTab = customView.findViewById<ImageView>(R.id.tv_tab_item_tag)
                val tabItemMsg = customView.findViewById<TextView>(R.id.tv_tab_item_msg)
                tabItemMsg.text = optionVariety.objectName
                if (optionVariety.optionState == 1)
                    tabItemMsg.setTextColor(getColor(R.color.FBFBE2))
                else tabItemMsg.setTextColor(getColor(R.color.a6E6E65))
                if (optionVariety.selected == 1)
                    tabItemTab.visibility = View.VISIBLE
                else tabItemTab.visibility = View.INVISIBLE

                tab.customView = customView
                if (tabSelectedIndex == optionVariety.optionVarietyID) {
                    selectOptionVariety = optionVariety
                    selectIndex = index
                }
                viewBinding.tablShareOption.addTab(tab)
            }
            // Created before any selection so that the first tabSelectedChage has a cache to save
            // under the outgoing variety.
            if (operatingCache == null) {
                operatingCache = OperatingCache()
            }
            viewBinding.tablShareOption.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tabSelectedChage(tab, null)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tabSelectedChage(tab, null)
                }
            })
            // When the first tab is added, TabLayout selects it before the listener is attached,
            // so no callback fires. A saved non-zero index is selected on a later main-thread
            // turn, after this observer has added every tab.
            if (selectIndex != 0) {
                GlobalScope.launch(Dispatchers.IO, block = {
                    withContext(Dispatchers.Main) {
                        tabSelectedChage(viewBinding.tablShareOption.getTabAt(selectIndex), null)
                    }
                })
            } else {
                // The explicit call covers index 0. The size check keeps tabSelectedChage from
                // reading index 0 of an empty list.
                if (viewModel.varietyDynamicLiveData.value!!.optionVarietyList.size > 0) {
                    tabSelectedChage(viewBinding.tablShareOption.getTabAt(selectIndex), null)
                }
            }
        })
        // Shrink the minimum width of scrollable tabs through the private TabLayout field
        try {
            val tabMinWidthField = viewBinding.tablShareOption.javaClass.getDeclaredField("scrollableTabMinWidth");
            tabMinWidthField.isAccessible = true
            tabMinWidthField.set(viewBinding.tablShareOption, 10);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun tabSelectedChage(tab: TabLayout.Tab?, oldTab: TabLayout.Tab?) {
        // A null tab falls back to the first variety.
        var selectTabIndex = if (tab == null) 0 else tab.position
        var selectItem = viewModel.varietyDynamicLiveData.value!!.optionVarietyList.get(selectTabIndex)
        val tabItemIndicator = tab?.customView?.findViewById<View>(R.id.tab_item_indicator)
        tabItemIndicator?.visibility = View.VISIBLE
        val oldTabItemIndicator = oldTab?.customView?.findViewById<View>(R.id.tab_item_indicator)
        oldTabItemIndicator?.visibility = View.INVISIBLE
        val tabItemMsg = tab?.customView?.findViewById<TextView>(R.id.tv_tab_item_msg)
        tabItemMsg?.let {
            it.textSize = 16f
            it.setTextColor(getColor(R.color.FCE00F))
        }
        val oldTabItemMsg = oldTab?.customView?.findViewById<TextView>(R.id.tv_tab_item_msg)
        oldTab?.let { old ->
            val tabItem = viewModel.varietyDynamicLiveData.value!!.optionVarietyList.get(old.position)
            oldTabItemMsg?.let {
                it.textSize = 14f
                if (tabItem.optionState == 1) {
                    it.setTextColor(getColor(R.color.FBFBE2))
                } else {
                    it.setTextColor(getColor(R.color.a6E6E65))
                }
            }
        }
        when (selectItem.waveText) {
            "中波动" -> {
                viewBinding.llSoFuturesTag.setBackgroundResource(R.drawable.so_futures_zbd_tag_bg)
            }
            "低波动" -> {
                viewBinding.llSoFuturesTag.setBackgroundResource(R.drawable.so_futures_dbd_tag_bg)
            }
            "高波动" -> {
                viewBinding.llSoFuturesTag.setBackgroundResource(R.drawable.so_futures_gbd_tag_bg)
            }
            "中低波动" -> {
                viewBinding.llSoFuturesTag.setBackgroundResource(R.drawable.so_futures_zbd_tag_bg)
            }
            "中高波动" -> {
                viewBinding.llSoFuturesTag.setBackgroundResource(R.drawable.so_futures_gbd_tag_bg)
            }
        }
        // The label shortens two levels, so "中高波动" shows as "高波动" and "中低波动" as "中波动"; the
        // backgrounds above use the same pairing.
        viewBinding.tvSoFuturesTag.text = selectItem.waveText.replace("中高", "高").replace("中低", "中")
        if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {//持仓界面点击
            // The hint names the variety unless varietyType is exactly 1. A null varietyType
            // counts as not 1.
            if (viewModel.varietyType.value == null || viewModel.varietyType.value!! != 1) {
                viewBinding.tvSoHoldPositionHint1.text = "仅显示${selectItem.objectName}期权的权利仓"
            } else {
                viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的权利仓"
            }
            viewBinding.tvSoHoldPositionHint2.text = "点此查看全部持仓"
        } else {//可撤界面
            if (viewModel.varietyType.value == null || viewModel.varietyType.value!! != 1) {
                viewBinding.tvSoHoldPositionHint1.text = "仅显示${selectItem.objectName}期权的可撤"
            } else {
                viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的可撤"
            }
            viewBinding.tvSoHoldPositionHint2.text = "点此查看全部可撤"
        }

        // Market data is cleared before the new variety's query, so the previous variety's values
        // are not shown meanwhile.
        viewModel.bdMarketDataLiveData.value = null
        viewModel.pbKLineData.value = null
        viewModel.gbdMarketDataLiveData.value = MarketData()
        viewModel.djgMarketDataLiveData.value = MarketData()
        selectOptionVariety = selectItem
        viewModel.optionVariety = selectItem
        viewModel.querySelectedOptions(selectItem.optionVarietyID)
        // Order matters: the outgoing cache must be saved under the old variety's ID before the
        // reassignment below replaces it, or its edits are lost. With no oldTab the old item is
        // taken as index 0.
        if (operatingCache != null) {
            val oldItem =
                viewModel.varietyDynamicLiveData.value!!.optionVarietyList.get(if (oldTab != null) oldTab.position else 0)
            MMKVUtil.save("SELECT_OPTION_VARIETY", selectItem.optionVarietyID)
            MMKVUtil.saveObject(oldItem.optionVarietyID.toString(), operatingCache)
        }
        operatingCache =
            MMKVUtil.getObject(selectItem.optionVarietyID.toString(), OperatingCache::class.java)

        // A variety with nothing saved starts from an empty cache, so refreshCacheView always
        // receives a non-null value.
        if (operatingCache == null) {
            operatingCache = OperatingCache()
        }
        refreshCacheView(operatingCache!!)
    }

}
