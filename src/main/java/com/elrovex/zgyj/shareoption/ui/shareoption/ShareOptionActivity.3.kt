package com.elrovex.zgyj.shareoption.ui.shareoption

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.DialogUtil
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.TextUtil
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.entity.TradeMoney
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {
    var dialog: Dialog?=null
    /**
     * Counts emissions of the maximum buy quantity, starting from 0.
     */
    var isDefalutNumber:Int = 0//设置默认购买手数
    /****************************************-Observer- */

    private val marketDataObserverToLp = Observer<MarketData?> { data ->

        if (data == null) {
            viewBinding.llSoLpDateContent.visibility = View.GONE
            viewBinding.llSoShareOptionLpContent.visibility = View.GONE
            viewBinding.flSoShareOptionLpContent.visibility = View.GONE
            viewBinding.llSoShareOptionLpNoData.visibility = View.VISIBLE
            viewBinding.llSoShareOptionLpGgg.visibility = View.GONE
            viewBinding.llSoShareOptionLpDjg.visibility = View.GONE
            viewBinding.llSoShareOptionLp.visibility = View.GONE
            viewBinding.flShareOptionLpError.visibility = View.GONE
        } else {
            viewBinding.llSoLpDateContent.visibility = View.VISIBLE
            viewBinding.llSoShareOptionLpContent.visibility = View.VISIBLE
            viewBinding.flSoShareOptionLpContent.visibility = View.VISIBLE
            viewBinding.llSoShareOptionLpNoData.visibility = View.GONE
            viewBinding.llSoShareOptionLp.visibility = View.VISIBLE
            viewBinding.flShareOptionHlError.visibility = View.GONE


            val pbStockRecordDjg = viewModel.pbCodeInfoMap[viewModel.DJG_Flag]
            // Values are cleared unless the record stored under DJG_Flag exists and has the same
            // ContractID, so data for any other contract shows the placeholders below.
            if (pbStockRecordDjg == null || data.contractID != pbStockRecordDjg.ContractID) {
                data.contractName = ""
            }
            if (data.contractName == "") {
                viewBinding.tvSoLpChange.text = getString(R.string.price_hint)
                viewBinding.tvSoLpPrice.text = getString(R.string.price_hint)
                viewBinding.tvSoLpLossHint1.text = "¥" + getString(R.string.price_hint)
                viewBinding.tvSoLpDate.text = getString(R.string.price_hint).toString()
                viewBinding.tvSoLpResidueDate.text = getString(R.string.price_hint).toString()
                viewBinding.tvSoLpGainHint1.text = getString(R.string.price_hint)
                viewBinding.tvSoLpKmnumber.text = getString(R.string.price_hint)
                viewBinding.tvSoLpLever.text = getString(R.string.price_hint)
                viewBinding.llSoShareOptionLpGgg.visibility = View.GONE
                viewBinding.llSoShareOptionLpDjg.visibility = View.GONE
                // Returning early also skips the error banner update and countPrice(), so those
                // keep whatever the last valid contract set.
                return@Observer
            } else {
                if (data.isShowMinPriceView) {
                    viewBinding.flShareOptionLpError.visibility = View.VISIBLE
                    viewBinding.tvShareOptionLpErrorHint.text = "当前卖价过高"
                } else if (data.isShowPriceNullView) {
                    viewBinding.flShareOptionLpError.visibility = View.VISIBLE
                    viewBinding.tvShareOptionLpErrorHint.text = "暂时售罄"
                } else {
                    viewBinding.flShareOptionLpError.visibility = View.GONE
                }

                // A null change counts as 0, which takes the neutral colour and the rising label.
                val zdPrice = (data.zdPrice ?: "0").toMyDouble()
                if (zdPrice > 0)  {
                    viewBinding.tvSoLpChangeHint.text = "今日已涨"
                    viewBinding.tvSoLpChange.setTextColor(getColor(R.color.red_FF3A37))
                } else if (zdPrice == 0.0)  {
                    viewBinding.tvSoLpChangeHint.text = "今日已涨"
                    viewBinding.tvSoLpChange.setTextColor(getColor(R.color.text_FFE4A5))
                } else {
                    viewBinding.tvSoLpChangeHint.text = "今日已跌"
                    viewBinding.tvSoLpChange.setTextColor(getColor(R.color.blue))
                }

                //轮证-涨跌
                viewBinding.tvSoLpChange.text =
                    "￥" + getZdPrice(data.zdPrice,data.multiplier) + "(" + getZdPercent(data.percent) + ")"
                // Throws if buyPrice is null. The price shown is buyPrice times multiplier with no
                // decimals, e.g. 0.0523 × 10000 = 523.
                val priceB = DoubleUtil.multiplication(data.buyPrice!!, data.multiplier.toString())
                val price = PbViewTools.getFromatDotlenPrice(priceB.toString(), 0)
                viewBinding.tvSoLpPrice.text = "￥" +  price//买价*乘数

                //轮证-亏损测算
                viewBinding.tvSoLpLossHint1.text = "¥" +  price//买价*乘数

                //判断触发溢价底价 > 当前价格
                val priceThre = viewModel.optionVariety!!.priceThre.toDouble()
                // The threshold is compared with the rounded integer price, and a zero price never
                // shows the banner.
                if (  priceThre > price.toDouble() && price.toDouble()!=0.0){
                    viewBinding.llSoShareOptionLpDjg.visibility = View.VISIBLE
                }else{
                    viewBinding.llSoShareOptionLpDjg.visibility = View.GONE
                }

                viewBinding.tvSoLpKmnumber.text = data.KMSL.toString()

                //轮证-名称及行权价
                viewBinding.tvSoLpDate.text= ShareOptionUtil.getShareOptionName(data.contractName!!,viewModel.optionVariety,true,false) + PbViewTools.getFromatDotlenPrice(data.strikePrice, 0)
                TextUtil.addUnderline(viewBinding.tvSoLpDate)

                //轮证-剩余天数
                val marketTradeDate = PbHQDataManager.getInstance().getMarketTradeDate(data.marketID!!.toInt())
                // Days from the market's trade date to the strike date. Throws if marketID or
                // strikeDate is null or not an integer.
                viewBinding.tvSoLpResidueDate.text =  (PbViewTools.getDaysDruationFromToday(marketTradeDate, data.strikeDate!!.toInt())).toString() +"天后到期"
                TextUtil.addUnderline(viewBinding.tvSoLpResidueDate)

                val djgStockRecord = viewModel.djgStockRecordDB
                // The gain and rating fields are only refreshed when this record exists; otherwise
                // they keep their previous text.
                if (djgStockRecord != null){

                    viewBinding.tvSoLpGainHint.text = "标的涨10% 预估赚 "

                    // Estimated gain if the underlying rises 10%, per the hint text above.
                    val pri = getKzPrice(djgStockRecord, data,2)
                    viewBinding.tvSoLpGainHint1.text = "￥" + PbViewTools.getFromatDotlenPrice(pri.toString(), 0)

                    //评级
                    val round = DoubleUtil.round(
                        DoubleUtil.division(
                            DoubleUtil.division(pri.toString(), price
                            ).toString()
                            , "0.1"
                        ), 0
                    )
                    // toInt() truncates, though round() has already dropped the decimals.
                    viewBinding.tvSoLpLever.text = round.toInt().toString()

                    // 当前评级 ≥ 设定评级
                    if( round >= viewModel.optionVariety!!.rateThre){
                        viewBinding.llSoShareOptionLpGgg.visibility = View.VISIBLE
                    }else{
                        viewBinding.llSoShareOptionLpGgg.visibility = View.GONE
                    }
                }
                // Runs after the price and quantity fields are set.
                countPrice()
            }
        }
    }

    private val tradeMoneyObserver = Observer<TradeMoney> { money ->
        viewBinding.tvSoCapital.text = "可用资金：" + money.avaliable
    }

    //1 取第一个标的，否则取第二个标的；无行情记录时重新订阅
    private val bdSelectObserver = Observer<Int?> { integer ->
        if (integer == null || integer != 1) {
            if (viewModel.bdStockRecordTwo != null) {
                viewModel.bdMarketDataLiveData.value =
                    ShareOptionUtil.getMarketDataByStockRecord(viewModel.bdStockRecordTwo!!)
                // The map lookup may give null, which is posted as the K-line value.
                viewModel.pbKLineData.value = viewModel.pbKLineDataMap[viewModel.bdStockRecordTwo!!.ContractID]
            } else {
                viewModel.bdHqSubscribe()
            }
        } else if (viewModel.bdStockRecord != null) {
            viewModel.bdMarketDataLiveData.value =
                ShareOptionUtil.getMarketDataByStockRecord(viewModel.bdStockRecord!!)
            viewModel.pbKLineData.value = viewModel.pbKLineDataMap[viewModel.bdStockRecord!!.ContractID]
        } else {
            viewModel.bdHqSubscribe()
        }
    }

    private val maxBuyNumberObserver = Observer<Int?> { number ->
        MLog.i("可买数量number:$number")
        viewBinding.tvSoDealMaxNumber.text = "最多可买：${number}张"
        isDefalutNumber = isDefalutNumber + 1
        if (isDefalutNumber >= 1) {
            defalutBuyNumber()
        }
    }

    private val messageObserver = Observer<String> { s ->
        if (s.isEmpty()) {
            return@Observer
        }
        // The dialog is built once and reused. Later messages only replace the text, and the close
        // listeners set at creation stay.
        if (dialog != null) {
            val tvContent = dialog!!.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            tvContent.text = s
            dialog?.show()
        } else {
            val view = layoutInflater.inflate(R.layout.so_message_dialog, null)
            val tvContent = view.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            val ivClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            val llConfirm = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            tvContent.text = s
            dialog = DialogUtil.createDialog(this, view)
            dialog?.show()
            llConfirm.setOnClickListener { dialog?.dismiss() }
            ivClose.setOnClickListener { dialog?.dismiss() }
        }
    }

    private val tradeTimeInfoObserver = Observer<TradeTimeInfo> { info ->
        MMKVUtil.save("QUERY_TRADE_TIME_INFO_DATE", DateUtils.getNowTimeYYYYMMDD())
        MMKVUtil.save("QUERY_TRADE_TIME_INFO_DATA", GsonUtil.GSON.toJson(info))
        tradeTimeInfo = info
    }

    /***************************************-Observer */
}
