/*
 * Turns a trade-position query result into display rows for an options position list.
 * getPbFutureOptionData first runs initMSSL to copy field "244" from the stored deal list onto the
 * matching position rows. It then resolves each row's quote market and code, looks up the name,
 * group flag and quote record, and fills one ZPbFutureOption with name, quantities, direction, due
 * days, average price, profit figures and margin ratio. calFloatingGain and buyOrSellDirection are
 * per-row helpers it calls. The object keeps no state of its own: it reads the JSON rows and the
 * shared data managers on every call.
 */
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

object PositionUtil {

    /**
     * 计算浮动盈亏
     * 买：(最新价-成本价)*合约乘数*持仓量
     * 卖：(成本价-最新价)*合约乘数*持仓量
     */
    fun calFloatingGain(ifBuy: Boolean, nowPrice: String?, dayAverage: String?, quantityPerHand: String?, currentQuantity: String?): String {
        // Any null or non-numeric argument makes a BigDecimal constructor throw, which lands in
        // the empty catch and yields "--". Example: buy side, now 10.5, average 10, multiplier 10,
        // quantity 3 gives 0.5 × 10 × 3 = "15.0" with toPlainString.
        try {
            val tempNowPrice = BigDecimal(nowPrice) // 最新价
            val tempDayAverage = BigDecimal(dayAverage) // 成本价（日均价)
            val tempQuantityPerHand = BigDecimal(quantityPerHand) // 合约乘数
            val tempCurrentQuantity = BigDecimal(currentQuantity) // 现持仓量 持仓数量
            // A sell position gains when the price falls, so the operands are swapped rather than
            // the sign being negated afterwards.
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
     * Copies field "244" into each position row from the first deal row with the same "63" value
     * (read below as the contract code). The break keeps the first match when deals repeat. Rows
     * with no match keep whatever "244" they already had. The rows of sourceData are changed in
     * place, and the same array is returned. A missing "data" entry fails the non-null cast and
     * throws.
     */
    private fun initMSSL(sourceData: JSONObject): JSONArray? {
        val stepDealData = PbJYDataManager.getInstance().currentTradeData.GetStepOptionDealedList()
        val dealArray = stepDealData["data"] as JSONArray//上次拉取的成交信息
        val positionArray = sourceData["data"] as JSONArray//持仓
        val positionCount = positionArray.size
        if (positionCount > 0) {
            for (i in 0 until positionCount) {
                val positionRow = positionArray.get(i) as JSONObject
                val dealCount = dealArray.size
                if (dealCount > 0) {
                    for (j in 0 until dealCount) {
                        val dealRow = dealArray.get(j) as JSONObject
                        if (positionRow.getAsString("63") == dealRow.getAsString("63")) {
                            positionRow.put("244", dealRow.getAsString("244"))
                            break
                        }
                    }
                }
            }
        }
        return  positionArray
    }

    /**
     * Builds one ZPbFutureOption per position row, in row order. moneyData only feeds the
     * position-ratio column.
     */
    fun getPbFutureOptionData(sourceData: JSONObject, moneyData: JSONObject?): List<ZPbFutureOption> {
        val dataArray = JSONArray()
        dataArray.clear()
        val optionList = ArrayList<ZPbFutureOption>()

        val positionData = initMSSL(sourceData)
        if (positionData != null){
            // Stays empty when moneyData is null, has no rows, or throws while being read; an
            // empty value later turns the position-ratio column into "----".
            var baoJin = ""
            if (moneyData != null) {
                try {
                    val jsonData = moneyData["data"] as JSONArray?
                    if (jsonData != null && jsonData.size > 0) {
                        val tempData = jsonData[0] as JSONObject
                        baoJin = tempData.getAsString("97")
                    }
                } catch (e: Exception) {
                }
            }

            // Rows are copied into a separate array, and each row is then handled in index order,
            // so the output order matches the source order.
            dataArray.addAll(positionData)
            val positionSize = dataArray.size
            var option = ZPbFutureOption()
            if (positionSize > 0) {
                option.hyName = (String.format("合计(%d)", positionSize))
            }
            if (positionSize > 0) {
                var i = 0
                while (i < positionSize) {
                    option = ZPbFutureOption()
                    val positionRow = dataArray[i] as JSONObject
                    var pbCodeInfo: PbCodeInfo? = null
                    // Only the size of the "1008" array is kept, as zszyCount.
                    val zszyObject = positionRow.get("1008") as JSONArray?
                    if (zszyObject != null) {
                        option.zszyCount = zszyObject.size
                    }
                    val contractCode = positionRow.getAsString("63")
                    val exchange = positionRow.getAsString("54")
                    option.tradeCode = contractCode
                    option.tradeMarket = exchange
                    val tradeData = PbJYDataManager.getInstance().currentTradeData
                    // Code info mapped by the trade data is preferred; otherwise the static
                    // conversion fills the two buffers, and it may also supply a name.
                    if (tradeData != null) {
                        pbCodeInfo = tradeData.getHQCodeInfoFromTrade(exchange, contractCode)
                    }
                    val hqMarket: Int
                    val hqCode: String
                    var hqName: String
                    if (pbCodeInfo != null) {
                        hqMarket = pbCodeInfo.MarketID.toInt()
                        hqCode = pbCodeInfo.ContractID
                        hqName = ""
                    } else {
                        val strCode = StringBuffer()
                        val tokenName = StringBuffer()
                        hqMarket = PbTradeData.GetHQMarketAndCodeFromTradeMarketAndCode(exchange, contractCode, strCode, tokenName)
                        hqCode = strCode.toString()
                        hqName = tokenName.toString()
                    }
                    val hqMarketShort = hqMarket.toShort()
                    option.hqMarket = hqMarketShort
                    option.hqCode = hqCode
                    // The name-table entry supplies the group flag that the option checks below
                    // depend on, and it gives the contract name only when no name was found yet.
                    val stockNameItem = PbHQDataManager.getInstance().getNameTableItem(hqMarketShort, hqCode)
                    var groupFlag: Short = 0
                    if (stockNameItem != null) {
                        groupFlag = stockNameItem.GroupFlag
                        option.groupFlag = groupFlag
                        if (TextUtils.isEmpty(hqName)) {
                            //如果委托查询时带了合约名称 那么不需要
                            hqName = stockNameItem.ContractName
                        }
                    }
                    val tempMssl = positionRow.getAsString("244")
                    // The same "244" value copied in by initMSSL is later passed to
                    // calFloatingGain as the contract multiplier.
                    option.MSSL = PbSTD.StringToInt(tempMssl)
                    val qhIsQiQuan = PbDataTools.isStockQHQiQuan(hqMarket, groupFlag)
                    option.QHQQ = qhIsQiQuan
                    val gzIsQiQuan = PbDataTools.isStockGZQiQuan(hqMarket, groupFlag)
                    option.GZQQ = gzIsQiQuan
                    val tbbzObject = positionRow.getAsString("119")
                    if (tbbzObject != null && tbbzObject.isNotEmpty()) {
                        option.TBBZ = (tbbzObject)
                    }

                    if (hqName.isEmpty()) {
                        hqName = ""
                    }
                    // Name fallback order: name from the conversion or the name table, then field
                    // "64", then the "63" code itself.
                    if (hqName.isEmpty()) {
                        hqName = positionRow.getAsString("64")
                    }
                    if (hqName.isEmpty()) {
                        hqName = positionRow.getAsString("63")
                    }
                    if (qhIsQiQuan || gzIsQiQuan) {
                        val strResult = StringBuilder()
                        val qqHyAre = ArrayList<String>()
                        // For options, a name that the helper can split becomes two lines, the
                        // first two parts joined by a newline; otherwise the name is kept as is.
                        val separateResult = PbDataTools.separateStringByGouGuorCP(hqName, qqHyAre)
                        if (separateResult) {
                            strResult.append(qqHyAre[0]).append("\n").append(qqHyAre[1])
                            hqName = strResult.toString()
                        }
                    }
                    option.hyName = hqName
                    // A "112" value of 0 sets isMmbz, which the rest of this method passes as the
                    // buy-side flag to the profit and direction helpers.
                    val isMmbz = PbSTD.StringToValue(positionRow.getAsString("112")) == 0f
                    option.isMMBZ = isMmbz
                    var positionQuantity = positionRow.getAsString("135")
                    // Parses as a number and truncates, so "12.0" is shown as "12".
                    option.ccNum = PbSTD.IntToString(PbSTD.StringToValue(positionQuantity).toInt())
                    PbSTD.StringToInt(positionQuantity)
                    val kyObject = positionRow.getAsString("137")
                    option.kyNum = PbSTD.IntToString(PbSTD.StringToValue(kyObject).toInt())
                    PbSTD.StringToInt(kyObject)
                    val tasValue = PbSTD.subZeroAndDot(positionRow.getAsString("7093"))
                    option.TASNum = (tasValue)
                    PbSTD.StringToInt(tasValue)
                    val hqRecord = PbStockRecord()
                    val baoZjStr = positionRow.getAsString("152")
                    val isRealOption: Boolean
                    if (!qhIsQiQuan && !gzIsQiQuan) {
                        // getHQData fills hqRecord; its Boolean result, kept as isRealOption,
                        // decides whether prices and profits are formatted or shown as "----".
                        isRealOption = PbHQDataManager.getInstance().getHQData(hqRecord, hqMarketShort, hqCode, 0)
                    } else {
                        if (!isMmbz) {
                            option.image_three = PbContractDetailUtil.getBaoIconResId()
                        }
                        isRealOption = PbHQDataManager.getInstance().getHQData(hqRecord, hqMarketShort, hqCode, 0)
                        if (isRealOption) {
                            option.image_two = PbContractDetailUtil.getQiIconResId()
                            val strDateStr: String = if (hqRecord.OptionRecord != null)
                                PbViewTools.getStringByFieldID(hqRecord, 308) else ""
                            option.dueDate = strDateStr
                            // Without an option record the day count is 0, which then falls into
                            // the zero-days branch below.
                            val daysLeft = if (hqRecord.OptionRecord != null) PbViewTools.getDaysDruationFromToday(PbHQDataManager.getInstance().getMarketTradeDate(hqMarket), hqRecord.OptionRecord.StrikeDate) else 0
                            option.days = daysLeft
                            // Example: 5 days gives "剩余5天". On day 0 the text depends on the side,
                            // and a negative count gives an empty string.
                            if (daysLeft > 0) {
                                option.dueDays = String.format("剩余%d天", daysLeft)
                            } else if (daysLeft == 0) {
                                if (isMmbz) {
                                    option.dueDays = "剩余0天"
                                } else {
                                    option.dueDays = "等待权利方行权"
                                }
                            } else {
                                option.dueDays = ""
                            }
                            val tempValue = PbSTD.StringToValue(baoZjStr)
                            // Example: a "152" value of 1234.567 becomes "1234.57"; this is set
                            // only for options with a quote record.
                            option.baoZJ = String.format("%.2f", tempValue)
                        }
                    }
                    option.buyOrSell = buyOrSellDirection(qhIsQiQuan || gzIsQiQuan, isMmbz, exchange, positionRow)
                    val originalAveragePrice: String = positionRow.getAsString("136")
                    val originalCbj = positionRow.getAsString("139")
                    val priceDecimal : Short
                    var buyPrice: String
                    if (isRealOption) {
                        priceDecimal = hqRecord.PriceDecimal
                        try {
                            val originalPrice = PbSTD.StringToValue(originalAveragePrice)
                            // One digit more than the quote precision: with PriceDecimal 2,
                            // 3.14159 is shown as "3.142".
                            val precisionFormat = "%." + (priceDecimal + 1) + "f"
                            buyPrice = String.format(precisionFormat, originalPrice)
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
                    option.averagePrice = (buyPrice)
                    option.originalAveragePrice = originalAveragePrice
                    option.originalCBJ = originalCbj

                    val fdykStr: String
                    val dYinliFuyinBili: String
                    val yinlijiachaText: String
                    val dingshifuyinStr: String
                    if (isRealOption) {
                        val strPriceByFieldNo = PbViewTools.getStrPriceByFieldNo(5, hqRecord)
                        val tasNum = PbSTD.StringToInt(tasValue)
                        // Example: holding 10 with a TAS value of 3 leaves 7 for the profit sums,
                        // while ccNum above still shows the full 10.
                        if (tasNum > 0) {
                            // 扣除TAS数量后的持仓量
                            positionQuantity = PbSTD.IntToString(PbSTD.StringToInt(positionQuantity) - tasNum)
                        }
                        // 浮动盈亏
                        fdykStr = PbTradeDetailUtils.formatWithDigits(calFloatingGain(isMmbz, strPriceByFieldNo, originalAveragePrice, tempMssl, positionQuantity), 2)
                        PbSTD.StringToValue(fdykStr)

                        // 盈利价差
                        val yljC = "%." + (priceDecimal + 1) + "f"
                        // Price gap from the same latest price and "136" average; the ratio and
                        // the gap text both derive from it.
                        val yinlijiachaStr: String = PbTradeDetailUtils.calYingLiJiaCha(isMmbz,
                                strPriceByFieldNo, originalAveragePrice)
                        dYinliFuyinBili = PbTradeDetailUtils.calFYBL(yinlijiachaStr, originalAveragePrice)
                        val dPrice = PbSTD.StringToValue(yinlijiachaStr)
                        yinlijiachaText = String.format(yljC, dPrice)

                        // Second profit figure, computed on the "139" cost price instead of the
                        // "136" average.
                        val ykValue: String = PbTradeDetailUtils.calFloatingGain(isMmbz, strPriceByFieldNo, originalCbj, tempMssl, positionQuantity)
                        dingshifuyinStr = PbTradeDetailUtils.formatWithDigits(ykValue, 2)
                        PbSTD.StringToValue(dingshifuyinStr)
                    } else {
                        dYinliFuyinBili = "----"
                        yinlijiachaText = "----"
                        dingshifuyinStr = "----"
                        fdykStr = "----"
                    }
                    option.FDYK = fdykStr
                    option.yinlijiacha = yinlijiachaText
                    option.fuyinbili = dYinliFuyinBili
                    if (TextUtils.isEmpty(baoJin)) {
                        option.cangweibl = "----"
                    } else {
                        // 保证金合计
                        val fPositionTotal = PbSTD.StringToValue(baoZjStr)
                        //可用资金
                        val fKyzj = PbSTD.StringToValue(baoJin)
                        // Example: a "152" value of 5000 and a "97" value of 20000 give 5000 /
                        // 20000 × 100 = "25.0%". A zero on either side shows "----" and avoids
                        // dividing by zero.
                        if (fPositionTotal != 0f && fKyzj != 0f) {
                            option.cangweibl = String.format("%.1f%s", fPositionTotal / fKyzj * 100f, "%")
                        } else {
                            option.cangweibl = "----"
                        }
                    }
                    //保证金
                    option.baozhengjin = PbTradeDetailUtils.roundDecimal(baoZjStr)
                    option.dingshifuyin = dingshifuyinStr
                    optionList.add(option)
                    // The list holds this same object, so setting the field after add still
                    // reaches the listed entry.
                    option.currentPrice = PbViewTools.getStringByFieldID(hqRecord, 5, null)
                    i++
                }
            }
        }
        return optionList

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
        // Only markets that support PingJin read "742". A missing "742" counts as 1, and any value
        // other than 1 or 2 leaves direction at 0.
        var direction = 0
        if (PbTradeData.IsTradeMarketSupportPingJin(tradeMarketStr)) {
            val pingJinDirection = queryData.getAsString("742")
            val pingJinValue: Int = if (pingJinDirection != null) {

                PbSTD.StringToInt(pingJinDirection)
            } else {
                1
            }
            if (pingJinValue == 1) {
                direction = 1
            } else if (pingJinValue == 2) {
                direction = 2
            }
        } else {
            direction = 0
        }
        // Mapping used: not buy gives 3 for direction 2 and 4 otherwise; buy gives 1 for direction
        // 2 and 2 otherwise.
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
