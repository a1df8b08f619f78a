package com.elrovex.zgyj.shareoption.ui.shareoption

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.ShareOptionHoldPositionAdapter
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.WithdrawalsListAdapter

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {
    private var tradeTimeInfo: TradeTimeInfo? = null //交易时间
    private var varietyDynamiPop: PopupWindow? = null //品种弹出弹窗
    private var varietyPop: PopupWindow? = null
    lateinit var shareOptionHoldPositionAdapter: ShareOptionHoldPositionAdapter
    lateinit var withdrawalsListAdapter: WithdrawalsListAdapter


    private fun onVarietyTypeChanged(
        activity: ShareOptionActivity, integer: Int?
    ) {
        // 1 means all varieties. Any other value, null included, is saved as 2.
        if (integer == 1) {
            MMKVUtil.save("SO_VARIETY_TYPE", 1)
            activity.shareOptionHoldPositionAdapter?.setVarietyType(1)
            activity.getViewBinding().tvSoVariety.setText("全部品种")
            activity.getViewBinding().tvSoWithdrawalsVariety.setText("全部品种")
            // Close buttons stay INVISIBLE while all varieties are shown, so the layout keeps
            // their space.
            activity.getViewBinding().llShareOptionCloseDuo.visibility = View.INVISIBLE
            activity.getViewBinding().llShareOptionCloseKong.visibility = View.INVISIBLE
            if (activity.getViewBinding().llSoHoldPositionContent.visibility == View.VISIBLE) {
                activity.getViewBinding().tvSoHoldPositionDuo.setTextColor(
                    activity.getColor(
                        R.color.text_FFE4A5
                    )
                )
            }
        } else {
            MMKVUtil.save("SO_VARIETY_TYPE", 2)
            activity.withdrawalsListAdapter?.setVarietyType(2)
            activity.getViewBinding().tvSoVariety.setText("当前品种")
            activity.getViewBinding().tvSoWithdrawalsVariety.setText("当前品种")
            activity.getViewBinding().llShareOptionCloseDuo.visibility = View.VISIBLE
            activity.getViewBinding().llShareOptionCloseKong.visibility = View.VISIBLE
        }
        // Both lists are reloaded after every switch, so they match the new variety type.
        activity.getViewModel().takePositionData()
        activity.getViewModel().getWithdrawalsData()
    }

    /**
     * Open popups are dismissed so they do not outlive the window.
     */
    override fun onDestroy() {
        super.onDestroy()
        varietyDynamiPop?.dismiss()
        varietyPop?.dismiss()
        getViewModel().pool.shutdown()
    }

    override fun initViews() {
        getViewModel().varietyType.value = MMKVUtil.get("SO_VARIETY_TYPE", 1)
        if (getViewModel().varietyType.value == 1) {
            getViewBinding().tvSoVariety.setText("全部品种")
        } else {
            getViewBinding().tvSoVariety.setText("当前品种")
        }
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)
        initVarietyTabl()
        initViewFlipper()
        initRvHoldPosition()
        initRvWithdrawals()
        initViewClick()


        // Returning false lets the EditText still take focus and handle the touch. The custom
        // keyboard opens on ACTION_UP only.
        getViewBinding().etSoDealNumber.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showTradeOrderCountKeyBoard()
            }
            false
        }

        // The trade time info is requested at most once per day, keyed by the saved date. If the
        // cached object for today cannot be read, it is requested again.
        if (MMKVUtil.get("QUERY_TRADE_TIME_INFO_DATE", "") != DateUtils.getNowTimeYYYYMMDD()) {
            getViewModel().queryTradeInfo()
        } else {
            //获取交易时间
            tradeTimeInfo = MMKVUtil.getObject("QUERY_TRADE_TIME_INFO_DATA", TradeTimeInfo::class.java)
            if (tradeTimeInfo == null) {
                getViewModel().queryTradeInfo()
            }
        }

        getViewBinding().nsvShareOptionContent.setOnTouchListener { v, event ->
            if (v !is EditText) {
                closeKeyboard()
            }
            // Returning false leaves the touch to the scroll view, so scrolling still works.
            false
        }

        // Runs after layout so the popup has an attached anchor. The flag is cleared before
        // showing, so the hint appears only once.
        getViewBinding().ivShareOptionSet.post {
            if (MMKVUtil.get("IS_SHOW_HELP_HINT", true)) {
                MMKVUtil.save("IS_SHOW_HELP_HINT", false)
                showHelpHintPop()
            }
        }

        getViewModel().isSoPermission = MMKVUtil.get("SHARE_OPTION_PERMISSION", false)
        if (!getViewModel().isSoPermission) {
            // INVISIBLE rather than GONE keeps the layout unchanged. Disabling clicks stops date
            // selection without permission.
            getViewBinding().tvSoHlDate.visibility = View.INVISIBLE
            getViewBinding().tvSoHlResidueDate.visibility = View.INVISIBLE
            getViewBinding().tvSoHlDateHint.visibility = View.INVISIBLE
            getViewBinding().llSoHlDateContent.isClickable = false
            getViewBinding().tvSoLpDate.visibility = View.INVISIBLE
            getViewBinding().tvSoLpResidueDate.visibility = View.INVISIBLE
            getViewBinding().tvSoLpDateHint.visibility = View.INVISIBLE
            getViewBinding().llSoLpDateContent.isClickable = false
        }

    }


    /**
     * 刷新倒计时
     */
    private fun refreshCountDown() {
        val str = getViewBinding().tvSoOpeningTime.text.toString().replace("开盘", "").replace("收盘", "").replace("开始", "").replace("次日", "")
    }

    /**
     * 开市状态
     */
    fun openStatusView() {
        if (getViewModel().hlOrLp == 1) {
            getViewModel().bdStockRecord?.run {
                // Date and time digits are joined and parsed with the YYYYMMDDHHMMSSSSS pattern,
                // then shown only down to the minute.
                val timeLong = java.lang.StringBuilder().append(HQRecord.nUpdateDate)
                    .append(HQRecord.nUpdateTime).toString()
                getViewBinding().tvSoOpeningStatus.text = DateUtils.convertDate(timeLong, DateUtils.YYYYMMDDHHMMSSSSS, DateUtils.YYYYMMDDHHMM)
            }
        } else {

            getViewModel().bdStockRecordTwo?.run {
                val timeLong = java.lang.StringBuilder().append(HQRecord.nUpdateDate)
                    .append(HQRecord.nUpdateTime).toString()
                getViewBinding().tvSoOpeningStatus.text = DateUtils.convertDate(timeLong, DateUtils.YYYYMMDDHHMMSSSSS, DateUtils.YYYYMMDDHHMM)
            }
        }
    }

    private fun countPrice() {
        // An empty or non-numeric quantity counts as 1 lot, e.g. 3 lots at ￥1.25 show "￥3.75".
        var number = getViewBinding().etSoDealNumber.text.toString().toIntOrNull() ?: 1
        val hlOrLp = getViewModel().hlOrLpLiveData.value
        var price =
            if (hlOrLp == 1) {
                getViewBinding().tvSoHlPrice.text.toString().replace("￥", "").toMyDouble()
            } else {
                getViewBinding().tvSoLpPrice.text.toString().replace("￥", "").toMyDouble()
            }
        getViewBinding().tvSoDealMoney.text =
            "￥" + PbViewTools.getFromatDotlenPrice((number * price).toString(), 2)
    }


    /**
     * 默认买入数量
     */
    private fun defalutBuyNumber() {
        // Modes 1, 2 and 3 are handled; any other saved value leaves the quantity field as it is.
        when (MMKVUtil.get("DEFAULT_ORDER_NUMBER", 1)) {
            1 -> {
                //指定默认买入手数
                getViewBinding().etSoDealNumber.setText(
                    MMKVUtil.get("DEFAULT_ORDER_NUMBER_ASS_VALUE", 1).toString()
                )
            }
            2 -> {
                val defalutBuyNumber = MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5)
                //按资金比例买入
                val tradeMoney = getViewModel().tradeMoneyLiveData.value!!.avaliable / defalutBuyNumber
                var tradingMoney: Double = 0.0 //交易保证金
                tradingMoney =
                    if (getViewModel().hlOrLpLiveData.value == 1) {
                        //买价乘以合约乘数
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(getViewModel().gbdStockRecord, 73).toMyDouble().toString(),
                            getViewModel().gbdStockRecord.Multiplier.toString()
                        )
                    } else {
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(getViewModel().djgStockRecord, 73).toMyDouble().toString(),
                            getViewModel().djgStockRecord.Multiplier.toString()
                        )
                    }
                // A zero price or multiplier would make the division Infinity, so "0" is shown
                // instead.
                if (tradingMoney != 0.0) {
                    var number =
                        tradeMoney / tradingMoney
                    // At least one lot is always filled in, even when the money covers less than
                    // one. toInt() then truncates, e.g. 6000 / 1500 = 4.0 gives "4", and 6000 /
                    // 8000 = 0.75 gives "1".
                    if (number < 1) {
                        number = 1.0
                    }
                    getViewBinding().etSoDealNumber.setText("${number.toInt()}")
                } else {
                    getViewBinding().etSoDealNumber.setText("0")
                }
            }
            3 -> {
                //按保证金数量买入
                val tradeMoney = MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000)
                var tradingMoney: Double = 0.0 //交易保证金
                tradingMoney =
                    if (getViewModel().hlOrLpLiveData.value == 1) {
                        //买价乘以合约乘数
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(getViewModel().gbdStockRecord, 73).toMyDouble().toString(),
                            getViewModel().gbdStockRecord.Multiplier.toString()
                        )
                    } else {
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(getViewModel().djgStockRecord, 73).toMyDouble().toString(),
                            getViewModel().djgStockRecord.Multiplier.toString()
                        )
                    }
                if (tradingMoney != 0.0) {
                    // Int divided by Double gives a Double, e.g. 3000 / 1200.0 = 2.5, which shows
                    // as "2".
                    var number = tradeMoney / tradingMoney
                    if (number < 1) {
                        number = 1.0
                    }
                    getViewBinding().etSoDealNumber.setText("${number.toInt()}")
                } else {
                    getViewBinding().etSoDealNumber.setText("0")
                }
            }
        }
    }
}
