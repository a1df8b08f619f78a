package com.elrovex.zgyj.shareoption.util

import android.text.TextUtils
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.pbmobile.stockdetail.util.PbContractDetailUtil
import com.galrero.pbmobile.trade.tradedetailpages.utils.PbTradeDetailUtils
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.data.PbTradeData
import com.galrero.uimanager.data.tools.PbDataTools
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import net.minidev.json.JSONArray
import net.minidev.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Field keys below are the trade-query field IDs; each position row is a JSONObject keyed by them.
 */
object PositionUtil {

    /**
     * 计算浮动盈亏
     * 买：(最新价-成本价)*合约乘数*持仓量
     * 卖：(成本价-最新价)*合约乘数*持仓量
     */
    fun calFloatingGain(ifBuy: Boolean, nowPrice: String?, dayAverage: String?, quantityPerHand: String?, currentQuantity: String?): String {
        try {
            val tempNowPrice = BigDecimal(nowPrice) // 最新价
            val tempDayAverage = BigDecimal(dayAverage) // 成本价（日均价)
            val tempQuantityPerHand = BigDecimal(quantityPerHand) // 合约乘数
            val tempCurrentQuantity = BigDecimal(currentQuantity) // 现持仓量 持仓数量
            var result: BigDecimal = if (ifBuy) tempNowPrice.subtract(tempDayAverage) else
                tempDayAverage.subtract(tempNowPrice)
            result = result.multiply(tempQuantityPerHand)
            result = result.multiply(tempCurrentQuantity)
            return result.toPlainString()
        } catch (e: Exception) {
        }
        return "--"
    }

    /**
     * Copies field "244" from the last fetched deal list onto each position with the same "63"
     * code. Rows are mutated in place inside sourceData.
     */
    private fun initMSSL(sourceData: JSONObject): JSONArray? {
        val stepDeleteData = PbJYDataManager.getInstance().currentTradeData.GetStepOptionDealedList()
        // A missing "data" array in either object makes these casts throw, so the result is never
        // null.
        val mStepDeleteData = stepDeleteData["data"] as JSONArray//上次拉取的成交信息
        val mPoistionData = sourceData["data"] as JSONArray//持仓
        val poistionDataSize = mPoistionData.size
        if (poistionDataSize > 0) {
            for (i in 0 until poistionDataSize) {
                val positionobj = mPoistionData.get(i) as JSONObject
                val stepDeleteDataSize = mStepDeleteData.size
                if (stepDeleteDataSize > 0) {
                    for (j in 0 until stepDeleteDataSize) {
                        val tradeobj = mStepDeleteData.get(j) as JSONObject
                        // The first matching deal wins. Positions with no match keep whatever
                        // "244" they already had, possibly none.
                        if (positionobj.getAsString("63") == tradeobj.getAsString("63")) {
                            positionobj.put("244", tradeobj.getAsString("244"))
                            break
                        }
                    }
                }
            }
        }
        return  mPoistionData
    }

    /**
     * Builds one ZPbFutureOption per position row, in row order. sourceData2 only feeds the
     * position-ratio column.
     */
    fun getPbFutureOptionData(sourceData: JSONObject, sourceData2: JSONObject?): List<ZPbFutureOption> {
        val dataArray = JSONArray()
        dataArray.clear()
        val mList = ArrayList<ZPbFutureOption>()

        val poistionData = initMSSL(sourceData)
        if (poistionData != null){
            var baoJin = ""
            if (sourceData2 != null) {
                try {
                    // Only the first row's "97" is read, as the available-funds figure. Any
                    // failure here leaves baoJin empty, so cangweibl becomes "----".
                    val jsonData = sourceData2["data"] as JSONArray?
                    if (jsonData != null && jsonData.size > 0) {
                        val tempData = jsonData[0] as JSONObject
                        baoJin = tempData.getAsString("97")
                    }
                } catch (e: Exception) {
                }
            }

            dataArray.addAll(poistionData)
            val positionSize = dataArray.size
            var zbean = ZPbFutureOption()
            if (positionSize > 0) {
                zbean.hyName = (String.format("合计(%d)", positionSize))
            }
            if (positionSize > 0) {
                var i = 0
                while (i < positionSize) {
                    zbean = ZPbFutureOption()
                    val positionId = dataArray[i] as JSONObject
                    var pbCodeInfo: PbCodeInfo? = null
                    val zszyObject = positionId.get("1008") as JSONArray?
                    if (zszyObject != null) {
                        zbean.zszyCount = zszyObject.size
                    }
                    val ContractCode = positionId.getAsString("63")
                    val Exchange = positionId.getAsString("54")
                    zbean.tradeCode = ContractCode
                    zbean.tradeMarket = Exchange
                    val tradeData = PbJYDataManager.getInstance().currentTradeData
                    if (tradeData != null) {
                        pbCodeInfo = tradeData.getHQCodeInfoFromTrade(Exchange, ContractCode)
                    }
                    val hqMarket: Int
                    val hqCode: String
                    var hqName: String
                    // A trade-side code mapping leaves hqName empty, so the name table below
                    // supplies it.
                    if (pbCodeInfo != null) {
                        hqMarket = pbCodeInfo.MarketID.toInt()
                        hqCode = pbCodeInfo.ContractID
                        hqName = ""
                    } else {
                        val strCode = StringBuffer()
                        val tokenName = StringBuffer()
                        hqMarket = PbTradeData.GetHQMarketAndCodeFromTradeMarketAndCode(Exchange, ContractCode, strCode, tokenName)
                        hqCode = strCode.toString()
                        hqName = tokenName.toString()
                    }
                    val hqMarketShort = hqMarket.toShort()
                    zbean.hqMarket = hqMarketShort
                    zbean.hqCode = hqCode
                    val stockNameItem = PbHQDataManager.getInstance().getNameTableItem(hqMarketShort, hqCode)
                    var groupFlag: Short = 0
                    if (stockNameItem != null) {
                        groupFlag = stockNameItem.GroupFlag
                        zbean.groupFlag = groupFlag
                        if (TextUtils.isEmpty(hqName)) {
                            //如果委托查询时带了合约名称 那么不需要
                            hqName = stockNameItem.ContractName
                        }
                    }
                    val tempMssl = positionId.getAsString("244")
                    zbean.MSSL = PbSTD.StringToInt(tempMssl)
                    // groupFlag stays 0 when the name table has no entry, which feeds both option
                    // checks.
                    val qhIsQiQuan = PbDataTools.isStockQHQiQuan(hqMarket, groupFlag)
                    zbean.QHQQ = qhIsQiQuan
                    val gzIsQiQuan = PbDataTools.isStockGZQiQuan(hqMarket, groupFlag)
                    zbean.GZQQ = gzIsQiQuan
                    val tbbzObject = positionId.getAsString("119")
                    if (tbbzObject != null && tbbzObject.isNotEmpty()) {
                        zbean.TBBZ = (tbbzObject)
                    }

                    if (hqName.isEmpty()) {
                        hqName = ""
                    }
                    // Falls back to field "64", then to the contract code, so the name is never
                    // left blank when "63" is present.
                    if (hqName.isEmpty()) {
                        hqName = positionId.getAsString("64")
                    }
                    if (hqName.isEmpty()) {
                        hqName = positionId.getAsString("63")
                    }
                    if (qhIsQiQuan || gzIsQiQuan) {
                        val strResult = StringBuilder()
                        val qqHyAre = ArrayList<String>()
                        // On success, option names are shown on two lines split at the call/put
                        // marker.
                        val separateResult = PbDataTools.separateStringByGouGuorCP(hqName, qqHyAre)
                        if (separateResult) {
                            strResult.append(qqHyAre[0]).append("\n").append(qqHyAre[1])
                            hqName = strResult.toString()
                        }
                    }
                    zbean.hyName = hqName
                    // A "112" value of 0 marks the buy side. This flag sets the sign of both gain
                    // figures and the direction code.
                    val isMmbz = PbSTD.StringToValue(positionId.getAsString("112")) == 0f
                    zbean.isMMBZ = isMmbz
                    var tempObject = positionId.getAsString("135")
                    zbean.ccNum = PbSTD.IntToString(PbSTD.StringToValue(tempObject).toInt())
                    PbSTD.StringToInt(tempObject)
                    val kyObject = positionId.getAsString("137")
                    zbean.kyNum = PbSTD.IntToString(PbSTD.StringToValue(kyObject).toInt())
                    PbSTD.StringToInt(kyObject)
                    val tasValue = PbSTD.subZeroAndDot(positionId.getAsString("7093"))
                    zbean.TASNum = (tasValue)
                    PbSTD.StringToInt(tasValue)
                    val hqRecord = PbStockRecord()
                    val baoZjStr = positionId.getAsString("152")
                    val isRealOption: Boolean
                    if (!qhIsQiQuan && !gzIsQiQuan) {
                        // isRealOption is true only when a quote record was loaded. It decides
                        // price formatting and whether gains are computed at all.
                        isRealOption = PbHQDataManager.getInstance().getHQData(hqRecord, hqMarketShort, hqCode, 0)
                    } else {
                        // Only non-buy-side option positions get the bao icon.
                        if (!isMmbz) {
                            zbean.image_three = PbContractDetailUtil.getBaoIconResId()
                        }
                        isRealOption = PbHQDataManager.getInstance().getHQData(hqRecord, hqMarketShort, hqCode, 0)
                        if (isRealOption) {
                            zbean.image_two = PbContractDetailUtil.getQiIconResId()
                            val strDateStr: String = if (hqRecord.OptionRecord != null)
                                PbViewTools.getStringByFieldID(hqRecord, 308) else ""
                            zbean.dueDate = strDateStr
                            val strideDate = if (hqRecord.OptionRecord != null) PbViewTools.getDaysDruationFromToday(PbHQDataManager.getInstance().getMarketTradeDate(hqMarket), hqRecord.OptionRecord.StrikeDate) else 0
                            zbean.days = strideDate
                            // Zero days left shows "剩余0天" to the buyer and "等待权利方行权" to the
                            // seller. Negative days show nothing.
                            if (strideDate > 0) {
                                zbean.dueDays = String.format("剩余%d天", strideDate)
                            } else if (strideDate == 0) {
                                if (isMmbz) {
                                    zbean.dueDays = "剩余0天"
                                } else {
                                    zbean.dueDays = "等待权利方行权"
                                }
                            } else {
                                zbean.dueDays = ""
                            }
                            val tempValue = PbSTD.StringToValue(baoZjStr)
                            zbean.baoZJ = String.format("%.2f", tempValue)
                        }
                    }
                    zbean.buyOrSell = buyOrSellDirection(qhIsQiQuan || gzIsQiQuan, isMmbz, Exchange, positionId)
                    val originalAveragePrice: String = positionId.getAsString("136")
                    val originalCbj = positionId.getAsString("139")
                    val priceDecimal : Short
                    var buyPrice: String
                    if (isRealOption) {
                        priceDecimal = hqRecord.PriceDecimal
                        try {
                            val originalPrice = PbSTD.StringToValue(originalAveragePrice)
                            // One more digit than the quote precision, e.g. PriceDecimal 2 gives
                            // "%.3f", so 3.1 shows as "3.100".
                            val mPrecision = "%." + (priceDecimal + 1) + "f"
                            buyPrice = String.format(mPrecision, originalPrice)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            buyPrice = ""
                        }
                    } else if (!TextUtils.isEmpty(originalAveragePrice)) {
                        buyPrice = PbSTD.subZeroAndDot(originalAveragePrice)
                        priceDecimal = 0
                    } else {
                        buyPrice = "----"
                        priceDecimal = 0
                    }
                    zbean.averagePrice = (buyPrice)
                    zbean.originalAveragePrice = originalAveragePrice
                    zbean.originalCBJ = originalCbj

                    val fdykStr: String
                    val dYinliFuyinBili: String
                    val dTemp: String
                    val dingshifuyinStr: String
                    if (isRealOption) {
                        val strPriceByFieldNo = PbViewTools.getStrPriceByFieldNo(5, hqRecord)
                        val tasNum = PbSTD.StringToInt(tasValue)
                        // ccNum above already keeps the full "135" quantity. Only the gain math
                        // uses the TAS-reduced figure, e.g. 10 held with 3 TAS gives 7.
                        if (tasNum > 0) {
                            // 扣除TAS数量后的持仓量
                            tempObject = PbSTD.IntToString(PbSTD.StringToInt(tempObject) - tasNum)
                        }
                        // 浮动盈亏
                        fdykStr = PbTradeDetailUtils.formatWithDigits(calFloatingGain(isMmbz, strPriceByFieldNo, originalAveragePrice, tempMssl, tempObject), 2)
                        PbSTD.StringToValue(fdykStr)

                        // 盈利价差
                        val yljC = "%." + (priceDecimal + 1) + "f"
                        val yinlijiachaStr: String = PbTradeDetailUtils.calYingLiJiaCha(isMmbz,
                                strPriceByFieldNo, originalAveragePrice)
                        dYinliFuyinBili = PbTradeDetailUtils.calFYBL(yinlijiachaStr, originalAveragePrice)
                        val dPrice = PbSTD.StringToValue(yinlijiachaStr)
                        dTemp = String.format(yljC, dPrice)

                        // Same formula as FDYK, but against cost "139" instead of average price
                        // "136".
                        val ykValue: String = PbTradeDetailUtils.calFloatingGain(isMmbz, strPriceByFieldNo, originalCbj, tempMssl, tempObject)
                        dingshifuyinStr = PbTradeDetailUtils.formatWithDigits(ykValue, 2)
                        PbSTD.StringToValue(dingshifuyinStr)
                    } else {
                        dYinliFuyinBili = "----"
                        dTemp = "----"
                        dingshifuyinStr = "----"
                        fdykStr = "----"
                    }
                    zbean.FDYK = fdykStr
                    zbean.yinlijiacha = dTemp
                    zbean.fuyinbili = dYinliFuyinBili
                    if (TextUtils.isEmpty(baoJin)) {
                        zbean.cangweibl = "----"
                    } else {
                        // 保证金合计
                        val fPositionTotal = PbSTD.StringToValue(baoZjStr)
                        //可用资金
                        val fKyzj = PbSTD.StringToValue(baoJin)
                        // Both checks prevent division by zero. For example, margin 5000 against
                        // funds 20000 gives "25.0%".
                        if (fPositionTotal != 0f && fKyzj != 0f) {
                            zbean.cangweibl = String.format("%.1f%s", fPositionTotal / fKyzj * 100f, "%")
                        } else {
                            zbean.cangweibl = "----"
                        }
                    }
                    //保证金
                    zbean.baozhengjin = PbTradeDetailUtils.roundDecimal(baoZjStr)
                    zbean.dingshifuyin = dingshifuyinStr
                    mList.add(zbean)
                    // Set after add, but the list holds this same object, so the list entry still
                    // receives the price.
                    zbean.currentPrice = PbViewTools.getStringByFieldID(hqRecord, 5, null)
                    i++
                }
            }
        }
        return mList

    }



    /**
     * 买卖方向
     *
     * @param isOption 是否期权
     * @param isBuy 是否买方
     * @param tradeMarketStr 交易市场
     * @param queryData 持仓数据
     * @return
     */
    private fun buyOrSellDirection(isOption: Boolean, isBuy: Boolean, tradeMarketStr: String?, queryData: JSONObject): Int {
        var direction = 0
        if (PbTradeData.IsTradeMarketSupportPingJin(tradeMarketStr)) {
            val pingJinDirection = queryData.getAsString("742")
            var numTemp: Int
            numTemp = if (pingJinDirection != null) {
                PbSTD.StringToInt(pingJinDirection)
            } else {
                1
            }
            if (numTemp == 1) {
                direction = 1
            } else if (numTemp == 2) {
                direction = 2
            }
        } else {
            direction = 0
        }
        // Non-buy side: 1→4, 2→3. Buy side: 1→2, 2→1. Markets without PingJin give 4 or 2.
        return if (isOption) {
            if (!isBuy) {
                when (direction) {
                    1 -> 4
                    2 -> 3
                    else -> 4
                }
            } else {
                when (direction) {
                    1 -> 2
                    2 -> 1
                    else -> 2
                }
            }
        } else {
            if (!isBuy) {
                when (direction) {
                    1 -> 4
                    2 -> 3
                    else -> 4
                }
            } else {
                when (direction) {
                    1 -> 2
                    2 -> 1
                    else -> 2
                }
            }
        }
    }

}
