package com.elrovex.zgyj.shareoption.ui.shareoption

import android.view.View
import android.widget.TextView
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbHQArrayRetData
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.TextUtil
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

/**
 * 股票期权页面：收到行情数据时刷新标的、K线和期权的展示
 */
class ShareOptionActivity :
    MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    private fun onBdMarketData(activity: ShareOptionActivity, data: MarketData?) {
        MLog.i("接收的标的数据：" + data?.contractName)
        var marketData = data
        // An hlOrLp of 1 looks up the underlying by bD_Flag. Any other value, including 0 or an
        // unexpected mode, falls back to bDTWO_Flag.
        val pbCodeInfo: PbCodeInfo? = when (activity.viewModel.hlOrLp) {
            1 -> activity.viewModel.pbCodeInfoMap[activity.viewModel.bD_Flag] as PbCodeInfo?
            else -> activity.viewModel.pbCodeInfoMap[activity.viewModel.bDTWO_Flag] as PbCodeInfo?
        }
        pbCodeInfo?.let {
            // The cached quote is used only when no data arrived with the call. Both map reads use
            // !!, so they throw if pbMarketDataMapLiveData has no value yet.
            marketData = marketData
                ?: activity.viewModel.pbMarketDataMapLiveData.value!![it.ContractID]
            // This lookup is read only for the log line below. It does not change what is shown.
            val marketDataMap = activity.viewModel.pbMarketDataMapLiveData.value!![it.ContractID]
            MLog.i("接收的标的数据2：" + marketDataMap?.contractName)
        }
        // 只展示与当前标的编号一致的数据，编号不一致时按无数据处理
        val shownData =
            if (marketData == null || (pbCodeInfo != null && marketData?.contractID == pbCodeInfo.ContractID)) {
                // A null quote passes through to the placeholder branch. A non-null quote is kept
                // only when a code info was found and its ContractID matches. Otherwise it is
                // dropped as stale data from a previously selected contract.
                marketData
            } else {
                null
            }
        activity.run {
            if (shownData == null) {
                // Only the texts are reset here. Text colours keep whatever the last valid quote
                // set.
                viewBinding.tvSoFuturesPrice.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesName.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesMarkup.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesMarkupPercentage.text = getString(R.string.price_hint)
                // Emptying the list means the size check further down will trigger a fresh
                // trading-time load on the next valid quote, even for the same contract.
                dealTimeList.clear()
                viewBinding.tvSoOpeningTime.text = getString(R.string.price_hint)
                viewBinding.tvSoOpeningStatus.text = getString(R.string.price_hint)
            } else {
                // The open-status view is refreshed before the quote fields are filled.
                openStatusView()
                viewBinding.tvSoFuturesPrice.text = shownData.currentPrice
                viewBinding.tvSoFuturesName.text = shownData.contractName
                shownData.zdPrice.let { it1 ->
                    val value = it1.let { value -> value } ?: "0"
                    when {
                        // A null change is read as "0" and gets the neutral colour. A positive
                        // change is red and a negative one is blue.
                        value.toMyDouble() > 0 -> {
                            viewBinding.tvSoFuturesMarkup.setTextColor(
                                getColor(
                                    R.color.red_FF3A37
                                )
                            )
                            viewBinding.tvSoFuturesMarkupPercentage.setTextColor(
                                getColor(
                                    R.color.red_FF3A37
                                )
                            )
                            viewBinding.tvSoFuturesPrice.setTextColor(
                                getColor(
                                    R.color.red_FF3A37
                                )
                            )
                        }
                        value.toMyDouble() == 0.0 -> {
                            viewBinding.tvSoFuturesMarkup.setTextColor(
                                getColor(
                                    R.color.text_FFE4A5
                                )
                            )
                            viewBinding.tvSoFuturesMarkupPercentage.setTextColor(
                                getColor(
                                    R.color.text_FFE4A5
                                )
                            )
                            viewBinding.tvSoFuturesPrice.setTextColor(
                                getColor(
                                    R.color.text_FFE4A5
                                )
                            )
                        }
                        else -> {
                            viewBinding.tvSoFuturesMarkup.setTextColor(getColor(R.color.blue))
                            viewBinding.tvSoFuturesMarkupPercentage.setTextColor(
                                getColor(
                                    R.color.blue
                                )
                            )
                            viewBinding.tvSoFuturesPrice.setTextColor(getColor(R.color.blue))
                        }
                    }
                }
                viewBinding.tvSoFuturesMarkup.text = shownData.zdPrice
                viewBinding.tvSoFuturesMarkupPercentage.text = shownData.percent
                // 合约变化或还没有交易时间时重新获取
                if (dealTimeName != shownData.contractName || dealTimeList.size == 0) {
                    // A null name is stored as an empty string.
                    dealTimeName = shownData.contractName ?: ""
                    // 处理交易时间
                    getDealTime()
                    // 交易时间状态
                    val tradeTimeInfo = MMKVUtil.getObject(
                        "QUERY_TRADE_TIME_INFO_DATA",
                        TradeTimeInfo::class.java
                    )
                    // LiveData.setValue must run on the main thread, so this handler is expected
                    // to be called there.
                    activity.viewModel.tradeTimeInfoLiveData.value = tradeTimeInfo
                }
            }
        }
    }

    private fun onKLineData(activity: ShareOptionActivity, data: PbHQArrayRetData?) {
        // K线数据
        if (data == null) {
            // 隐藏K线
            viewBinding.kllShareOption.visibility = View.INVISIBLE
        } else {
            viewBinding.kllShareOption.visibility = View.VISIBLE
            // If datas is null, the chart is shown with whatever data it held before.
            data.datas?.let { viewBinding.kllShareOption.setData(it) }
        }
    }

    private fun onOptionMarketData(activity: ShareOptionActivity, data: MarketData?) {
        // 页面展示
        if (data == null) {
            // 无数据
            viewBinding.llSoShareOptionHpContent.visibility = View.GONE
            // With no data, every option panel and tip is hidden and only the no-data view
            // remains.
            viewBinding.flSoShareOptionHpContent.visibility = View.GONE
            viewBinding.llSoHlDateContent.visibility = View.GONE
            viewBinding.llSoShareOptionHlNoData.visibility = View.VISIBLE
            // 高额提示展示隐藏
            viewBinding.llSoShareOptionHlGgg.visibility = View.GONE
            viewBinding.llSoShareOptionHlDjg.visibility = View.GONE
            viewBinding.llSoShareOptionHl.visibility = View.GONE
            viewBinding.flShareOptionHlError.visibility = View.GONE
        } else {
            // 有数据状况
            viewBinding.llSoShareOptionHpContent.visibility = View.VISIBLE
            viewBinding.flSoShareOptionHpContent.visibility = View.VISIBLE
            viewBinding.llSoHlDateContent.visibility = View.VISIBLE
            viewBinding.llSoShareOptionHlNoData.visibility = View.GONE
            viewBinding.llSoShareOptionHl.visibility = View.VISIBLE
            viewBinding.flShareOptionHlError.visibility = View.GONE
            val pbCodeInfo = activity.viewModel.pbCodeInfoMap[activity.viewModel.gBD_Flag] as PbCodeInfo?
            // 与当前期权编号不一致的数据按无数据处理
            if (pbCodeInfo == null || data.contractID != pbCodeInfo.ContractID) {
                // This clears the name on the passed object itself. The mismatch then takes the
                // placeholder branch below, just as a contract without quotes would.
                data.contractName = ""
            }
            // 如果是暂无数据的合约，以及还未切换的合约过来的合约数据，无法正常展示
            if (data.contractName == "") {
                viewBinding.tvSoHlChange.text = getString(R.string.price_hint)
                viewBinding.tvSoHlPrice.text = getString(R.string.price_hint)
                // The currency sign stays in front of the placeholder so the layout keeps its
                // prefix.
                viewBinding.tvSoHlLossHint1.text = "¥" + getString(R.string.price_hint)
                viewBinding.tvSoHlDate.text = getString(R.string.price_hint)
                viewBinding.tvSoHlResidueDate.text = getString(R.string.price_hint).toString()
                viewBinding.tvSoHlKmnumber.text = getString(R.string.price_hint)
                viewBinding.tvSoHlLever.text = getString(R.string.price_hint)
                viewBinding.tvSoHlGainHint1.text = getString(R.string.price_hint)
                viewBinding.llSoShareOptionHlGgg.visibility = View.GONE
                viewBinding.llSoShareOptionHlDjg.visibility = View.GONE
            } else {
                // 根据数据状态显示UI
                if (data.isShowMinPriceView) {
                    viewBinding.flShareOptionHlError.visibility = View.VISIBLE
                    viewBinding.tvShareOptionHlErrorHint.text = "当前卖价过高"
                } else if (data.isShowPriceNullView) {
                    viewBinding.flShareOptionHlError.visibility = View.VISIBLE
                    viewBinding.tvShareOptionHlErrorHint.text = "暂时售罄"
                } else {
                    viewBinding.flShareOptionHlError.visibility = View.GONE
                }
                // 今日涨跌
                data.zdPrice.let {
                    val value = it ?: "0"
                    when {
                        value.toMyDouble() > 0 -> {
                            viewBinding.tvSoHlChangeHint.text = "今日已涨"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.red_FF3A37))
                        }
                        value.toMyDouble() == 0.0 -> {
                            // A zero change is labelled as a rise, but in the neutral colour.
                            viewBinding.tvSoHlChangeHint.text = "今日已涨"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.text_FFE4A5))
                        }
                        else -> {
                            viewBinding.tvSoHlChangeHint.text = "今日已跌"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.blue))
                        }
                    }
                }
                viewBinding.tvSoHlChange.text =
                    "￥" + getZdPrice(data.zdPrice, data.multiplier) + "(" + getZdPercent(data.percent) + ")"
                // 买价
                val price =
                    PbViewTools.getFromatDotlenPrice(
                        DoubleUtil.multiplication(
                            data.buyPrice!!,
                            data.multiplier.toString()
                        ).toString(), 0
                    )
                viewBinding.tvSoHlPrice.text = "￥" + price
                // 持有亏损1 === 与买价 一致
                viewBinding.tvSoHlLossHint1.text = "¥" + price

                // The low-price tip shows only when the premium is non-zero and below priceThre. A
                // zero premium never triggers it.
                if (activity.viewModel.optionVariety!!.priceThre > price.toDouble() && price.toDouble() != 0.0) {
                    viewBinding.llSoShareOptionHlDjg.visibility = View.VISIBLE
                } else {
                    viewBinding.llSoShareOptionHlDjg.visibility = View.GONE
                }
                // 可开手数
                viewBinding.tvSoHlKmnumber.text = data.KMSL.toString()
                // 持仓行权价和期权名称
                val shareOptionName = ShareOptionUtil.getShareOptionName(
                    data.contractName!!,
                    activity.viewModel.optionVariety, true, false
                )
                // The option name is followed by the strike price, formatted with no decimals.
                viewBinding.tvSoHlDate.text = shareOptionName +
                        PbViewTools.getFromatDotlenPrice(data.strikePrice, 0)
                TextUtil.addUnderline(viewBinding.tvSoHlDate)

                // 期权合约剩余的天数
                viewBinding.tvSoHlResidueDate.text =
                    PbViewTools.getDaysDruationFromToday(
                        PbHQDataManager.getInstance().getMarketTradeDate(data.marketID!!.toInt()),
                        data.strikeDate!!.toInt()
                    ).toString() + "天后到期"
                // The day count runs from the market's current trade date to strikeDate. Both
                // dates are parsed as integers.
                TextUtil.addUnderline(viewBinding.tvSoHlResidueDate)

                // Without a stock record, the gain hint and leverage keep their previous text, or
                // the placeholders set earlier.
                activity.viewModel.gbdStockRecordDB?.let {
                    // 预估收益
                    viewBinding.tvSoHlGainHint.text = "标的涨10% 预估赚 "
                    val futuresPrice =
                        PbViewTools.getStringByFieldID(it, 5)
                    val get =
                        Math.abs(
                            DoubleUtil.subtraction(
                                futuresPrice.toMyDouble(),
                                data.buyPrice!!.toMyDouble()
                            )
                        )
                    val multiplier = data.multiplier
                    var dataPriceGainOne = 0.0
                    // Gain for a 10% move of the underlying, as computed by getKzPrice with step
                    // 1.
                    dataPriceGainOne =
                            activity.getKzPrice(it, data, 1)
                    viewBinding.tvSoHlGainHint1.text =
                        "￥${PbViewTools.getFromatDotlenPrice(dataPriceGainOne.toString(), 0)}"

                    // Leverage is round((gain ÷ premium) ÷ 0.1). For example, a gain of 1500 on a
                    // premium of 500 gives 3 ÷ 0.1 = 30.
                    val round =
                        DoubleUtil.round(
                            DoubleUtil.division(
                                DoubleUtil.division(
                                    dataPriceGainOne.toString(),//收益
                                    price//买价
                                ).toString(),
                                "0.1"
                            ).toString().toDouble(), 0
                        )

                    //杠杆倍率=   10 / （期权金额  / 收益 )
                    // 杠杆倍率设置精度
                    viewBinding.tvSoHlLever.text = "${round.toInt()}"
                    // The high-leverage tip shows when the rounded leverage reaches rateThre,
                    // inclusive.
                    if (round >= activity.viewModel.optionVariety!!.rateThre) {
                        viewBinding.llSoShareOptionHlGgg.visibility = View.VISIBLE
                    } else {
                        viewBinding.llSoShareOptionHlGgg.visibility = View.GONE
                    }
                }
                // Runs only for a matching contract with a name. Placeholder and no-data states
                // skip it.
                countPrice()
            }
        }
    }

}
