/*
 * Drives the option trading page. It picks recommended contracts from the pool, subscribes to
 * their quotes and their underlyings' quotes, and queries and places orders through the trade
 * module. Chosen contracts live in pbCodeInfoMap under the flag keys. Quote pushes reach
 * hqListener, which calls refreshHQ to rebuild records and post LiveData. Trade replies pass
 * through handler into onTradeData, which dispatches on function number. Both listeners are
 * registered in onResume and removed in onPause, so nothing updates while the page is paused.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.elrovex.base_lib.constant.ZZPageId
import android.app.Application
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrero.commutils.platModule.PbModuleObject
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbHQArrayRetData
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbkit.PbKitMain
import com.galrero.pbkit.hq.PbHQController
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.pbkit.hq.PbHQListener
import com.galrero.pbkit.hq.internal.PbHQControllerImpl
import com.galrero.pbmobile.customui.PbHandler
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.tradeModule.PbTradeRequestService
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.data.tools.PbViewTools
import com.galrero.uimanager.uicontroll.PbUIListener
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.base.BaseViewModel
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.deal.DealUtil
import com.elrovex.networkservice.entity.shareoption.OptionPerformance
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.networkservice.entity.shareoption.Performance
import com.elrovex.networkservice.entity.shareoption.PerformanceCache
import com.elrovex.networkservice.entity.shareoption.PerformanceData
import com.elrovex.networkservice.entity.shareoption.QueryUserServiceSub
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.networkservice.entity.shareoption.VarietyDynamic
import com.elrovex.networkservice.service.ShareOptionRepository
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.entity.TradeMoney
import com.elrovex.zgyj.shareoption.entity.WithdrawalsData
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import com.elrovex.zgyj.shareoption.util.PositionUtil
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil
import net.minidev.json.JSONArray
import net.minidev.json.JSONObject
import net.minidev.json.JSONValue
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * 极简期权：推荐合约池、行情订阅（HQ）、交易查询与下单（JY）
 */
class SoViewModel(application: Application) : BaseViewModel(application) {
    //pbCodeInfoMap 的 key：两个标的、高杠杆、低价格及两者的对比合约
    val bD_Flag = 0
    val bDTWO_Flag = 1
    val gBD_Flag = 2
    val DJG_Flag = 3
    /**
     * Holds the second contract that ShareOptionUtil.getShareOptionGggDjg returns for each type.
     * It reaches observers only through pbMarketDataMapLiveData and the DB records, never through
     * the recommendation LiveData.
     */
    private val gbdDbFlag = 4
    private val djgDbFlag = 5
    //交易回报与行情订阅使用的页面号
    private val pageId = ZZPageId.SHARE_OPTION_ACTIVITY_PAGEID

    var token = ""
    /**
     * Holds the last result of isLogin(). The JVM getter name is changed so it does not clash with
     * the isLogin() function; the same applies to isSoPermission below.
     */
    @get:JvmName("loginValue")
    var isLogin = false
    @get:JvmName("soPermissionValue")
    var isSoPermission = false
    //0 未开通 1 已开通 2 登录过期
    val permissionType = MutableLiveData<Int?>()
    //定时刷新用的守护线程，不阻止进程退出
    val pool: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    /**
     * Read by inVariety. After changing it, call takePositionData() or getWithdrawalsData() with
     * no argument to re-filter the cached replies without sending a new request.
     */
    val varietyType = MutableLiveData<Int>()
    val varietyDynamicLiveData = MutableLiveData<VarietyDynamic>()
    val optionPerformanceLiveData = MutableLiveData<OptionPerformance>()
    val performanceLiveData = MutableLiveData<PerformanceData>()
    /**
     * This must be filled before getShareOptionByPond runs, because both recommendations are
     * picked from it. An empty pool leaves pbCodeInfoMap empty and nothing gets subscribed.
     */
    var performanceListAll: MutableList<Performance> = mutableListOf()
    val performanceCacheMap = mutableMapOf<Int, PerformanceCache>()
    var optionVariety: OptionVariety? = null
    var selectVarietyObj: Performance? = null
    /**
     * Rotation offsets for the two recommendation lists. switchoverOption raises them, and they
     * are reduced modulo the list size when used.
     */
    private var gbdIndex = 0
    private var djgIndex = 0

    /**
     * Keys are the flags above. getShareOptionByPond clears the map and fills the option entries;
     * resolveBd adds the underlying entries later, once option quotes exist.
     */
    val pbCodeInfoMap = mutableMapOf<Int, PbCodeInfo>()
    //行情记录，按行情代码存放
    val pbStockRecordMap = mutableMapOf<CharSequence, PbStockRecord>()
    /**
     * Keyed by ContractID and never cleared here, so entries for contracts picked earlier stay in
     * it across pond changes.
     */
    val pbMarketDataMapLiveData = MutableLiveData<MutableMap<String, MarketData>>(mutableMapOf())
    val bdMarketDataLiveData = MutableLiveData<MarketData?>()
    val gbdMarketDataLiveData = MutableLiveData<MarketData?>()
    val djgMarketDataLiveData = MutableLiveData<MarketData?>()
    /**
     * Stays null until refreshHQ finds quote data for the underlying. getShareOptionByPond resets
     * both underlying records to null.
     */
    var bdStockRecord: PbStockRecord? = null
    var bdStockRecordTwo: PbStockRecord? = null
    /**
     * Never null: refreshHQ stores an empty record when there is no quote, so queryKMMSL and buy
     * always receive a record.
     */
    var gbdStockRecord = PbStockRecord()
    var djgStockRecord = PbStockRecord()
    var gbdStockRecordDB: PbStockRecord? = null
    var djgStockRecordDB: PbStockRecord? = null
    val pbKLineData = MutableLiveData<PbHQArrayRetData?>()
    val pbKLineDataMap = mutableMapOf<String, PbHQArrayRetData>()
    /**
     * Stays true until one underlying K-line load succeeds. While it is true, every refreshHQ that
     * has an underlying record tries the load again.
     */
    var firstTimeKline = true

    //1 高杠杆 2 低价格
    var hlOrLp = 1
    /**
     * buy() reads this LiveData, while queryKMMSL, refreshHQ and getPbHisKLineData read hlOrLp, so
     * the two must be updated together.
     */
    val hlOrLpLiveData = MutableLiveData(1)
    //1 买涨 2 买跌
    var upOrFall = 1
    var planSwitch = 0
    var gbdKMSL = -1
    //未查询前可开数量为 0、资金为空
    val kMSLLiveData = MutableLiveData(0)
    /**
     * buy falls back to 1 when no quantity has been posted.
     */
    val buyNumberLiveData = MutableLiveData<Int>()
    val tradeMoneyLiveData = MutableLiveData(TradeMoney(0, 0, ""))
    val takePositionListLiveData = MutableLiveData<List<ZPbFutureOption>>()
    val withdrawalsDataLiveData = MutableLiveData<MutableList<WithdrawalsData>>()
    val dealErrorMsgLiveData = MutableLiveData<String>()
    val tradeTimeInfoLiveData = MutableLiveData<TradeTimeInfo>()
    var dealTimeName = ""
    /**
     * Shared with callers through getSelectedGbd; updateDealTime consumes its isPriceChange flag.
     */
    private val selectedGbd = SelectedGbd()
    /**
     * The last raw replies for positions and cancelable orders. They are kept so a variety change
     * can re-filter them without a new request.
     */
    private var positionJson: JSONObject? = null
    private var withdrawalsJson: JSONObject? = null
    /**
     * The last money reply. onPositions passes it to PositionUtil, so refreshing money before
     * positions affects the position list.
     */
    private var moneyJson: JSONObject? = null
    private var uiListener: PbUIListener? = null

    /** 交易回报 */
    private val handler = object : PbHandler() {
        // Only message 1000 that passes preHandleMessage and carries a JSONObject under jData
        // reaches onTradeData; everything else is dropped.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val data = msg.data ?: return
            if (!preHandleMessage(msg) || msg.what != 1000) return
            val jData = data.getSerializable("jData") as? JSONObject ?: return
            onTradeData(data.getInt("functionNO"), jData)
        }
    }

    /** 行情推送 */
    private val hqListener = object : PbHQListener {
        // Every push rebuilds all subscribed records from the quote cache; the pushed list itself
        // is not read.
        override fun onHQQuotationPushResult(pushlist: ArrayList<PbCodeInfo>, reqNo: Int, nFunctionNo: Int, nSize: Int, jData: JSONObject) {
            refreshHQ()
        }
        override fun onHQTrendDataResult(list: ArrayList<PbCodeInfo>?, reqNo: Int) {}
        override fun onHQKLineDataResult(list: ArrayList<PbCodeInfo>?, reqNo: Int) {}
        override fun onHQDetailDataResult(list: ArrayList<PbCodeInfo>?, reqNo: Int) {}
        override fun onHQDataAllReturn(reqNo: Int, nFunctionNo: Int, nMarketId: Int, nCount: Int, nIndex: Int, nFlag: Int, lTime: Long, nSize: Int, nTotal: Int, jData: JSONObject?) {}
        override fun onHQDataPush(reqNo: Int, nFunctionNo: Int, nSize: Int, nFlag: Int, jData: JSONObject?) {}
        override fun onHQReChaoDataResult(list: ArrayList<PbCodeInfo>?, reqNo: Int) {}
    }

    /**
     * Registers this page as top before fetching its UI listener, then attaches the trade handler
     * so that replies for pageId arrive here. The refreshes that follow pick up changes made while
     * another page was on top.
     */
    override fun onResume(owner: LifecycleOwner) {
        PbUIManager.getInstance().registerTop(pageId)
        uiListener = PbUIManager.getInstance().getUIListener(pageId)
        uiListener?.regHandler(handler)
        PbHQController.getInstance().addHQListener(hqListener)
        //回到页面（如登录返回）时刷新资金、持仓、可撤和可买数量
        refreshTradeMoney()
        // Trade data is requested only when logged in, while money is refreshed either way.
        if (isLogin()) {
            takePositionData(true)
            getWithdrawalsData(true)
            queryKMMSL()
        }
    }

    /**
     * From here on, quote pushes and trade replies go unhandled until the next onResume.
     */
    override fun onPause(owner: LifecycleOwner) {
        PbHQController.getInstance().removeHQListener(hqListener)
        uiListener?.unRegHandler()
    }

    /** 登录类型含 "8" 的交易账户，没有时为 null */
    private fun futuresAccount(): TradeConnectionAccountInfo? = GsonUtil.GSON.fromJson<ArrayList<TradeConnectionAccountInfo?>?>(
        PbMobileSDK.getDataManager().tradeConnectionAccountInfo, AccountInfoListType().type
    )?.find { it?.tradeKey_Login_Type?.contains("8") == true }

    /** 该账户（JSON），没有时为 null */
    val accountInfo: String?
        get() = futuresAccount()?.let { GsonUtil.GSON.toJson(it) }

    /**
     * Re-reads the account list on every call and stores the result in the isLogin field as a side
     * effect.
     */
    fun isLogin(): Boolean {
        isLogin = futuresAccount() != null
        return isLogin
    }

    fun isSoPermission() = isSoPermission

    /** 有资源为已开通(1)，没有为未开通(0)，-100001 为登录过期(2)；第一个资源未过期才有期权权限 */
    fun queryUserService() {
        // isDate uses a strict after, so a resource expiring exactly now still counts. Only the
        // first resource is checked. The flag is saved before permissionType is posted.
        ShareOptionRepository.queryUserService({
            isSoPermission = it.userResources.isNotEmpty() &&
                !DateUtils.isDate(DateUtils.getCurrentTime(), it.userResources[0].expireTime, DateUtils.YYYYMMDDHHMMSS)
            MMKVUtil.save("SHARE_OPTION_PERMISSION", isSoPermission)
            permissionType.value = if (it.userResources.isEmpty()) 0 else 1
        },
            { handleSelectedOptionsError(this, it) }, QueryUserServiceSub("tXkpEkr7u85aw6Av"), viewModelScope)
    }

    fun queryVarietyDynamic() {
        ShareOptionRepository.queryVarietyDynamic({ varietyDynamicLiveData.value = it }, { queryVarietyDynamicResult(it) }, viewModelScope)
    }

    fun queryOptionPerformance() {
        ShareOptionRepository.queryOptionPerformance({ optionPerformanceLiveData.value = it }, { queryOptionPerformanceResult(it) }, viewModelScope)
    }

    fun querySelectedOptions(optionVarietyID: Int) {
        // When no variety is selected, the option type sent is 0.
        ShareOptionRepository.getSelectedOptions(optionVarietyID, optionVariety?.optionType ?: 0,
            { getSelectedOptions(this, optionVarietyID, it) }, { handleSelectedOptionsError(this, it) }, viewModelScope)
    }

    fun queryTradeInfo() {
        ShareOptionRepository.queryTradeInfo({ tradeTimeInfoLiveData.value = it }, { logQueryTradeInfoError(it) }, viewModelScope)
    }

    fun getTradeTimeInfo(): TradeTimeInfo? = tradeTimeInfoLiveData.value

    /** 今天已缓存的交易时间直接使用，否则重新查询 */
    fun initTradeTimeInfo() {
        // The cached object is used only if it was stored today. If that yields null, the LiveData
        // stays null and the next line sends a query.
        if (MMKVUtil.get("QUERY_TRADE_TIME_INFO_DATE", "") == DateUtils.getNowTimeYYYYMMDD()) {
            tradeTimeInfoLiveData.value = MMKVUtil.getObject("QUERY_TRADE_TIME_INFO_DATA", TradeTimeInfo::class.java)
        }
        if (tradeTimeInfoLiveData.value == null) queryTradeInfo()
    }

    /**
     * Matches on the string form of the ID. Falls back to optionVariety when the list is not
     * loaded or has no match.
     */
    fun getSelectOptionVariety(key: String): OptionVariety? =
        varietyDynamicLiveData.value?.optionVarietyList?.find { it.optionVarietyID.toString() == key } ?: optionVariety

    fun getSelectedGbd(): SelectedGbd = selectedGbd

    /** 交易时段变化后刷新价格和可买数量 */
    fun updateDealTime() {
        // The flag is cleared before refreshing, so repeated calls refresh only once per change.
        if (selectedGbd.isPriceChange) {
            selectedGbd.setIsPriceChange(false)
            refreshHQ()
            queryKMMSL()
        }
    }

    /** 按买涨/买跌从期权池取高杠杆(selectedType 1)和低价格(2)合约，订阅行情；callPut 0 看涨 1 看跌 */
    fun getShareOptionByPond() {
        // upOrFall 1 keeps callPut 0, and upOrFall 2 keeps callPut 1.
        val pond = performanceListAll.filter { it.callPut == upOrFall - 1 }
        pbCodeInfoMap.clear()
        selectVarietyObj = null
        for (type in 1..2) {
            val list = pond.filter { it.selectedType == type }
            if (list.isEmpty()) continue
            // Rotates the list so the pick starts at the stored offset. For example, three items
            // A, B, C with gbdIndex 4 give start 1 and the order B, C, A.
            val start = (if (type == 1) gbdIndex else djgIndex) % list.size
            // The result must hold at least two entries: index 0 is the recommendation and index 1
            // is its comparison contract. A null result skips this type.
            val codes = ShareOptionUtil.getShareOptionGggDjg((list.drop(start) + list.take(start)).toMutableList(), upOrFall, type) ?: continue
            pbCodeInfoMap[if (type == 1) gBD_Flag else DJG_Flag] = codes[0]
            pbCodeInfoMap[if (type == 1) gbdDbFlag else djgDbFlag] = codes[1]
            // The high-leverage pick wins whenever it is present, because type 1 is processed
            // first.
            selectVarietyObj = selectVarietyObj ?: list[start]
        }
        // Underlying records and K-line state are reset because clearing pbCodeInfoMap also
        // dropped the underlying entries. bdHqSubscribe then resolves them again.
        bdStockRecord = null
        bdStockRecordTwo = null
        firstTimeKline = true
        hqSubscribe(listOf(gBD_Flag, DJG_Flag, gbdDbFlag, djgDbFlag))
        bdHqSubscribe()
        queryKMMSL()
    }

    /** 换一个推荐合约：1 高杠杆 2 低价格 */
    fun switchoverOption(type: Int) {
        if (type == 1) gbdIndex++ else djgIndex++
        getShareOptionByPond()
    }

    /** 订阅两个期权的标的行情 */
    fun bdHqSubscribe() {
        // Underlyings can be found only for options whose quotes are already cached. If none are
        // cached yet, refreshHQ resolves and subscribes them on a later push.
        resolveBd()
        hqSubscribe(listOf(bD_Flag, bDTWO_Flag))
        refreshHQ()
    }

    /** 由期权行情找出标的，有新标的时返回 true */
    private fun resolveBd(): Boolean {
        var added = false
        // The high-leverage option maps to bD_Flag, and the low-price option maps to bDTWO_Flag.
        for ((option, bd) in listOf(gBD_Flag to bD_Flag, DJG_Flag to bDTWO_Flag)) {
            val info = pbCodeInfoMap[option] ?: continue
            val record = PbStockRecord()
            // An entry is created at most once per pond pick, and only when the option quote
            // carries an OptionRecord that names its underlying.
            if (pbCodeInfoMap[bd] == null && PbHQDataManager.getInstance().getHQData(record, info.MarketID, info.ContractID, 0) && record.OptionRecord != null) {
                pbCodeInfoMap[bd] = PbCodeInfo().apply {
                    MarketID = record.OptionRecord.StockMarket
                    ContractID = record.OptionRecord.StockCode
                    ContractName = ContractID
                    GroupFlag = 1
                }
                added = true
            }
        }
        return added
    }

    private fun hqSubscribe(flags: List<Int>) {
        // Builds a list of entries holding market id under key 2 and contract id under key 3, sent
        // under key 1. Flags with no contract are skipped, and an empty list sends nothing.
        val codes = JSONArray()
        flags.mapNotNull { pbCodeInfoMap[it] }.forEach { info ->
            codes.add(JSONObject().apply { put("2", info.MarketID.toString()); put("3", info.ContractID) })
        }
        if (codes.isEmpty()) return
        PbHQControllerImpl.getInstance().HQSubscribe(pageId, pageId, 0, JSONObject().apply { put("1", codes) }.toJSONString())
    }

    /** 从行情数据重建各合约记录和展示数据 */
    private fun refreshHQ() {
        // Subscribes only when new underlyings were found, so each push does not resend the
        // subscription.
        if (resolveBd()) hqSubscribe(listOf(bD_Flag, bDTWO_Flag))
        val map = pbMarketDataMapLiveData.value ?: mutableMapOf()
        val records = mutableMapOf<Int, PbStockRecord>()
        // Contracts with no cached quote are left out of records, so their fields below fall back
        // to an empty record or null.
        for ((flag, info) in pbCodeInfoMap) {
            val record = PbStockRecord()
            if (PbHQDataManager.getInstance().getHQData(record, info.MarketID, info.ContractID, 0)) {
                records[flag] = record
                pbStockRecordMap[info.ContractID] = record
                map[info.ContractID] = ShareOptionUtil.getMarketDataByStockRecord(record)
            }
        }
        gbdStockRecord = records[gBD_Flag] ?: PbStockRecord()
        djgStockRecord = records[DJG_Flag] ?: PbStockRecord()
        gbdStockRecordDB = records[gbdDbFlag]
        djgStockRecordDB = records[djgDbFlag]
        bdStockRecord = records[bD_Flag]
        bdStockRecordTwo = records[bDTWO_Flag]
        pbMarketDataMapLiveData.value = map
        gbdMarketDataLiveData.value = optionMarketData(gBD_Flag, map)
        djgMarketDataLiveData.value = optionMarketData(DJG_Flag, map)
        (if (hlOrLp == 1) bdStockRecord else bdStockRecordTwo)?.let { bdMarketDataLiveData.value = map[it.ContractID] }
        if (firstTimeKline && (bdStockRecord != null || bdStockRecordTwo != null)) getPbHisKLineData()
    }

    /** 无推荐合约为 null；卖一价为 0 时售罄，高于推荐时的价格(changePrice)时卖价过高 */
    private fun optionMarketData(flag: Int, map: Map<String, MarketData>): MarketData? {
        // Returns null when there is no contract, and an empty MarketData before the first quote;
        // buyPrice must be non-null. The MarketData in the map is flagged in place. Example: a buy
        // price of 0.052 against a changePrice of 0.05 sets isShowMinPriceView, and a changePrice
        // of 0 turns that check off.
        val info = pbCodeInfoMap[flag] ?: return null
        val data = map[info.ContractID] ?: return MarketData()
        val price = data.buyPrice!!.toMyDouble()
        val changePrice = info.ExchContractID.toMyDouble()
        data.isShowPriceNullView = price == 0.0
        data.isShowMinPriceView = changePrice > 0 && price > changePrice
        return data
    }

    fun getPbHisData(): PbHQArrayRetData? = pbKLineData.value

    /** 两个标的的日K线 */
    fun getPbHisKLineData() {
        // Any successful load ends the first-time retries in refreshHQ.
        for (flag in listOf(bD_Flag, bDTWO_Flag)) {
            val info = pbCodeInfoMap[flag] ?: continue
            val data = PbHQArrayRetData()
            if (PbHQDataManager.getInstance().getKLineData(data, info.MarketID, info.ContractID)) {
                pbKLineDataMap[info.ContractID] = data
                firstTimeKline = false
            }
        }
        // Posts the selected underlying's K-line, or null if it has not loaded yet.
        pbCodeInfoMap[if (hlOrLp == 1) bD_Flag else bDTWO_Flag]?.let { pbKLineData.value = pbKLineDataMap[it.ContractID] }
    }

    /** 交易时段内的定时刷新 */
    fun initData() {
        // Refreshes quotes, positions, cancelable orders and money, but not the buyable count.
        refreshHQ()
        takePositionData(true)
        getWithdrawalsData(true)
        refreshTradeMoney()
    }

    fun getMinPriceStep(contractID: String?): Float = PbSTD.StringToValue(
        PbJYDataManager.getInstance().currentTradeData?.canTradeOptionList?.find { it.hqCode == contractID }?.strMinPrice
    )

    private fun refreshTradeMoney() {
        // Also caches moneyJson for onPositions; it becomes null when there is no futures account.
        val cid = futuresAccount()?.tradeKey_Login_CID
        moneyJson = cid?.let { PbMobileSDK.getDataManager().getTradeMoney(it) }?.let { JSONValue.parse(it) as? JSONObject }
        val row = (moneyJson?.get("data") as? JSONArray)?.firstOrNull() as? JSONObject
        tradeMoneyLiveData.value = TradeMoney(
            "${row?.get("97")}".toMyDouble().toInt(), "${row?.get("111")}".toMyDouble().toInt(), row?.getAsString("345") ?: ""
        )
    }

    /** 可开数量（6044），未登录或无合约时为 0 */
    fun queryKMMSL() {
        // Money is refreshed first so that tradeMoneyLiveData is current alongside the count. The
        // request goes out only when logged in and the selected recommendation exists, and its
        // reply arrives as function 6044 in onTradeData.
        refreshTradeMoney()
        val record = if (hlOrLp == 1) gbdStockRecord else djgStockRecord
        if (isLogin() && pbCodeInfoMap[if (hlOrLp == 1) gBD_Flag else DJG_Flag] != null) {
            DealUtil.DealUtilBuilder(context, record).build().tradeOrder('0', 1, '0', PbViewTools.getStringByFieldID(record, 73), true)
        } else {
            kMSLLiveData.value = 0
        }
    }

    /** 买入开仓 */
    fun buy(price: String) {
        // Picks the contract by hlOrLpLiveData, not hlOrLp.
        val record = if (hlOrLpLiveData.value == 1) gbdStockRecord else djgStockRecord
        DealUtil.DealUtilBuilder(context, record).build().tradeOrder('0', buyNumberLiveData.value ?: 1, '0', price)
    }

    /** 卖出平仓 */
    fun buyClose(number: Int, price: String, pbStockRecord: PbStockRecord) {
        DealUtil.DealUtilBuilder(context, pbStockRecord).build().tradeOrder('1', number, '1', price)
    }

    /** 撤单（6022） */
    fun Revoke(data: WithdrawalsData) {
        // The ids come from the WithdrawalsData built in onWithdrawals. GDZH and XWH are null if
        // no trade data was loaded at that time.
        wtRequest(6022, JSONObject().apply {
            put("56", data.WTBH); put("54", data.MarketCode); put("63", data.hqCode); put("149", data.GDZH); put("2470", data.XWH)
        })
    }

    /** 持仓（6014）；isRequest 为 false 时按品种类型重新过滤上次的回报 */
    fun takePositionData(isRequest: Boolean = false) {
        // Three cases. With a cached reply and no request, the cache is re-filtered. Otherwise a
        // logged-in user gets a 6014 request whose reply arrives in onTradeData, and a logged-out
        // user gets an empty list.
        val json = positionJson
        if (!isRequest && json != null) onPositions(json)
        else if (isLogin()) wtRequest(6014, JSONObject())
        else takePositionListLiveData.value = listOf()
    }

    /** 可撤委托（6013）；isRequest 为 false 时按品种类型重新过滤上次的回报 */
    fun getWithdrawalsData(isRequest: Boolean = false) {
        // Follows the same three cases as takePositionData, using request 6013.
        val json = withdrawalsJson
        if (!isRequest && json != null) onWithdrawals(json)
        else if (isLogin()) wtRequest(6013, JSONObject())
        else withdrawalsDataLiveData.value = mutableListOf()
    }

    private fun wtRequest(functionNo: Int, json: JSONObject): Int {
        // Returns -1 when the trade module is unavailable; otherwise returns the service's result.
        // Replies come back through handler for pageId.
        val moduleObject = PbModuleObject()
        PbKitMain.getInstance().queryModule("PbModuleTrade", 0, moduleObject)
        val service = moduleObject.mModuleObj as? PbTradeRequestService ?: return -1
        return service.WTRequest(pageId, pageId, PbJYDataManager.getInstance().currentCid, functionNo, json.toJSONString())
    }

    private fun onTradeData(functionNo: Int, jData: JSONObject) {
        // A nonzero code in field 1 marks an error. Its message from field 2 is posted, and no
        // function-specific handling runs.
        if (PbSTD.StringToInt(jData.getAsString("1") ?: "0") != 0) {
            dealErrorMsgLiveData.value = jData.getAsString("2") ?: ""
            return
        }
        when (functionNo) {
            6044 -> kMSLLiveData.value = PbSTD.StringToInt(((jData["data"] as? JSONArray)?.firstOrNull() as? JSONObject)?.getAsString("250") ?: "0")
            6014 -> onPositions(jData)
            6013 -> onWithdrawals(jData)
            // After an order or cancel reply, positions, cancelable orders and the buyable count
            // are all fetched again.
            6021, 6022 -> {
                takePositionData(true)
                getWithdrawalsData(true)
                queryKMMSL()
            }
        }
    }

    //全部品种(1)显示所有期权，当前品种(2)只显示所选品种(varietyCode)的期权
    private fun inVariety(code: String?) = varietyType.value == 1 ||
            ShareOptionUtil.getShareOptionVariety(code ?: "").equals(optionVariety?.varietyCode, true)

    private fun onPositions(json: JSONObject) {
        // The raw reply is cached before filtering so the filter can be rerun. Quote records are
        // cached for each position so that onWithdrawals can fill in nowPrice.
        positionJson = json
        val list = PositionUtil.getPbFutureOptionData(json, moneyJson).filter { it.isMMBZ && (it.QHQQ || it.GZQQ) && inVariety(it.hqCode) }
        for (option in list) {
            val record = PbStockRecord()
            if (PbHQDataManager.getInstance().getHQData(record, option.hqMarket, option.hqCode, 0)) {
                pbStockRecordMap[option.hqCode] = record
            }
        }
        takePositionListLiveData.value = list
    }

    private fun onWithdrawals(json: JSONObject) {
        withdrawalsJson = json
        val tradeData = PbJYDataManager.getInstance().currentTradeData
        // Keeps only rows whose field 131 count is above 0, then filters them by variety.
        withdrawalsDataLiveData.value = ((json["data"] as? JSONArray) ?: JSONArray()).filterIsInstance<JSONObject>()
            .filter { PbSTD.StringToInt(it.getAsString("131") ?: "0") > 0 && inVariety(it.getAsString("63")) }
            .map { row ->
                WithdrawalsData().apply {
                    hqCode = row.getAsString("63") ?: ""
                    MarketCode = row.getAsString("54") ?: ""
                    val name = row.getAsString("64") ?: hqCode
                    // A name containing 月 is formatted; otherwise the code is formatted instead.
                    // An empty result falls back to the raw name.
                    contractName = ShareOptionUtil.getShareOptionName(if (name.contains("月")) name else hqCode, optionVariety).ifEmpty { name }
                    // Fields 112 and 117 equal to 0 mean buy and open; any other value reads as
                    // sell and close.
                    direction = (if (row.getAsString("112") == "0") "买" else "卖") + (if (row.getAsString("117") == "0") "开" else "平")
                    entrustPrice = row.getAsString("447") ?: ""
                    orderNumber = PbSTD.StringToInt(row.getAsString("130") ?: "0")
                    kcNumber = PbSTD.StringToInt(row.getAsString("131") ?: "0")
                    WTBH = row.getAsString("56")
                    WTSHJ = row.getAsString("445")
                    GDZH = tradeData?.GetGDZHFromMarket(MarketCode, "")
                    XWH = tradeData?.GetXWHFromMarket(MarketCode)
                    // Stays empty until a quote for this contract is in pbStockRecordMap, for
                    // example after onPositions or refreshHQ has run.
                    nowPrice = pbStockRecordMap[hqCode]?.let { PbViewTools.getStringByFieldID(it, 5) } ?: ""
                }
            }.toMutableList()
    }
}

/**
 * 当前高杠杆合约所处的交易时段
 */
class SelectedGbd {
    var dealTimeName: String? = ""
    var isPriceChange = false
    fun setIsPriceChange(change: Boolean) {
        isPriceChange = change
    }
}
