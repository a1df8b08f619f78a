/*
 * Helpers for the share-option screens that turn option contract codes, performance entries and
 * quote records into display text, PbCodeInfo pairs and MarketData, plus a routine that switches
 * the chart tab on the open market detail screen. Code parsing removes dashes and splits the code
 * with one regex into variety letters, a 3–4 digit month, a direction letter and trailing digits.
 * The name and direction helpers fill a shared list of underlying groups from initBiaoDiList on
 * first use, and the name helper looks up underlying names in it. Market IDs found for option
 * codes are cached in a soft-referenced map that the garbage collector may clear, so it is rebuilt
 * when needed. selectDayKLine keeps a shared attempt counter across its delayed retries, so a
 * fresh call with number 1 restarts the count.
 */
package com.elrovex.zgyj.shareoption.util

import com.google.gson.reflect.TypeToken
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbOptionBDGroupDetail
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbkit.config.system.PbFuturesOptionConfigBean
import com.galrero.pbkit.config.system.PbIndexOptionConfigBean
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.pbmobile.PbActivityStack
import com.galrero.pbmobile.customui.hqdetail.PbHqIndicatorLayout
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity
import com.galrero.pbmobile.stockdetail.PbQHQiQuanPortDetailFragment
import com.galrero.pbmobile.stockdetail.PbQiHuoPortDetailFragment
import com.galrero.pbmobile.stockdetail.util.PbTradeUtils
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.PbLocalDataAccess
import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.networkservice.entity.DominantFuture
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.networkservice.entity.shareoption.Performance
import com.elrovex.zgyj.shareoption.entity.MarketData
import java.lang.ref.SoftReference
import java.util.regex.Pattern
import androidx.fragment.app.Fragment
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton holding the two caches below and the retry counter for selectDayKLine, so all callers
 * share them.
 */
object ShareOptionUtil {
    /**
     * Maps a contract name to its market ID; held softly, so get() can return null after a
     * collection and callers must re-create the map before writing.
     */
    private var shareOptionMarketIdMap = SoftReference<MutableMap<String, Short>>(mutableMapOf())
    /**
     * Underlying-group cache filled once, when it is empty, by the name and direction helpers; it
     * is never cleared, so later changes to login types are not picked up.
     */
    private val pbOptionBDGroupDetailList = mutableListOf<PbOptionBDGroupDetail>()

    /**
     * Builds a new list of underlying groups for the HQ types the user can log in with; only the
     * "6" and "8" types contribute, and "8" contributes each of its two lists only when the
     * matching option config has markets.
     */
    fun initBiaoDiList(): MutableList<PbOptionBDGroupDetail> {
        val loginMarketTypes = PbGlobalData.getInstance().supportLoginType
        var futuresList: MutableList<PbOptionBDGroupDetail>? = null
        var stockList: MutableList<PbOptionBDGroupDetail>? = null
        var exponentList: MutableList<PbOptionBDGroupDetail>? = null
        // A later login entry of the same HQ type overwrites the list fetched earlier, so each
        // kind appears at most once in the result.
        for (i in loginMarketTypes.indices) {
            val market = loginMarketTypes[i]
            if (market.supportHQType.equals("6", ignoreCase = true)) {
                stockList = PbHQDataManager.getInstance().getBiaoDiList(1)
            } else if (market.supportHQType.equals("8", ignoreCase = true)) {
                val indexOptionMarkets = PbIndexOptionConfigBean.getInstance().marketList
                if (indexOptionMarkets != null && indexOptionMarkets.size > 0) {
                    exponentList = PbHQDataManager.getInstance().getBiaoDiList(4)
                }
                val futuresOptionMarkets = PbFuturesOptionConfigBean.getInstance().marketList
                if (futuresOptionMarkets != null && futuresOptionMarkets.size > 0) {
                    futuresList = PbHQDataManager.getInstance().getBiaoDiList(2)
                }
            }
        }
        // Concatenates futures, then stock, then index groups, whatever order the login types came
        // in; any missing kind is skipped.
        val optionBDGroupDetailList = mutableListOf<PbOptionBDGroupDetail>()

        //期货
        if (futuresList != null) {
            optionBDGroupDetailList.addAll(futuresList)
        }
        //股票
        if (stockList != null) {
            optionBDGroupDetailList.addAll(stockList)
        }
        //指数
        if (exponentList != null) {
            optionBDGroupDetailList.addAll(exponentList)
        }
        return optionBDGroupDetailList
    }

    /**
     * 根据期权代码获取期权标的简称
     * @param  contractName :期权代码
     * @param optionVariety:期权标的
     * @param isMonth:是否为月份
     * @param isName:是否用标的名称
     * @return String :期权名称
     */
    fun getShareOptionName(contractName: String, optionVariety: OptionVariety?, isMonth: Boolean = false, isName: Boolean = true): String {

        // Names containing "月" are treated as already readable. With isMonth, the one or two
        // digits before "月" plus "月" are returned, e.g. "12月", "3月"; otherwise 购/沽 become 看涨/看跌.
        if (contractName.contains("月")) {
            if (isMonth) {
                val index = contractName.indexOf("月")
                // Up to two characters before "月" are taken and leading non-digits dropped, e.g.
                // "沪深3月" gives substring "深3", then "3", then "3月".
                return contractName.substring(maxOf(index - 2, 0), index).takeLastWhile { it.isDigit() } + "月"
            }
            return contractName.replace("购", "看涨").replace("沽", "看跌")
        }
        // The cache is loaded only for full names, because month-only output never consults it; if
        // initBiaoDiList returns nothing, the load is retried on the next call.
        if(!isMonth&&pbOptionBDGroupDetailList.size==0){
           pbOptionBDGroupDetailList.addAll(initBiaoDiList())
        }

        val compactName = contractName.replace("-", "")
        //拆分为品种、月份、方向、行权价
        val pattern: Pattern = Pattern.compile("([A-Za-z]{1,2})([0-9]{3,4})([A-Z])([0-9]*$)")
        val matcher = pattern.matcher(compactName)
        val contentList = mutableListOf<String>()
        // find() lets the match start anywhere; with no match the list stays empty and the method
        // returns an empty string.
        if (matcher.find()) {
            contentList.add(matcher.group(1))
            contentList.add(matcher.group(2))
            contentList.add(matcher.group(3))
            contentList.add(matcher.group(4))
        }
        val contractBuffer = StringBuffer()
        if (contentList.size > 0) {
            //是否用标的名称
            if (isName) {
                // The passed variety wins when its objectCode equals the variety letters
                // (case-insensitive); otherwise, for full names, the first cached group with the
                // same code supplies optionBDName, and no prefix is added if none matches.
                if (optionVariety != null && contentList[0].equals(optionVariety.objectCode, true)) {
                    contractBuffer.append(optionVariety.objectName)
                } else if (!isMonth) {
                    for (detail in pbOptionBDGroupDetailList) {
                        if (contentList[0].equals(detail.m_item.code, ignoreCase = true)) {
                            contractBuffer.append(detail.m_item.optionBDName)
                            break
                        }
                    }
                }
            }

            var monthDayStr = contentList[1]
            if (contentList[1].length == 3) {
                // A 3-digit month has "2" prepended so both forms share positions, e.g. "105"
                // becomes "2105".
                monthDayStr = "2" + contentList[1]
            }
            // Characters 2–3 are read as the month and parsed as an Int, dropping a leading zero:
            // "2105" gives "05", then 5, then "5月", and "2112" gives "12月".
            contractBuffer.append(monthDayStr.substring(2, 4).toInt()).append('月')
            // Full names append the strike digits and a direction word, so "m2105-C-3000" with a
            // matching group yields the group name followed by "5月3000看涨".
            if (!isMonth) {
                contractBuffer.append(contentList[3])
                // Only the letter "C" reads as 看涨; every other capital letter, such as "P", reads
                // as 看跌.
                if (contentList[2] == "C")
                    contractBuffer.append("看涨")
                else
                    contractBuffer.append("看跌")
            }
        }
        return contractBuffer.toString()
    }

    /**
     * 根据期权代码获取期权标的方向简称
     */
    fun getShareOptionDirection(contractName: String): String {
        // The cache is filled here too, though this method only returns the direction letter and
        // never reads it.
        if(pbOptionBDGroupDetailList.size==0){
            pbOptionBDGroupDetailList.addAll(initBiaoDiList())
        }
        val compactName = contractName.replace("-", "")
        //拆分为品种、月份、方向、行权价
        val pattern: Pattern = Pattern.compile("([A-Za-z]{1,2})([0-9]{3,4})([A-Z])([0-9]*$)")
        val matcher = pattern.matcher(compactName)
        val contentList = mutableListOf<String>()
        if (matcher.find()) {
            contentList.add(matcher.group(1))
            contentList.add(matcher.group(2))
            contentList.add(matcher.group(3))
            contentList.add(matcher.group(4))
        }
        val contractBuffer = StringBuffer()
        if (contentList.size > 0) {

            // Returns the direction group as matched, e.g. "m2105-P-3000" gives "P"; an unparsable
            // code gives an empty string.
            contractBuffer.append(contentList[2])
        }

        return contractBuffer.toString()
    }

    /**
     * 根据期权代码获取期权标的品种代号
     */
    fun getShareOptionVariety(contractName: String): String {
        val compactName = contractName.replace("-", "")
        //拆分为品种、月份、方向、行权价
        val pattern: Pattern = Pattern.compile("([A-Za-z]{1,2})([0-9]{3,4})([A-Z])([0-9]*$)")
        val matcher = pattern.matcher(compactName)
        val contentList = mutableListOf<String>()
        if (matcher.find()) {
            contentList.add(matcher.group(1))
            contentList.add(matcher.group(2))
            contentList.add(matcher.group(3))
            contentList.add(matcher.group(4))
        }
        val contractBuffer = StringBuffer()
        if (contentList.size > 0) {
            // Returns the one or two variety letters, e.g. "m2105-C-3000" gives "m", with case
            // kept.
            contractBuffer.append(contentList[0])
        }

        return contractBuffer.toString()
    }


    /**
     * Builds a two-entry list from the first performance only: the option itself, then its
     * comparison option, which reuses the market ID found for the first entry. Returns null for an
     * empty list or when any step throws, since the exception is swallowed.
     */
    fun getShareOptionGggDjg(performanceList: MutableList<Performance>, soType: Int, gggOrDjg: Int): MutableList<PbCodeInfo>? {
        try {
            if (performanceList.size > 0) {
                val pbCodeInfoList = mutableListOf<PbCodeInfo>()
                val performance = performanceList[0]

                val pbCodeInfo = PbCodeInfo()

                // Anything from the first dot on is dropped, e.g. "10003456.SH" becomes
                // "10003456"; a code without a dot is used as is.
                pbCodeInfo.ContractID = if (performance.optionCode.indexOf(".")>-1)  performance.optionCode.substring(0, performance.optionCode.indexOf(".")) else performance.optionCode
                pbCodeInfo.ContractName = pbCodeInfo.ContractID
                // ExchContractID is used here to carry changePrice as text rather than an exchange
                // code.
                pbCodeInfo.ExchContractID = performance.changePrice.toString()

                // gggOrDjg of 1 selects flags 2 and 4 for the pair; any other value selects 3 and
                // 5. soType is not read.
                if (gggOrDjg == 1) {
                    pbCodeInfo.GroupFlag = 2
                } else {
                    pbCodeInfo.GroupFlag = 3
                }

                // Cache hit: the map is checked for the raw option code but read with the stripped
                // ID, and a missing value falls back to 0.
                if (shareOptionMarketIdMap.get() != null && shareOptionMarketIdMap.get()!!.containsKey(performance.optionCode)) {
                    pbCodeInfo.MarketID = shareOptionMarketIdMap.get()!![pbCodeInfo.ContractID] ?: 0
                } else {

                    // Cache miss: markets are scanned in list order and the first whose name table
                    // holds the stripped ID supplies MarketID, which is then cached under the
                    // contract name; if no market matches, MarketID is left as PbCodeInfo sets it.
                    loop@ for (marketId in PbHQDataManager.getInstance().pbMarketList) {
                        val nameTableArray = PbHQDataManager.getInstance().getNameTableArray(marketId.toShort())
                        if (nameTableArray.any { it.ContractID==pbCodeInfo.ContractID }) {
                            pbCodeInfo.MarketID = marketId.toShort()
                            // The soft reference may have been cleared, so a new empty map is made
                            // before the write.
                            if (shareOptionMarketIdMap.get() == null) {
                                shareOptionMarketIdMap = SoftReference(mutableMapOf())
                            }
                            shareOptionMarketIdMap.get()!![pbCodeInfo.ContractName] = marketId.toShort()
                            break@loop
                        }
                    }
                }

                val pbCodeInfoChange = PbCodeInfo()
                pbCodeInfoChange.ContractID = if (performance.compareOptionCode.indexOf(".")>-1) performance.compareOptionCode.substring(0, performance.compareOptionCode.indexOf(".")) else performance.compareOptionCode
                pbCodeInfoChange.ContractName = pbCodeInfoChange.ContractID
                pbCodeInfoChange.MarketID = pbCodeInfo.MarketID
                if (gggOrDjg == 1) {
                    pbCodeInfoChange.GroupFlag = 4
                } else {
                    pbCodeInfoChange.GroupFlag = 5
                }

                pbCodeInfoList.add(pbCodeInfo)
                pbCodeInfoList.add(pbCodeInfoChange)
                return pbCodeInfoList
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * 根据标的名称获取指数或期货信息
     */
    fun getZLHYByVarietyName(varietyName: String): PbCodeInfo {
        // Checks run in this order on substrings, so a name such as "沪深300ETF" takes the first
        // branch; the three fixed cases all use market 1000 and flag 1.
        if (varietyName.contains("沪深300")) {
            val info = PbCodeInfo()
            info.ContractName = "沪深300"
            info.ContractID = "000300"
            info.MarketID = 1000
            info.GroupFlag = 1
            return info
        } else if (varietyName.contains("50ETF")) {
            val info = PbCodeInfo()
            info.ContractName = "50ETF"
            info.ContractID = "510050"
            info.MarketID = 1000
            info.GroupFlag = 1
            return info
        } else if (varietyName.contains("300ETF")) {
            val info = PbCodeInfo()
            info.ContractName = "300ETF"
            info.ContractID = "510300"
            info.MarketID = 1000
            info.GroupFlag = 1
            return info
        } else {
            val info = PbCodeInfo()
            //获取主力合约数据
            val zlhyJson = PbLocalDataAccess.getInstance().getHQZLHYWithNum(0)
            val zlhyList: MutableList<DominantFuture> = GsonUtil.GSON.fromJson(
                    zlhyJson,
                    object : TypeToken<MutableList<DominantFuture>>() {}.type
            )
            for (dominantFuture in zlhyList) {
                // The first entry whose name contains varietyName fills the result; if none does,
                // the PbCodeInfo is returned with no fields set here.
                if (dominantFuture.name.contains(varietyName)) {
                    info.ContractName = dominantFuture.name
                    info.ContractID = dominantFuture.code
                    info.MarketID = dominantFuture.market.toShort()
                    info.GroupFlag = 1
                    break
                }
            }
            zlhyList.clear()
            return info
        }
    }

    /*---------------------------------股票详情----------------------------------*/

    fun getMarketDataByStockRecord(pbStockRecord: PbStockRecord, marketData: MarketData = MarketData()): MarketData {
        // Copies quote fields from the record into marketData and returns that same object, so a
        // caller can pass an existing instance to refresh it in place.
        val tradeMarketCode = PbTradeUtils.getTradeMarketCode(pbStockRecord)
        val tradeStockCode = PbTradeUtils.getTradeStockCode(pbStockRecord)
        // Values are read by numeric field ID through PbViewTools and stored as its formatted
        // strings.
        val buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 0x49)
        val sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 0x48)
        val zdPrice = PbViewTools.getStringByFieldID(pbStockRecord, 0x20)
        val percent = PbViewTools.getStringByFieldID(pbStockRecord, 0x18)
        marketData.marketCode = tradeMarketCode
        marketData.exchContractID = pbStockRecord.ExchContractID
        marketData.stockCode = tradeStockCode
        marketData.buyPrice = buyPrice
        marketData.sellPrice = sellPrice
        marketData.zdPrice = zdPrice
        marketData.percent = percent
        marketData.contractID = pbStockRecord.ContractID
        marketData.marketID = pbStockRecord.MarketID.toString()
        marketData.contractName = pbStockRecord.ContractName
        marketData.groupFlag = pbStockRecord.GroupFlag.toString()


        marketData.kmsl = PbViewTools.getStringByFieldID(pbStockRecord, 61)
        marketData.multiplier = pbStockRecord.Multiplier
        marketData.currentPrice = PbViewTools.getStringByFieldID(pbStockRecord, 5, null)
        //期权合约，补充期权相关字段
        if (pbStockRecord.OptionRecord != null) {
            // Option records get extra fields; the underlying is loaded into a fresh record for
            // the calls below.
            val underlyingRecord = PbStockRecord()
            // The option record itself is refreshed with current HQ data before the option fields
            // are read, and the underlying is fetched by the stock market and code taken from
            // OptionRecord with group flag 0.
            PbHQDataManager.getInstance().getHQData(pbStockRecord, pbStockRecord.MarketID, pbStockRecord.ContractID,
                    pbStockRecord.GroupFlag);
            PbHQDataManager.getInstance().getHQData(underlyingRecord, pbStockRecord.OptionRecord.StockMarket, pbStockRecord.OptionRecord.StockCode,
                    0);

            // The underlying record is passed as the third argument so the derived fields can use
            // its data together with the option's.
            marketData.delta = PbViewTools.getStringByFieldID(pbStockRecord, 314, underlyingRecord)
            marketData.gamma = PbViewTools.getStringByFieldID(pbStockRecord, 315, underlyingRecord)
            marketData.rho = PbViewTools.getStringByFieldID(pbStockRecord, 317, underlyingRecord)
            marketData.theta = PbViewTools.getStringByFieldID(pbStockRecord, 316, underlyingRecord)
            marketData.vega = PbViewTools.getStringByFieldID(pbStockRecord, 318, underlyingRecord)

            marketData.expireTime = PbViewTools.getStringByFieldID(pbStockRecord, 308, underlyingRecord)

            val tradeDate = PbHQDataManager.getInstance().getMarketTradeDate(pbStockRecord.MarketID)
            // Remaining days run from the market's current trade date to the option's strike date.
            marketData.residueDay = PbViewTools.getDaysDruationFromToday(tradeDate, pbStockRecord.OptionRecord.StrikeDate)
            marketData.stockMarket = pbStockRecord.OptionRecord.StockMarket
            marketData.stockMarketCode = pbStockRecord.OptionRecord.StockMarketCode
            marketData.strikeDate = pbStockRecord.OptionRecord.StrikeDate.toString()
            marketData.strikeDateNoDay = pbStockRecord.OptionRecord.StrikeDateNoDay.toString()
            marketData.strikePrice = pbStockRecord.OptionRecord.StrikePrice.toString()
            marketData.targetSymbol = pbStockRecord.OptionRecord.TargetSymbol

        }
        return marketData
    }
    /*---------------------------------股票详情----------------------------------*/

    private var selectDayKLineNumber = 1
    /**
     * Switches the chart tab of the visible futures or futures-option detail fragment to "日K" when
     * type is 1 and to "分时" otherwise, retrying while the screen is not ready. The counter is the
     * private selectDayKLineNumber field above.
     */
    fun selectDayKLine(type: Int, number: Int = 1) {
        // Only a call with number 1 resets the counter; retries pass the current count. Trace: a
        // fresh call sets 1 then 2 and runs; the retries run with 3 through 10, and the call that
        // raises it to 11 stops, so at most nine attempts are made.
        if (number == 1) {
            selectDayKLineNumber = number
        }
        selectDayKLineNumber++
        if (selectDayKLineNumber > 10) {
            return
        }

        // Each attempt runs in a new coroutine on the IO dispatcher, so the caller returns at
        // once; UI work switches to the Main dispatcher below.
        GlobalScope.launch(Dispatchers.IO) {
            try {

                // The 300 ms wait gives the screen time to appear before it is inspected.
                kotlinx.coroutines.delay(300)

                try {
                    val pbActivityStack = PbActivityStack.getInstance()
                    val activity = pbActivityStack.currentActivity()

                    // A retry is scheduled when the top activity is not a PbMarketDetailActivity,
                    // when the fragment is not one of the two detail types, or when the indicator
                    // layout is null.
                    if (activity is PbMarketDetailActivity) {
                        withContext(Dispatchers.Main) {
                            //通过反射取当前显示的Fragment
                            val fragmentField = activity.javaClass.superclass.getDeclaredField("mCurrentFragment")
                            if (fragmentField != null) {
                                fragmentField.isAccessible = true
                                val currentFragment = fragmentField.get(activity) as Fragment?
                                if (currentFragment is PbQiHuoPortDetailFragment || currentFragment is PbQHQiQuanPortDetailFragment) {

                                    // The tab layout is read the same way from the fragment's
                                    // direct superclass.
                                    val indicatorLayoutField = currentFragment.javaClass.superclass.getDeclaredField("mTrendKLineRGLayout")
                                    if (indicatorLayoutField != null) {
                                        indicatorLayoutField.isAccessible = true
                                        val indicatorLayout = indicatorLayoutField.get(currentFragment) as PbHqIndicatorLayout?
                                        if (indicatorLayout != null) {

                                            //查找其中的RadioGroup
                                            val fields = indicatorLayout.javaClass.declaredFields
                                            var radioGroup: RadioGroup? = null
                                            // The first field holding a RadioGroup is taken, in
                                            // the order reflection lists declared fields.
                                            for (field in fields) {
                                                field.isAccessible = true
                                                val fieldValue = field.get(indicatorLayout)
                                                if (fieldValue is RadioGroup) {
                                                    radioGroup = fieldValue
                                                    break
                                                }
                                            }
                                            if (radioGroup == null) {
                                                // Without a RadioGroup the method ends without
                                                // retrying.
                                                return@withContext
                                            }

                                            var btnIndex = -1
                                            val childCount = radioGroup.childCount
                                            if (childCount > 0) {
                                                for (i in 0 until childCount) {
                                                    val child = radioGroup.getChildAt(i) as RadioButton
                                                    // Each child is cast to RadioButton and its text
                                                    // compared with the wanted label; the first match
                                                    // wins.
                                                    if (if (type == 1) child.text == "日K" else child.text == "分时") {
                                                        btnIndex = i
                                                        break
                                                    }
                                                }
                                            }
                                            // With no matching label, index 1 is checked instead.
                                            if (btnIndex == -1) {
                                                indicatorLayout.setCheckedByIndex(1)
                                            } else {
                                                indicatorLayout.setCheckedByIndex(btnIndex)
                                            }
                                        }else{
                                            // Retry keeps the current count, so it is not reset
                                            // and still counts toward the limit of ten.
                                            selectDayKLine(type, selectDayKLineNumber)
                                        }
                                    }
                                }else{
                                    selectDayKLine(type, selectDayKLineNumber)
                                }
                            }else{
                                selectDayKLine(type, selectDayKLineNumber)
                            }
                        }
                    }else{
                        selectDayKLine(type, selectDayKLineNumber)
                    }
                } catch (e: java.lang.Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }

}
