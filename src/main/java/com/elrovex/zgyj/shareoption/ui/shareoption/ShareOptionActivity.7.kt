package com.elrovex.zgyj.shareoption.ui.shareoption

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.SDKPageUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.ClosePositionData
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionMenuActivity
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.VarietyDynamicPopAdapter
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

/**
 * Holds the menu, variety and variety-dynamic popups, and builds the trading-session list in
 * dealTimeList.
 */
class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    private var menuPop: PopupWindow? = null
    private var varietyPop: PopupWindow? = null
    private var selectIndex = 0
    var varietyDynamicPopAdapter: VarietyDynamicPopAdapter? = null
    private var varietyDynamiPop: PopupWindow? = null
    private var varietyDynamiPopShow = false
    private val loginFlag = 0
    private val loginFlagCC = 0
    private val loginFlagKC = 0
    private lateinit var viewSoVarietyDynamic: View
    val dealTimeList: MutableList<DealTime> = ArrayList()

    private fun showMenuPop() {
        val view = layoutInflater.inflate(R.layout.so_menu_pop, null)
        val llSoMenuSet = view.findViewById<LinearLayout>(R.id.ll_so_menu_set)
        val llSoMenuBook = view.findViewById<LinearLayout>(R.id.ll_so_menu_book)
        val llSoMenuMark = view.findViewById<LinearLayout>(R.id.ll_so_menu_question_mark)
        llSoMenuSet.setOnClickListener {
            menuPop?.dismiss()
            toActivity(ShareOptionMenuActivity::class.java)
        }

        llSoMenuBook.setOnClickListener {
            menuPop?.dismiss()
            SDKPageUtil.toH5Page(this, "pobo:pageId=900005&uncheck=0&url=https://app.example/jjqqguide")
        }

        llSoMenuMark.setOnClickListener {
            menuPop?.dismiss()
            SDKPageUtil.toH5Page(this, "pobo:pageId=900005&uncheck=0&url=https://app.example/jjqqguide?qa")
        }

        // The menu popup is built once and reused, so later calls only show it again.
        if (menuPop == null) {
            menuPop = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The background drawable is what lets an outside touch or the back key close the
            // popup on older platform versions.
            menuPop?.setBackgroundDrawable(BitmapDrawable())
            menuPop?.isOutsideTouchable = true
            menuPop?.isFocusable = true
            menuPop?.showAsDropDown(getViewBinding().ivShareOptionSet, 0, 0, Gravity.BOTTOM)

            menuPop?.setOnDismissListener {
            }
        } else {
            menuPop?.showAsDropDown(getViewBinding().ivShareOptionSet, 0, 0, Gravity.BOTTOM)
        }
    }

    private fun showHelpHintPop() {
        val view = layoutInflater.inflate(R.layout.so_help_hint_pop, null)
        val pop = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener {
            pop.dismiss()
        }
        // The window is dimmed to half alpha while the hint is shown. The dismiss listener
        // restores full alpha.
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        // The negative y offset of the anchor height plus 5 moves the hint up over the settings
        // icon instead of below it.
        pop.showAsDropDown(getViewBinding().ivShareOptionSet, 0, -getViewBinding().ivShareOptionSet.height - 5, Gravity.BOTTOM)
        pop.setOnDismissListener {
            lp.alpha = 1f
            window.attributes = lp
        }
    }

    private fun showSoVarietyPop() {
        val view = layoutInflater.inflate(R.layout.so_variety_pop, null)
        val tvSoVarietyAll = view.findViewById<TextView>(R.id.tv_so_variety_all)
        val tvSoVarietyCurrent = view.findViewById<TextView>(R.id.tv_so_variety_current)

        // varietyType 1 highlights "all" and 2 highlights "current". The same values are written
        // back by the click handlers below.
        if (getViewModel().varietyType.value == 1) {
            tvSoVarietyAll.setTextColor(getColors(R.color.text_FFE4A5))
            tvSoVarietyCurrent.setTextColor(getColors(R.color.FBFBE2))
        } else {
            tvSoVarietyAll.setTextColor(getColors(R.color.FBFBE2))
            tvSoVarietyCurrent.setTextColor(getColors(R.color.text_FFE4A5))
        }

        tvSoVarietyAll.setOnClickListener {
            varietyPop?.dismiss()
            getViewModel().varietyType.value = 1
        }

        tvSoVarietyCurrent.setOnClickListener {
            varietyPop?.dismiss()
            getViewModel().varietyType.value = 2
        }

        // The popup width follows whichever variety bar is visible, so it lines up with its
        // anchor.
        if (getViewBinding().llSoHoldPositionContent.visibility == View.VISIBLE) {
            varietyPop = PopupWindow(view, getViewBinding().llSoVariety.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            varietyPop = PopupWindow(view, getViewBinding().llSoWithdrawalsVariety.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        varietyPop?.let { varietyPopContent ->
            varietyPopContent.setBackgroundDrawable(BitmapDrawable())
            varietyPopContent.isOutsideTouchable = true
            varietyPopContent.isFocusable = true

            if (getViewBinding().llSoHoldPositionContent.visibility == View.VISIBLE) {
                varietyPopContent.showAsDropDown(getViewBinding().llSoVariety, 0, 0, Gravity.BOTTOM)
            } else {
                varietyPopContent.showAsDropDown(getViewBinding().llSoWithdrawalsVariety, 0, 0, Gravity.BOTTOM)
            }

            varietyPopContent.setOnDismissListener {
            }
        }
    }

    private fun showVarietyDynamiPop() {

        // Returns without showing anything until variety data has loaded, because the adapter is
        // built from optionVarietyList.
        if (getViewModel().varietyDynamicLiveData.value == null) return
        if (varietyDynamiPop == null) {
            val view = layoutInflater.inflate(R.layout.so_variety_dynamic_pop, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_so_variety_dynamic_pop)
            viewSoVarietyDynamic = view.findViewById(R.id.view_so_variety_dynamic)

            viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.result_pop_view))

            //下拉列表适配器
            varietyDynamicPopAdapter = VarietyDynamicPopAdapter(getViewModel().varietyDynamicLiveData.value!!.optionVarietyList, this)
            // Restores the stored selection so the grid opens on the current item.
            varietyDynamicPopAdapter?.selectPosition = selectIndex
            varietyDynamicPopAdapter?.setOnItemClickListener { _, pos ->
                varietyDynamicPopAdapter?.selectPosition = pos
                // Grid position and tab position are taken to be the same index.
                getViewBinding().tablShareOption.getTabAt(pos)?.select()
                varietyDynamiPop?.dismiss()
            }

            recyclerView.layoutManager = GridLayoutManager(this, 5)
            recyclerView.adapter = varietyDynamicPopAdapter!!

            varietyDynamiPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            varietyDynamiPop?.setBackgroundDrawable(BitmapDrawable())
            varietyDynamiPop?.showAsDropDown(getViewBinding().llShareOptionTitle, 0, 0, Gravity.BOTTOM)
            varietyDynamiPopShow = true
            varietyDynamiPop?.setOnDismissListener {
                // Clears the dim overlay. The reuse branch sets the overlay colour again before
                // showing the popup.
                viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.transparent))
                varietyDynamiPopShow = false
            }

            viewSoVarietyDynamic.setOnClickListener {
                varietyDynamiPop?.dismiss()
            }

        } else {
            viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.result_pop_view))
            //下拉列表适配器
            varietyDynamicPopAdapter?.selectPosition = selectIndex
            varietyDynamiPop?.showAsDropDown(getViewBinding().llShareOptionTitle, 0, 0, Gravity.BOTTOM)
            varietyDynamiPopShow = true
        }
    }

    /**
     * Opens the login screen only when the user is not logged in. The result comes back with
     * requestCode.
     */
    private fun toLogin(requestCode: Int = loginFlag) {
        if (!getViewModel().isLogin()) {
            val intentLogin = Intent()
            intentLogin.putExtra("LOGINTYPE", 111)
            intentLogin.putExtra("JUMPTYPE", 1000)
            intentLogin.putExtra("QUICKTRADE", true)
            intentLogin.putExtra("WITHBACK", true)
            intentLogin.setClass(this, PbTradeLoginActivity::class.java)
            startActivityForResult(intentLogin, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != loginFlag && (requestCode == loginFlagCC || requestCode == loginFlagKC)) {
            if (getViewModel().accountInfo != null) {
                val bundle = Bundle()
                bundle.putInt("pageId", 902305)
                val intentTrade = Intent()
                intentTrade.putExtras(bundle)
                PbUIManager.getInstance().execUICommand(PbUICommand(902305, this, intentTrade, false))
            }
        }
    }

    //获取交易时间
    private fun getDealTime() {
        // Formats a time such as 930 as "9:30"; for night sessions values past 2400 wrap to the next day
        fun getDealTimeItem(time: Short, isNight: Boolean): String {
            // Worked examples: 930 gives "9:30", 1305 gives "13:05", and at night 2530 first
            // becomes 130, which gives "1:30".
            var timeInt = time.toInt()
            val timeBuffer = StringBuffer()
            if (isNight) {
                // Only values above 2400 wrap, so 2400 itself prints as "24:00".
                if (timeInt > 2400) {
                    timeInt = (timeInt - 2400).toShort().toInt()
                }
                timeBuffer.append(timeInt / 100)
                val minute = timeInt % 100
                if (minute == 0) {
                    timeBuffer.append(":00")
                } else {
                    // Minutes 1 to 9 get a leading zero. 2405 at night becomes 5 and prints as
                    // "0:05".
                    timeBuffer.append(":" + (if (minute > 9) minute else "0$minute"))
                }
            } else {
                timeBuffer.append(timeInt / 100)
                val minute = timeInt % 100
                if (minute == 0) {
                    timeBuffer.append(":00")
                } else {
                    timeBuffer.append(":" + (if (minute > 9) minute else "0$minute"))
                }
            }
            return timeBuffer.toString()
        }

        // Clearing first stops repeated calls from adding duplicates. With no stock record the
        // list stays empty.
        dealTimeList.clear()
        val pbStockRecord = getViewModel().bdStockRecord
        pbStockRecord?.let { stockRecord ->
            var data = false
            val dealTimeListEnd = stockRecord.End
            val dealTimeListStart = stockRecord.Start
            // A single session ending after 2400 switches every session to night formatting.
            for (item in dealTimeListEnd) {
                if (item > 2400) {
                    data = true
                    break
                }
            }
            var i = 0
            for (item in dealTimeListStart) {
                // Start[i] is paired with End[i], so End must have at least as many entries as
                // Start or the index throws.
                var timeItem = DealTime("", "", 0, 0, false)
                timeItem.startTimeInt = item
                timeItem.endTimeInt = dealTimeListEnd[i]
                i++
                if (data) {
                    // i has already been incremented here, so i == 1 means the first session. That
                    // session is marked hight.
                    if (i == 1) {
                        timeItem.startTime = getDealTimeItem(item, data)
                        timeItem.hight = true
                        // Only ends whose hour part is above 24 get the next-day prefix. For
                        // example 2630 gives "次日2:30", while 2430 shows "0:30" with no prefix.
                        if (dealTimeListEnd[i - 1] / 100 > 24) {
                            timeItem.endTime = "次日${getDealTimeItem(dealTimeListEnd[i - 1], data)}"
                        } else {
                            timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], data)
                        }
                    } else {
                        timeItem.startTime = getDealTimeItem(item, data)
                        timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], data)
                    }
                } else {
                    // In day mode a start of 0 marks an unused slot. It leaves endTime empty, so
                    // the entry is dropped below.
                    if (item.toInt() != 0) {
                        timeItem.startTime = getDealTimeItem(item, data)
                        timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], data)
                    }
                }
                // Keeps only sessions that received a formatted end time.
                if (timeItem.endTime != "") {
                    dealTimeList.add(timeItem)
                }
            }
        }
    }

    private fun closePosition(type: Int) {
        val closePosition = mutableListOf<ClosePositionData>()
        // Type 1 closes calls ("C"), type 2 closes puts ("P"), and 3 closes everything. Any other
        // type ends in the empty-list toast.
        when (type) {
            1, 2 -> {
                val optionList = getViewModel().takePositionListLiveData.value
                optionList?.forEach { option ->
                    val mType = if (type == 1) "C" else "P"
                    if (ShareOptionUtil.getShareOptionDirection(option.hqCode) == mType) {
                        val data = ClosePositionData()
                        // Left null when the map has no record for this code.
                        data.pbStockRecord = getViewModel().pbStockRecordMap[option.hqCode]
                        data.pbFutureOption = option
                        closePosition.add(data)
                    }
                }
            }
            3 -> {
                val optionList = getViewModel().takePositionListLiveData.value
                optionList?.forEach { option ->
                    val data = ClosePositionData()
                    data.pbStockRecord = getViewModel().pbStockRecordMap[option.hqCode]
                    data.pbFutureOption = option
                    closePosition.add(data)
                }
            }
        }

        if (closePosition.size > 0) {
            // Confirmation is on by default when the setting was never saved.
            if (MMKVUtil.get("ORDER_NEED_CONFIRM", true)) {
                showCloseConfimDialog(type) {
                    closePositionClose(closePosition)
                }
            } else {
                closePositionClose(closePosition)
            }
        } else {
            PbToastUtils.showToast("没有需要平仓的持仓数据")
        }
    }

    /**
     * hight is set only on the first session of a record that trades past midnight.
     */
    data class DealTime(
        var startTime: String,
        var endTime: String,
        var startTimeInt: Short,
        var endTimeInt: Short,
        var hight: Boolean
    )
}
