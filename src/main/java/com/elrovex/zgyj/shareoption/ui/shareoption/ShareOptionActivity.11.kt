package com.elrovex.zgyj.shareoption.ui.shareoption

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.pbmobile.customui.keyboard.PbTradeOrderCountKeyBoard
import com.galrero.pbmobile.trade.tradedetailpages.utils.PbTradeDetailUtils
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.networkservice.entity.shareoption.PerformanceData
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.entity.OperatingCache

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    var tradeOrderCountKeyBoard: PbTradeOrderCountKeyBoard? = null
    var nsvShareOptionContentY = 0

    val mNumberChangeNum = 0

    /**
     * Receives every key press of the order-count keyboard as well as the on-screen plus and minus
     * buttons.
     */
    var countKeyBoardItemsClick = View.OnClickListener { v: View ->
        onCountKeyBoardItemClick(v)
    }


    private fun upAndFallBtnChange() {
        // Clears the previous direction's quote and K-line data and resets firstTimeKline before
        // refetching, so the new direction starts from empty data.
        viewModel.bdMarketDataLiveData.value = null
        viewModel.firstTimeKline = true
        viewModel.pbKLineData.value = null
        viewModel.gbdMarketDataLiveData.value = MarketData()
        viewModel.djgMarketDataLiveData.value = MarketData()
        viewModel.getShareOptionByPond()

        // upOrFall == 1 selects the "up" styling. Any other value selects the "fall" styling.
        if (viewModel.upOrFall == 1) {
            viewBinding.llShareOptionUp.setBackgroundResource(R.mipmap.so_change_up)
            viewBinding.llShareOptionFall.background = null
            viewBinding.tvShareOptionUp.setTextColor(getColor(R.color.FCE00F))
            viewBinding.tvShareOptionFall.setTextColor(getColor(R.color.text_7F6E5F))

            viewBinding.llShareOptionUpFallContent.setBackgroundResource(R.mipmap.so_change_fall_bg)

            viewBinding.llShareOptionContent.setBackgroundResource(R.drawable.so_share_option_up_bg)
            viewBinding.viewShareOptionContent.setBackgroundColor(getColor(R.color.a550E0E))
            viewBinding.llSoCapitalContent.setBackgroundColor(getColor(R.color.a2C0909))
            viewBinding.llSoLogin.setBackgroundColor(getColor(R.color.a2C0909))
            viewBinding.llShareOptionRefresh.setBackgroundColor(getColor(R.color.a2C0909))

            viewBinding.llShareOptionDealContent.setBackgroundResource(R.drawable.so_share_option_deal_up_bg)
            viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_bg)
            viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_hl_bg)

            viewBinding.llShareOptionBuy.setBackgroundResource(R.mipmap.so_buy_up)
            viewBinding.tvShareOptionBuy.text = "买涨"

            // Replays the click on the selected tab (1 = high leverage, otherwise low price) so
            // its handler runs again after the backgrounds above were reset.
            if (viewModel.hlOrLpLiveData.value != 1) {
                viewBinding.llSoLowPriceContent.performClick()
            } else {
                viewBinding.llSoHighLeverageContent.performClick()
            }

            viewBinding.llSoShareOptionHlGgg.setBackgroundResource(R.drawable.so_share_option_high_leverage_ggg_bg)
            viewBinding.llSoShareOptionHlDjg.setBackgroundResource(R.drawable.so_share_option_high_leverage_djg_bg)
            viewBinding.llSoShareOptionLpGgg.setBackgroundResource(R.drawable.so_share_option_high_leverage_ggg_bg)
            viewBinding.llSoShareOptionLpDjg.setBackgroundResource(R.drawable.so_share_option_high_leverage_djg_bg)
        } else {
            viewBinding.llShareOptionUp.background = null
            viewBinding.llShareOptionFall.setBackgroundResource(R.mipmap.so_change_fall)
            viewBinding.tvShareOptionUp.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvShareOptionFall.setTextColor(getColor(R.color.FCE00F))

            viewBinding.llShareOptionUpFallContent.setBackgroundResource(R.mipmap.so_change_up_bg)

            viewBinding.llShareOptionContent.setBackgroundResource(R.drawable.so_share_option_fall_bg)
            viewBinding.viewShareOptionContent.setBackgroundColor(getColor(R.color.a0A3F21))
            viewBinding.llSoCapitalContent.setBackgroundColor(getColor(R.color.a05180B))
            viewBinding.llSoLogin.setBackgroundColor(getColor(R.color.a05180B))
            viewBinding.llShareOptionRefresh.setBackgroundColor(getColor(R.color.a05180B))

            viewBinding.llShareOptionDealContent.setBackgroundResource(R.drawable.so_share_option_deal_fall_bg)
            viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_fall_high_leverage_bg)
            viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_lp_bg)

            viewBinding.llShareOptionBuy.setBackgroundResource(R.mipmap.so_buy_fall)
            viewBinding.tvShareOptionBuy.text = "买跌"

            if (viewModel.hlOrLpLiveData.value != 1) {
                viewBinding.llSoLowPriceContent.performClick()
            } else {
                viewBinding.llSoHighLeverageContent.performClick()
            }

            viewBinding.llSoShareOptionHlGgg.setBackgroundResource(R.drawable.so_share_option_low_price_ggg_bg)
            viewBinding.llSoShareOptionHlDjg.setBackgroundResource(R.drawable.so_share_option_low_price_djg_bg)
            viewBinding.llSoShareOptionLpGgg.setBackgroundResource(R.drawable.so_share_option_low_price_ggg_bg)
            viewBinding.llSoShareOptionLpDjg.setBackgroundResource(R.drawable.so_share_option_low_price_djg_bg)
        }

    }

    private fun showTradeOrderCountKeyBoard() {
        // TYPE_NULL stops the system soft keyboard from opening when the field gets focus, so only
        // the custom order-count keyboard takes input.
        viewBinding.etSoDealNumber.inputType = InputType.TYPE_NULL
        //隐藏掉系统软键盘
        PbTradeDetailUtils.hideSoftInputMethod(viewBinding.etSoDealNumber, this)

        // The keyboard popup is created once and reused. On later calls it is only reset and bound
        // to the same field.
        if (tradeOrderCountKeyBoard == null) {
            tradeOrderCountKeyBoard = PbTradeOrderCountKeyBoard(
                "8", this,
                countKeyBoardItemsClick, viewBinding.etSoDealNumber
            )
        } else {
            tradeOrderCountKeyBoard!!.ResetKeyboard(viewBinding.etSoDealNumber, true)
        }

        tradeOrderCountKeyBoard?.setOutsideTouchable(true)
        tradeOrderCountKeyBoard?.setFocusable(true)

        tradeOrderCountKeyBoard?.showAtLocation(viewBinding.llShareOption, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        tradeOrderCountKeyBoard?.setOnDismissListener {
            viewBinding.nsvShareOptionContent.smoothScrollTo(0, nsvShareOptionContentY)
        }

        // Saved before scrolling so the dismiss listener above can return to this position. The
        // listener only runs later, on dismiss, so it reads the value stored here.
        nsvShareOptionContentY = viewBinding.nsvShareOptionContent.scrollY
        // Scrolls to the bottom of flSoDealContent so the deal area stays in view while the
        // keyboard is shown.
        viewBinding.nsvShareOptionContent.smoothScrollTo(0, viewBinding.flSoDealContent.bottom)
    }

    private fun onCountKeyBoardItemClick(v: View) {
        val clickId = v.id
        if (clickId == R.id.btn_count_1 || clickId == R.id.btn_count_2 || clickId == R.id.btn_count_3 || clickId == R.id.btn_count_4 || clickId == R.id.btn_count_5 || clickId == R.id.btn_count_6 || clickId == R.id.btn_count_7 || clickId == R.id.btn_count_8 || clickId == R.id.btn_count_9 || clickId == R.id.btn_count_0 || clickId == R.id.btn_count_00) {
            val str = (v as TextView).text.toString()

            var currentStr = viewBinding.etSoDealNumber.text.toString()
            val currenNum = PbSTD.StringToInt(currentStr)
            // A field that parses to 0 is replaced rather than appended to, so "0" followed by key
            // "7" gives "7", not "07".
            if (currenNum == 0) {
                currentStr = ""
            }
            val number = (currentStr + str).toInt()
            // A key press that would exceed the maximum in kMSLLiveData is ignored. For example,
            // with a maximum of 50 and "5" in the field, pressing "3" would give 53, so the field
            // stays "5". kMSLLiveData must be set before any key is pressed.
            if (number > viewModel.kMSLLiveData.value!!.toInt()) {
                return
            }
            viewBinding.etSoDealNumber.setText(currentStr + str)
        } else if (clickId == R.id.btn_count_wc || clickId == R.id.pb_next_setting) {
            tradeOrderCountKeyBoard?.dismiss()
        } else if (clickId == R.id.btn_count_del) {// 删除
            // Delete drops the last character. On an empty field it writes "1" instead.
            if (viewBinding.etSoDealNumber.text.isNotEmpty()) {
                val str = viewBinding.etSoDealNumber.text.toString()
                viewBinding.etSoDealNumber.setText(str.substring(0, str.length - 1))
            } else {
                viewBinding.etSoDealNumber.setText("1")
            }
        } else if (clickId == R.id.iv_add_quantity || clickId == R.id.btn_count_jia) {
            val strnewtemp = viewBinding.etSoDealNumber.text.toString()
            if (strnewtemp.isNotEmpty()) {
                var number: Int
                // Falls back to parsing as a double so text such as "3.0" still gives 3.
                number = try {
                    strnewtemp.toInt()
                } catch (e: Exception) {
                    strnewtemp.toDouble().toInt()
                }
                // The plus key stops at the maximum in kMSLLiveData and leaves the field
                // unchanged.
                if (number + 1 > viewModel.kMSLLiveData.value!!.toInt()) {
                    return
                }
                viewBinding.etSoDealNumber.setText((number + 1).toString())
            } else {
                viewBinding.etSoDealNumber.setText("1")
            }
        } else if (clickId == R.id.iv_reduce_quantity || clickId == R.id.btn_count_jian) {
            val strnewtemp = viewBinding.etSoDealNumber.text.toString()
            if (strnewtemp.isNotEmpty()) {
                var number: Int
                number = try {
                    strnewtemp.toInt()
                } catch (e: Exception) {
                    strnewtemp.toDouble().toInt()
                }
                // A negative value is reset to 1.
                if (number < 0) {
                    viewBinding.etSoDealNumber.setText("1")
                    return
                }
                // Each press steps down by one, so 1 becomes 0. A value of 0 is set to 1 instead.
                if (number - 1 >= 0) {
                    number -= 1
                } else {
                    number = 1
                }
                viewBinding.etSoDealNumber.setText("" + number)
            }
        } else if (clickId == R.id.btn_count_first || clickId == R.id.btn_count_second || clickId == R.id.btn_count_third || clickId == R.id.btn_count_fourth) {
            // The quick-amount keys hand the maximum, wrapped in an array, to the keyboard, which
            // returns the count to show.
            val maxCount = intArrayOf(viewModel.kMSLLiveData.value!!.toInt())
            viewBinding.etSoDealNumber.setText("${tradeOrderCountKeyBoard?.getKeyboardOrderCount(clickId, maxCount)}")
        }
    }

    private fun handlePerformanceData(performanceData: PerformanceData) {

    }

    private fun onShowSoVarietyPopDismiss() {
    }

    private fun onShowMenuPopDismiss() {
    }

    private fun onInitViewClick(view: View) {
    }

    fun refreshCacheView(operatingCache: OperatingCache) {
    }

    /**
     * The Int fields are kept alongside the string times for numeric comparison.
     */
    data class DealTime(
        var startTime: String, //开始时间
        var endTime: String,   //结束时间
        var startTimeInt: Int, //开始时间 int
        var endTimeInt: Int,   //结束时间 int
        var isHight: Boolean, //是否是高点 //true 高点   //false 低点
    )
}
