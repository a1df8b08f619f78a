/*
 * Runs a one-screen share-option trading page. It checks the cloud token and the user's service
 * permission, then shows the underlying's quote and K-line, two option cards (the high-leverage
 * "Hl" pick backed by the gbd records and the low-price "Lp" pick backed by the djg records), an
 * order quantity field with a custom keypad, and lists of positions and revocable orders with
 * quick close and revoke actions. Nearly all data reaches the page through SoViewModel LiveData,
 * which the observers here turn into views, while clicks write back into the view model (hlOrLp,
 * upOrFall, varietyType) and start its queries. Setup runs once, when permissionType first emits
 * 1: initViews, then initLiveData, then a one-minute refresh scheduled on viewModel.pool. A
 * per-variety OperatingCache holds the chosen side, direction and quantity, and tabSelectedChage
 * saves it to and restores it from MMKV keyed by variety ID.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.galrero.uimanager.uidefine.PbUIPageDef
import com.elrovex.zgyj.shareoption.constant.SoConstant
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupWindow
import com.galrero.commutils.fileutils.PbPreferenceEngine
import com.galrero.h5browser.engine.impl.confmanager.PbConfManager
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.pbmobile.customui.keyboard.PbTradeOrderCountKeyBoard
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.tools.PbViewTools
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.constant.ShareOptionUrl
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.SDKPageUtil
import com.elrovex.base_lib.util.TextUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo
import com.elrovex.networkservice.service.LogRepository
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.MarketData
import com.elrovex.zgyj.shareoption.entity.OperatingCache
import com.elrovex.zgyj.shareoption.entity.WithdrawalsData
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.ShareOptionHoldPositionAdapter
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.VarietyDynamicPopAdapter
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.WithdrawalsListAdapter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import android.widget.TextView
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbHQArrayRetData
import com.galrero.pbkit.hq.PbHQDataManager
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.DialogUtil
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.zgyj.shareoption.entity.TradeMoney
import android.view.MotionEvent
import android.widget.EditText
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrovex.zgyj.shareoption.entity.ClosePositionData
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionMenuActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.Html
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.text.InputType
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.pbmobile.trade.tradedetailpages.utils.PbTradeDetailUtils
import com.elrovex.networkservice.entity.shareoption.PerformanceData

/**
 * Registered under SHARE_OPTION_ACTIVITY_URL, so other modules open this screen by router path
 * rather than by class.
 */
@Route(path = ShareOptionUrl.SHARE_OPTION_ACTIVITY_URL)
class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {
    /**
     * Request codes for the trade login screen. onActivityResult acts only on loginFlagCC and
     * loginFlagKC, which initViewClickHoldPosition passes when a logged-out user taps the full
     * positions or full revocable link; plain loginFlag logins are left to onResume to pick up.
     */
    val loginFlag = 10001
    val loginFlagCC = 10002
    val loginFlagKC = 10003

    /**
     * Trading sessions of the first underlying, rebuilt by getDealTime. The minute refresh scans
     * it to find the current session and the deal time dialog lists it; onBdMarketData clears it
     * when no underlying quote can be shown.
     */
    val dealTimeList: MutableList<DealTime> = ArrayList()
    /**
     * Holds either a session name (written by runnableRefreshTime) or the underlying's contract
     * name (written by onBdMarketData); onBdMarketData compares it with the contract name to
     * decide whether the session list must be rebuilt.
     */
    var dealTimeName = ""

    //合约列表
    private val positionList: MutableList<ZPbFutureOption> = Collections.synchronizedList(ArrayList())
    private val mNumberChangeNum = PbPreferenceEngine.getInstance().getInt("MySettingConfig", "DefaultOrderCount_AddNum_QH", 1)

    /**
     * Guards the one-time setup in permission(): later emissions of 1 from permissionType do not
     * inflate views, register observers or schedule the minute refresh a second time.
     */
    var isFirstTime = false

    private var menuPop: PopupWindow? = null
    private var varietyPop: PopupWindow? = null
    /**
     * Dialog field replaced by showBuyPriceErrorDialog each time a price error is shown;
     * messageObserver reuses whatever dialog it holds.
     */
    var dialog: Dialog? = null

    /**
     * Both adapters are created in initViews (initRvWithdrawals, initRvHoldPosition).
     * onVarietyTypeChanged writes to them, so the varietyType observer must not run before
     * initViews, which the call order in permission() ensures.
     */
    lateinit var withdrawalsListAdapter: WithdrawalsListAdapter
    lateinit var shareOptionHoldPositionAdapter: ShareOptionHoldPositionAdapter


    /**
     * Trade time info kept for the page. It is filled from MMKV in initViews when it was saved
     * today, otherwise by tradeTimeInfoObserver once the query answers.
     */
    var tradeTimeInfo: TradeTimeInfo? = null

    /**
     * Logs the page entry and starts the permission check; views and observers are not set up here
     * but only after permissionType reports 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option)
        LogRepository.operationlog("tXkpEkr7u85aw6Av","进入极简期权")
        permission()
    }

    override fun onResume() {
        super.onResume()
        // If the custom keypad was open when the page paused, it is dismissed and shown again
        // through showTradeOrderCountKeyBoard, which resets it onto the quantity field and stores
        // the scroll position again.
        if (tradeOrderCountKeyBoard?.isShowing == true) {
            tradeOrderCountKeyBoard?.dismiss()
            showTradeOrderCountKeyBoard()
        }
        val accountInfo = viewModel.accountInfo
        // Non-empty accountInfo means a trade account is logged in: the capital row is shown and
        // the login row hidden. A null or empty value shows the underlined login prompt instead
        // and leaves viewModel.isLogin as it was.
        if (accountInfo != null && accountInfo != "") {
            viewModel.isLogin = true
            viewBinding.llSoCapitalContent.visibility = View.VISIBLE
            viewBinding.llSoLogin.visibility = View.GONE
        } else {
            viewBinding.llSoCapitalContent.visibility = View.GONE
            viewBinding.llSoLogin.visibility = View.VISIBLE
            TextUtil.addUnderline(viewBinding.tvSoLogin)
        }
    }

    /**
     * Reads the cloud certify token. An empty token sends the user to login; otherwise the token
     * is prefixed with "token " and queryUserService is started, whose answer arrives through
     * permissionType. The observer is attached on both paths, so a later answer still drives the
     * page.
     */
    fun permission() {
        viewModel.token = PbGlobalData.getInstance().cloudCertifyToken
        if (viewModel.token == "") {
            SDKPageUtil.toLogin(this@ShareOptionActivity)
        } else {
            viewModel.token = "token " + viewModel.token
            viewModel.queryUserService()
        }
        viewModel.permissionType.observe(this@ShareOptionActivity) {
            // 0 means no service permission and opens the unauthorized H5 page through UI command
            // 900005; 1 means authorised and sets the page up once; 2 means the token expired, so
            // it is cleared and the user sent to login. Other values do nothing.
            when (it) {
                0 -> {
                    // String.format with no arguments returns the path unchanged; PbConfManager
                    // turns it into the URL handed to the command in the intent extra "url".
                    val url = PbConfManager.getInstance().getValidUrl(String.format("web1/modules/unauthorized/index.html"))
                    val intent = Intent()
                    intent.putExtra("url", url)
                    PbUIManager.getInstance().execUICommand(PbUICommand(900005, this@ShareOptionActivity, intent, true))
                }
                1 -> {
                    if (!isFirstTime) {
                        isFirstTime = true
                        initViews()
                        initLiveData()
                        // The first run comes one minute after setup and then one each minute;
                        // onDestroy shuts the pool down so no further runs are scheduled against
                        // this activity.
                        viewModel.pool.scheduleAtFixedRate(runnableRefreshTime, 1, 1, TimeUnit.MINUTES)
                    }
                }
                2 -> {
                    PbToastUtils.showToast("登录已过期，请重新登录")
                    PbGlobalData.getInstance().clearCloudCertifyTokenInfo()
                    SDKPageUtil.toLogin(this@ShareOptionActivity)
                }
            }
        }
    }

    /**
     * Runs on a pool thread every minute and hops to the UI thread, because it touches views and
     * LiveData. It looks for the session in dealTimeList that contains the current time of day
     * and, when it finds one, records its name, refreshes the open status, flags a session change
     * on the selected option and fetches underlying data, K-line and trade time info where they
     * are missing. Outside every session nothing changes.
     */
    val runnableRefreshTime = Runnable {
        this.runOnUiThread(object : Runnable {
            override fun run() {
                for (i in 0 until dealTimeList.size) {
                    // Both sides of each comparison are Calendars built only from hour, minute and
                    // second, so they share the same default base date as the DealTime calendars;
                    // e.g. 10:15:30 lies inside a 9:30 to 11:30 session.
                    if (Calendar.Builder().setTimeOfDay(Calendar.getInstance()[Calendar.HOUR_OF_DAY], Calendar.getInstance()[Calendar.MINUTE], Calendar.getInstance()[Calendar.SECOND]).build().timeInMillis >= dealTimeList.get(i).getStartTimeCalendar().timeInMillis && Calendar.Builder().setTimeOfDay(Calendar.getInstance()[Calendar.HOUR_OF_DAY], Calendar.getInstance()[Calendar.MINUTE], Calendar.getInstance()[Calendar.SECOND]).build().timeInMillis <= dealTimeList.get(
                                    i
                                ).getEndTimeCalendar().timeInMillis
                    ) {
                        dealTimeName = dealTimeList.get(i).name
                        viewModel.dealTimeName = dealTimeList.get(i).name
                        // While the underlying's market data is marked isClick, the refresh stops
                        // after recording the session name and skips the status view and all data
                        // fetches.
                        if (viewModel.bdMarketDataLiveData.value?.isClick == true) {
                            return
                        }
                        openStatusView()
                        val selectedGbd = viewModel.getSelectedGbd()
                        // When the selected option has a non-empty session name that differs from
                        // the current one, it takes the new name and is flagged as price-changed
                        // before updateDealTime runs. If getSelectedGbd() returns null the
                        // condition still holds, and only updateDealTime runs.
                        if (selectedGbd?.dealTimeName != "" && dealTimeName != selectedGbd?.dealTimeName) {
                            viewModel.getSelectedGbd()?.dealTimeName = dealTimeName
                            viewModel.getSelectedGbd()?.setIsPriceChange(true)
                            viewModel.updateDealTime()
                        }
                        // initData runs whenever the first underlying's record exists, so
                        // underlying data is reloaded every minute during a session.
                        if (viewModel.bdStockRecord != null) {
                            viewModel.initData()
                        }
                        if (viewModel.getPbHisData() == null) {
                            viewModel.getPbHisKLineData()
                        }
                        if(viewModel.getTradeTimeInfo()==null){
                            viewModel.initTradeTimeInfo()
                        }
                        // Stops at the first matching session, so if two sessions overlap the
                        // earlier list entry wins.
                        break
                    }
                }
            }
        })
    }

    /**
     * Turns a per-unit change string into an unsigned per-contract amount: both signs are
     * stripped, the value is multiplied by the contract multiplier and rounded to a whole number,
     * e.g. "-0.0123" with multiplier 10000 gives "123". Null, or text made only of signs such as
     * "--", counts as 0. The caller shows the sign through colour and getZdPercent.
     */
    fun getZdPrice(zdPriceStr: String?, multiplier: Int): String? {
        val zdPrice: String = (zdPriceStr ?: "0").replace("+", "").replace("-", "").let { if (it != "") it else "0" }
        val zdPriceBd: BigDecimal = BigDecimal(zdPrice)
        val multiplierBd: BigDecimal = BigDecimal.valueOf(multiplier.toDouble())
        val zdAv: Double = DoubleUtil.multiplication(zdPriceBd, multiplierBd)
        return DoubleUtil.round(zdAv, 0).toInt().toString()
    }

    /**
     * 涨跌幅计算
     */
    fun getZdPercent(percentStr: String?): String? {
        // The sign is "+" only when the text contains "+", and "-" for anything else, including
        // null. Magnitudes of 10 or more are rounded to whole percents and smaller ones to one
        // decimal: "+12.56%" gives "+13%" and "-3.14%" gives "-3.1%".
        val percent = percentStr ?: "0"
        val symbol = if (percent.indexOf("+") > -1) "+" else "-"
        val zdAv: Double = percent.replace("+", "").replace("-", "").replace("%", "").toMyDouble()
        return if (zdAv >= 10) {
            symbol + DoubleUtil.round(zdAv, 0).toInt() + "%"
        } else {
            symbol + DoubleUtil.round(zdAv, 1) + "%"
        }
    }

    /**
     * 可转收益 = |认购买入价 - (正股买价+正股卖价)/2| * 合约乘数 * delta
     * 可转收益 = |认沽买入价 - (正股买价+正股卖价)/2| * 合约乘数 * delta
     */
    fun getKzPrice(pbStockRecordDB: PbStockRecord, marketData: MarketData, hlOrLp: Int): Double {
        // The mid price comes from fields 73 and 72 of the option's quote record, each falling
        // back to field 70 or 71 when it reads as zero. Delta is the underlying's field 5 times
        // 0.1, divided by the distance between the record's strike and the card's strike. Example:
        // bid 0.20 and ask 0.22 give mid 0.21; buy price 0.25 gives 0.04 × 10000 = 400; field 5 of
        // 4.0 and strikes 4.2 and 4.0 give delta 0.4 / 0.2 = 2, so the result is 800.
        var bid = PbViewTools.getStringByFieldID(pbStockRecordDB, 73)
        var ask = PbViewTools.getStringByFieldID(pbStockRecordDB, 72)
        if (bid.toMyDouble() == 0.0) bid = PbViewTools.getStringByFieldID(pbStockRecordDB, 70)
        if (ask.toMyDouble() == 0.0) ask = PbViewTools.getStringByFieldID(pbStockRecordDB, 71)
        val bidAskSum = DoubleUtil.add(bid, ask)
        val midPrice = DoubleUtil.division(bidAskSum.toString(), "2")
        val bdStockRecord: PbStockRecord?
        if (hlOrLp == 1) {
            bdStockRecord = viewModel.bdStockRecord
            MLog.i("hlOrLp：" + hlOrLp + ",BD:" + viewModel.bdStockRecord?.ContractName)
        } else {
            bdStockRecord = viewModel.bdStockRecordTwo
            MLog.i("hlOrLp：" + hlOrLp + ",BD:" + viewModel.bdStockRecordTwo?.ContractName)
        }
        val mz = PbViewTools.getStringByFieldID(bdStockRecord ?: viewModel.bdStockRecord, 5).toMyDouble()
        val strikePrice = pbStockRecordDB.OptionRecord.StrikePrice.toString()
        val djgPrice = marketData.strikePrice ?: "0"
        val strikeDiff = DoubleUtil.subtraction(strikePrice, djgPrice)
        val strikeGap = abs(strikeDiff)
        val delta = DoubleUtil.division(DoubleUtil.multiplication(mz.toString(), "0.1").toString(), strikeGap.toString())
        // marketData.buyPrice must be set; the !! throws otherwise.
        val optionBuyPrice = marketData.buyPrice!!
        val priceGap = DoubleUtil.subtraction(midPrice.toString(), optionBuyPrice)
        val gapValue = abs(priceGap) * marketData.multiplier
        return DoubleUtil.multiplication(gapValue.toString() , delta.toString())
    }

    /**
     * Registers every observer of the page and is called once, from permission(). LiveData replays
     * the current value to each new observer once the activity is started, so the varietyType set
     * in initViews reaches onVarietyTypeChanged and loads both lists.
     */
    private fun initLiveData() {
        viewModel.bdMarketDataLiveData.observe(this@ShareOptionActivity) {
            onBdMarketData(this@ShareOptionActivity, it)
        }

        viewModel.pbKLineData.observe(this@ShareOptionActivity) {
            onKLineData(this@ShareOptionActivity, it)
        }

        viewModel.gbdMarketDataLiveData.observe(this@ShareOptionActivity) {
            onOptionMarketData(this@ShareOptionActivity, it)
        }

        // Low-price card; the other cards use local lambdas while this one and the following ones
        // reuse observer fields declared below.
        viewModel.djgMarketDataLiveData.observe(this@ShareOptionActivity, marketDataObserverToLp)

        viewModel.tradeMoneyLiveData.observe(this@ShareOptionActivity, tradeMoneyObserver)
        // Both hlOrLp observers run on each change in registration order, so the underlying is
        // switched before the order total is recomputed.
        viewModel.hlOrLpLiveData.observe(this@ShareOptionActivity, bdSelectObserver)
        viewModel.hlOrLpLiveData.observe(this@ShareOptionActivity){
            MLog.i("点击==="+viewModel.getSelectedGbd()?.dealTimeName)
            // countPrice runs here only when the selected option's session name is "盘中", which is
            // the only name DealTime ever produces.
            if(viewModel.getSelectedGbd()?.dealTimeName.equals("盘中")){
                countPrice()
            }
            MLog.i("subContract==="+viewModel.getSelectedGbd())
        }
        viewModel.kMSLLiveData.observe(this@ShareOptionActivity, maxBuyNumberObserver)
        // Every edit of the quantity field, whether typed or written by the +/- buttons, the
        // keypad, defalutBuyNumber or refreshCacheView, ends up here: the number is stored in the
        // operating cache and buyNumberLiveData, the +/- icons are updated and the order total is
        // recomputed.
        viewBinding.etSoDealNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text counts as 1, so the minus icon turns disabled while
                // the field is empty.
                val value = s.toString().toIntOrNull() ?: 1
                operatingCache?.number = value
                viewModel.buyNumberLiveData.value = value
                if (value == 1) {
                    viewBinding.ivSoNumberMinus.setImageResource(R.mipmap.so_minus_disabled)
                } else {
                    viewBinding.ivSoNumberMinus.setImageResource(R.mipmap.so_minus)
                }
                // Requires kMSLLiveData to hold a value, since the !! would throw; at or above
                // that maximum the plus icon is shown disabled.
                if (value >= viewModel.kMSLLiveData.value!!) {
                    viewBinding.ivSoNumberAdd.setImageResource(R.mipmap.so_add_disabled)
                } else {
                    viewBinding.ivSoNumberAdd.setImageResource(R.mipmap.so_add)
                }
                countPrice()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        viewModel.dealErrorMsgLiveData.observe(this@ShareOptionActivity) {
            // An empty message shows no toast.
            if (it != "") {
                PbToastUtils.showToast(it)
            }
        }
        viewModel.performanceLiveData.observe(this@ShareOptionActivity) {
            it?.let {
            }
        }
        // tradeTimeInfoObserver saves each new value to MMKV with today's date.
        viewModel.tradeTimeInfoLiveData.observe(this@ShareOptionActivity, tradeTimeInfoObserver)
        viewModel.varietyType.observe(this@ShareOptionActivity) {
            onVarietyTypeChanged(this@ShareOptionActivity, it)
        }
    }


    /**
     * 股票期权页面：收到行情数据时刷新标的、K线和期权的展示
     */
    private fun onBdMarketData(activity: ShareOptionActivity, data: MarketData?) {
        // Shows the underlying: the code info for the selected side is looked up, a null value
        // falls back to the cached market data for that contract, and data for any other contract
        // is blanked. A change of contract name, or an empty session list, rebuilds the sessions
        // and republishes the cached trade time info.
        MLog.i("接收的标的数据：" + data?.contractName)
        var marketData = data
        // hlOrLp 1 looks the code info up under bD_Flag, any other value under bDTWO_Flag.
        val pbCodeInfo: PbCodeInfo? = when (activity.viewModel.hlOrLp) {
            1 -> activity.viewModel.pbCodeInfoMap[activity.viewModel.bD_Flag]
            else -> activity.viewModel.pbCodeInfoMap[activity.viewModel.bDTWO_Flag]
        }
        pbCodeInfo?.let {
            // Null data is replaced by the cached entry for the code info's ContractID;
            // pbMarketDataMapLiveData must hold a map here or the !! throws.
            marketData = marketData
                ?: activity.viewModel.pbMarketDataMapLiveData.value!![it.ContractID]
            val cachedData = activity.viewModel.pbMarketDataMapLiveData.value!![it.ContractID]
            MLog.i("接收的标的数据2：" + cachedData?.contractName)
        }
        // 只展示与当前标的编号一致的数据，编号不一致时按无数据处理
        val shownData =
            if (marketData == null || (pbCodeInfo != null && marketData?.contractID == pbCodeInfo.ContractID)) {
                marketData
            } else {
                null
            }
        activity.run {
            if (shownData == null) {
                viewBinding.tvSoFuturesPrice.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesName.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesMarkup.text = getString(R.string.price_hint)
                viewBinding.tvSoFuturesMarkupPercentage.text = getString(R.string.price_hint)
                // Clearing the sessions makes the next shown quote rebuild them and leaves the
                // minute refresh with no session to match.
                dealTimeList.clear()
                viewBinding.tvSoOpeningTime.text = getString(R.string.price_hint)
                viewBinding.tvSoOpeningStatus.text = getString(R.string.price_hint)
            } else {
                openStatusView()
                viewBinding.tvSoFuturesPrice.text = shownData.currentPrice
                viewBinding.tvSoFuturesName.text = shownData.contractName
                shownData.zdPrice.let { zdPrice ->
                    val value = zdPrice ?: "0"
                    // Positive change colours price and change red, zero uses the neutral text
                    // colour, negative uses blue.
                    when {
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
                    dealTimeName = shownData.contractName ?: ""
                    // 处理交易时间
                    getDealTime()
                    // 交易时间状态
                    val tradeTimeInfo = MMKVUtil.getObject(
                        "QUERY_TRADE_TIME_INFO_DATA",
                        TradeTimeInfo::class.java
                    )
                    // LiveData.setValue must run on the main thread, so this handler is expected
                    // to be called there. Before the first queryTradeInfo answer nothing is cached,
                    // and the observer takes no null.
                    tradeTimeInfo?.let { activity.viewModel.tradeTimeInfoLiveData.value = it }
                }
            }
        }
    }

    /**
     * Null hides the chart with INVISIBLE, which keeps its space in the layout; data whose datas
     * is null leaves the previous chart shown.
     */
    private fun onKLineData(activity: ShareOptionActivity, data: PbHQArrayRetData?) {
        // K线数据
        if (data == null) {
            // 隐藏K线
            viewBinding.kllShareOption.visibility = View.INVISIBLE
        } else {
            viewBinding.kllShareOption.visibility = View.VISIBLE
            data.datas?.let { viewBinding.kllShareOption.setData(it) }
        }
    }

    /**
     * Fills the high-leverage card from gbd market data. Null hides the card and shows the no-data
     * view. Data whose contract ID does not match the gBD_Flag code info is shown as placeholders.
     * Matching data shows change, per-contract price, hint banners, option name, remaining days,
     * estimated gain and leverage, then refreshes the order total.
     */
    private fun onOptionMarketData(activity: ShareOptionActivity, data: MarketData?) {
        // 页面展示
        if (data == null) {
            // 无数据
            viewBinding.llSoShareOptionHpContent.visibility = View.GONE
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
            val pbCodeInfo = activity.viewModel.pbCodeInfoMap[activity.viewModel.gBD_Flag]
            // 与当前期权编号不一致的数据按无数据处理
            if (pbCodeInfo == null || data.contractID != pbCodeInfo.ContractID) {
                // Clears the name on the posted object itself, so the placeholder branch below is
                // taken and any other holder of this MarketData sees the empty name too.
                data.contractName = ""
            }
            // 如果是暂无数据的合约，以及还未切换的合约过来的合约数据，无法正常展示
            if (data.contractName == "") {
                viewBinding.tvSoHlChange.text = getString(R.string.price_hint)
                viewBinding.tvSoHlPrice.text = getString(R.string.price_hint)
                viewBinding.tvSoHlLossHint1.text = "¥" + getString(R.string.price_hint)
                viewBinding.tvSoHlDate.text = getString(R.string.price_hint)
                viewBinding.tvSoHlResidueDate.text = getString(R.string.price_hint)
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
                        // Zero counts as a rise in the hint text but keeps the neutral colour.
                        value.toMyDouble() > 0 -> {
                            viewBinding.tvSoHlChangeHint.text = "今日已涨"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.red_FF3A37))
                        }
                        value.toMyDouble() == 0.0 -> {
                            viewBinding.tvSoHlChangeHint.text = "今日已涨"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.text_FFE4A5))
                        }
                        else -> {
                            viewBinding.tvSoHlChangeHint.text = "今日已跌"
                            viewBinding.tvSoHlChange.setTextColor(getColor(R.color.blue))
                        }
                    }
                }
                // Example: zdPrice "+0.0123", multiplier 10000 and percent "+5.2%" give
                // "￥123(+5.2%)".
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

                // The threshold banner shows when the per-contract price is below
                // optionVariety.priceThre and not zero; optionVariety must be set here or the !!
                // throws.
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
                viewBinding.tvSoHlDate.text = shareOptionName +
                        PbViewTools.getFromatDotlenPrice(data.strikePrice, 0)
                TextUtil.addUnderline(viewBinding.tvSoHlDate)

                // 期权合约剩余的天数
                viewBinding.tvSoHlResidueDate.text =
                    PbViewTools.getDaysDruationFromToday(
                        PbHQDataManager.getInstance().getMarketTradeDate(data.marketID!!.toInt()),
                        data.strikeDate!!.toInt()
                    ).toString() + "天后到期"
                TextUtil.addUnderline(viewBinding.tvSoHlResidueDate)

                // The gain and leverage figures need the option's quote record; without it they
                // keep the values shown before.
                activity.viewModel.gbdStockRecordDB?.let {
                    // 预估收益
                    viewBinding.tvSoHlGainHint.text = "标的涨10% 预估赚 "
                    val futuresPrice =
                        PbViewTools.getStringByFieldID(it, 5)
                    val priceGap =
                        Math.abs(
                            DoubleUtil.subtraction(
                                futuresPrice.toMyDouble(),
                                data.buyPrice!!.toMyDouble()
                            )
                        )
                    val multiplier = data.multiplier
                    val dataPriceGainOne =
                            activity.getKzPrice(it, data, 1)
                    viewBinding.tvSoHlGainHint1.text =
                        "￥${PbViewTools.getFromatDotlenPrice(dataPriceGainOne.toString(), 0)}"

                    // Leverage is (gain / price) / 0.1, rounded to a whole number: gain 800 and
                    // price 2150 give 0.372 / 0.1 = 3.72, shown as 4.
                    val round =
                        DoubleUtil.round(
                            DoubleUtil.division(
                                DoubleUtil.division(
                                    dataPriceGainOne.toString(),//收益
                                    price//买价
                                ).toString(),
                                "0.1"
                            ), 0
                        )

                    //杠杆倍率=   10 / （期权金额  / 收益 )
                    // 杠杆倍率设置精度
                    viewBinding.tvSoHlLever.text = "${round.toInt()}"
                    // At or above optionVariety.rateThre the high-leverage banner is shown.
                    if (round >= activity.viewModel.optionVariety!!.rateThre) {
                        viewBinding.llSoShareOptionHlGgg.visibility = View.VISIBLE
                    } else {
                        viewBinding.llSoShareOptionHlGgg.visibility = View.GONE
                    }
                }
                // countPrice reads back the price text just written to tvSoHlPrice, so it must run
                // after that text is set.
                countPrice()
            }
        }
    }

    var maxBuyNumberCount:Int = 0//设置默认购买手数
    /****************************************-Observer- */

    private val marketDataObserverToLp = Observer<MarketData?> { data ->

        if (data == null) {
            // Low-price card, built like onOptionMarketData but from djg data: null hides the card
            // and shows the no-data view.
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
            viewBinding.flShareOptionLpError.visibility = View.GONE


            // Data not matching the DJG_Flag code info is blanked and the observer returns early,
            // so countPrice is not called for placeholders in this card.
            val djgCodeInfo = viewModel.pbCodeInfoMap[viewModel.DJG_Flag]
            if (djgCodeInfo == null || data.contractID != djgCodeInfo.ContractID) {
                data.contractName = ""
            }
            if (data.contractName == "") {
                viewBinding.tvSoLpChange.text = getString(R.string.price_hint)
                viewBinding.tvSoLpPrice.text = getString(R.string.price_hint)
                viewBinding.tvSoLpLossHint1.text = "¥" + getString(R.string.price_hint)
                viewBinding.tvSoLpDate.text = getString(R.string.price_hint)
                viewBinding.tvSoLpResidueDate.text = getString(R.string.price_hint)
                viewBinding.tvSoLpGainHint1.text = getString(R.string.price_hint)
                viewBinding.tvSoLpKmnumber.text = getString(R.string.price_hint)
                viewBinding.tvSoLpLever.text = getString(R.string.price_hint)
                viewBinding.llSoShareOptionLpGgg.visibility = View.GONE
                viewBinding.llSoShareOptionLpDjg.visibility = View.GONE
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

                // Null change counts as 0, which shows the rise text with the neutral colour.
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
                // Per-contract price = buy price × multiplier, e.g. 0.0850 × 10000 = 850, shown
                // with 0 decimals; buyPrice must be non-null.
                val priceB = DoubleUtil.multiplication(data.buyPrice!!, data.multiplier.toString())
                val price = PbViewTools.getFromatDotlenPrice(priceB.toString(), 0)
                viewBinding.tvSoLpPrice.text = "￥" +  price//买价*乘数

                //轮证-亏损测算
                viewBinding.tvSoLpLossHint1.text = "¥" +  price//买价*乘数

                //判断触发溢价底价 > 当前价格
                val priceThre = viewModel.optionVariety!!.priceThre

                // As in the high-leverage card, the threshold banner needs a non-zero price below
                // optionVariety.priceThre.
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
                // Remaining days from the market's trade date to the strike date; marketID and
                // strikeDate must be numeric and non-null.
                viewBinding.tvSoLpResidueDate.text =  (PbViewTools.getDaysDruationFromToday(marketTradeDate, data.strikeDate!!.toInt())).toString() +"天后到期"
                TextUtil.addUnderline(viewBinding.tvSoLpResidueDate)

                // Gain and rating need the djg quote record; without it they keep their previous
                // text.
                val djgStockRecord = viewModel.djgStockRecordDB
                if (djgStockRecord != null){

                    viewBinding.tvSoLpGainHint.text = "标的涨10% 预估赚 "

                    // Side 2 makes getKzPrice take delta from the second underlying, falling back
                    // to the first when the second is null.
                    val gain = getKzPrice(djgStockRecord, data,2)
                    viewBinding.tvSoLpGainHint1.text = "￥" + PbViewTools.getFromatDotlenPrice(gain.toString(), 0)

                    //评级
                    val round = DoubleUtil.round(
                        DoubleUtil.division(
                            DoubleUtil.division(gain.toString(), price
                            ).toString()
                            , "0.1"
                        ), 0
                    )
                    viewBinding.tvSoLpLever.text = round.toInt().toString()

                    // 当前评级 ≥ 设定评级
                    if( round >= viewModel.optionVariety!!.rateThre){
                        viewBinding.llSoShareOptionLpGgg.visibility = View.VISIBLE
                    }else{
                        viewBinding.llSoShareOptionLpGgg.visibility = View.GONE
                    }
                }
                // Recomputes the order total from the price text written above.
                countPrice()
            }
        }
    }

    /**
     * defalutBuyNumber's funds-ratio mode divides the same available amount, read from this
     * LiveData's current value.
     */
    private val tradeMoneyObserver = Observer<TradeMoney> { money ->
        viewBinding.tvSoCapital.text = "可用资金：" + money.avaliable
    }

    //1 取第一个标的，否则取第二个标的；无行情记录时重新订阅
    private val bdSelectObserver = Observer<Int?> { hlOrLp ->
        if (hlOrLp == null || hlOrLp != 1) {
            if (viewModel.bdStockRecordTwo != null) {
                viewModel.bdMarketDataLiveData.value =
                    ShareOptionUtil.getMarketDataByStockRecord(viewModel.bdStockRecordTwo!!)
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

    /**
     * Each new maximum updates the label and reapplies the stored default quantity through
     * defalutBuyNumber.
     */
    private val maxBuyNumberObserver = Observer<Int?> { number ->
        MLog.i("可买数量number:$number")
        viewBinding.tvSoDealMaxNumber.text = "最多可买：${number}张"
        maxBuyNumberCount = maxBuyNumberCount + 1
        if (maxBuyNumberCount >= 1) {
            defalutBuyNumber()
        }
    }

    private val messageObserver = Observer<String> { message ->
        if (message.isEmpty()) {
            return@Observer
        }
        if (dialog != null) {
            val tvContent = dialog!!.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            tvContent.text = message
            dialog?.show()
        } else {
            val view = layoutInflater.inflate(R.layout.so_message_dialog, null)
            val tvContent = view.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            val ivClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            val llConfirm = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            tvContent.text = message
            dialog = DialogUtil.createDialog(this, view)
            dialog?.show()
            llConfirm.setOnClickListener { dialog?.dismiss() }
            ivClose.setOnClickListener { dialog?.dismiss() }
        }
    }

    /**
     * Saves the info together with today's date, so initViews skips the network query for the rest
     * of that day; onBdMarketData republishes the saved copy, which writes it again.
     */
    private val tradeTimeInfoObserver = Observer<TradeTimeInfo> { info ->
        MMKVUtil.save("QUERY_TRADE_TIME_INFO_DATE", DateUtils.getNowTimeYYYYMMDD())
        MMKVUtil.save("QUERY_TRADE_TIME_INFO_DATA", GsonUtil.GSON.toJson(info))
        tradeTimeInfo = info
    }

    /***************************************-Observer */

    private fun onVarietyTypeChanged(
        activity: ShareOptionActivity, varietyType: Int?
    ) {
        // 1 means all varieties and any other value, including null, the current variety. The
        // choice is persisted under SO_VARIETY_TYPE, labels and quick-close buttons follow it, and
        // both the position and withdrawals lists are queried again.
        if (varietyType == 1) {
            MMKVUtil.save("SO_VARIETY_TYPE", 1)
            activity.shareOptionHoldPositionAdapter.varietyType = 1
            activity.viewBinding.tvSoVariety.setText("全部品种")
            activity.viewBinding.tvSoWithdrawalsVariety.setText("全部品种")
            // With all varieties selected the per-direction close buttons become INVISIBLE,
            // keeping their space in the row, and only close-all stays.
            activity.viewBinding.llShareOptionCloseDuo.visibility = View.INVISIBLE
            activity.viewBinding.llShareOptionCloseKong.visibility = View.INVISIBLE
            if (activity.viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                activity.viewBinding.tvSoHoldPositionDuo.setTextColor(
                    activity.getColor(
                        R.color.text_FFE4A5
                    )
                )
            }
        } else {
            MMKVUtil.save("SO_VARIETY_TYPE", 2)
            activity.withdrawalsListAdapter.varietyType = 2
            activity.viewBinding.tvSoVariety.setText("当前品种")
            activity.viewBinding.tvSoWithdrawalsVariety.setText("当前品种")
            activity.viewBinding.llShareOptionCloseDuo.visibility = View.VISIBLE
            activity.viewBinding.llShareOptionCloseKong.visibility = View.VISIBLE
        }
        activity.viewModel.takePositionData()
        activity.viewModel.getWithdrawalsData()
    }

    /**
     * Closes the popups that may still be attached to the window and shuts the pool down, so no
     * further minute refresh runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        varietyDynamiPop?.dismiss()
        varietyPop?.dismiss()
        viewModel.pool.shutdown()
    }

    /**
     * Called once from permission(). Restores the variety filter, builds the tabs, flipper and
     * both lists, wires the clicks, then takes trade time info from MMKV if it was saved today,
     * otherwise queries it. It also shows the help hint once and hides the option-switch links
     * when SHARE_OPTION_PERMISSION is false.
     */
    override fun initViews() {
        // Must run before initRvHoldPosition and initRvWithdrawals, which read varietyType.value
        // with !!; the stored value defaults to 1.
        viewModel.varietyType.value = MMKVUtil.get("SO_VARIETY_TYPE", 1)
        if (viewModel.varietyType.value == 1) {
            viewBinding.tvSoVariety.setText("全部品种")
        } else {
            viewBinding.tvSoVariety.setText("当前品种")
        }
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)
        initVarietyTabl()
        initViewFlipper()
        initRvHoldPosition()
        initRvWithdrawals()
        initViewClick()


        // Opens the custom keypad on finger-up; returning false leaves the touch to the EditText
        // as well.
        viewBinding.etSoDealNumber.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showTradeOrderCountKeyBoard()
            }
            false
        }

        // A saved date other than today, or none, triggers a new query; a matching date loads the
        // saved object, and a missing or unreadable one queries anyway.
        if (MMKVUtil.get("QUERY_TRADE_TIME_INFO_DATE", "") != DateUtils.getNowTimeYYYYMMDD()) {
            viewModel.queryTradeInfo()
        } else {
            //获取交易时间
            tradeTimeInfo = MMKVUtil.getObject("QUERY_TRADE_TIME_INFO_DATA", TradeTimeInfo::class.java)
            if (tradeTimeInfo == null) {
                viewModel.queryTradeInfo()
            }
        }

        // v here is the NestedScrollView, so closeKeyboard runs on every touch of the scrolling
        // content; returning false keeps scrolling working.
        viewBinding.nsvShareOptionContent.setOnTouchListener { v, event ->
            if (v !is EditText) {
                closeKeyboard()
            }
            false
        }

        // Posted so the settings icon has a measured height when the popup is placed relative to
        // it; the flag is cleared first, so the hint appears only once while the stored flag
        // persists.
        viewBinding.ivShareOptionSet.post {
            if (MMKVUtil.get("IS_SHOW_HELP_HINT", true)) {
                MMKVUtil.save("IS_SHOW_HELP_HINT", false)
                showHelpHintPop()
            }
        }

        // Without the stored permission flag, the option name, expiry and hint texts of both cards
        // are hidden and their containers stop reacting to taps.
        viewModel.isSoPermission = MMKVUtil.get("SHARE_OPTION_PERMISSION", false)
        if (!viewModel.isSoPermission) {
            viewBinding.tvSoHlDate.visibility = View.INVISIBLE
            viewBinding.tvSoHlResidueDate.visibility = View.INVISIBLE
            viewBinding.tvSoHlDateHint.visibility = View.INVISIBLE
            viewBinding.llSoHlDateContent.isClickable = false
            viewBinding.tvSoLpDate.visibility = View.INVISIBLE
            viewBinding.tvSoLpResidueDate.visibility = View.INVISIBLE
            viewBinding.tvSoLpDateHint.visibility = View.INVISIBLE
            viewBinding.llSoLpDateContent.isClickable = false
        }

    }


    /**
     * 刷新倒计时
     */
    private fun refreshCountDown() {
        val str = viewBinding.tvSoOpeningTime.text.toString().replace("开盘", "").replace("收盘", "").replace("开始", "").replace("次日", "")
    }

    /**
     * 开市状态
     */
    fun openStatusView() {
        // Shows the last quote update of the selected underlying: nUpdateDate and nUpdateTime are
        // joined and reformatted from YYYYMMDDHHMMSSSSS to YYYYMMDDHHMM. A null record leaves the
        // text unchanged.
        if (viewModel.hlOrLp == 1) {
            viewModel.bdStockRecord?.run {
                val updateDateTime = java.lang.StringBuilder().append(HQRecord.nUpdateDate)
                    .append(HQRecord.nUpdateTime).toString()
                viewBinding.tvSoOpeningStatus.text = DateUtils.convertDate(updateDateTime, DateUtils.YYYYMMDDHHMMSSSSS, DateUtils.YYYYMMDDHHMM)

            }
        } else {

            viewModel.bdStockRecordTwo?.run {
                val updateDateTime = java.lang.StringBuilder().append(HQRecord.nUpdateDate)
                    .append(HQRecord.nUpdateTime).toString()
                viewBinding.tvSoOpeningStatus.text = DateUtils.convertDate(updateDateTime, DateUtils.YYYYMMDDHHMMSSSSS, DateUtils.YYYYMMDDHHMM)

            }
        }
    }

    /**
     * Order total = quantity × per-contract price, read back from the price text of the selected
     * card and formatted with 2 decimals, e.g. 3 × "2150" gives "￥6450.00". A null side counts as
     * the low-price card and an unreadable quantity as 1.
     */
    private fun countPrice() {
        val number = viewBinding.etSoDealNumber.text.toString().toIntOrNull() ?: 1
        val hlOrLp = viewModel.hlOrLpLiveData.value
        val price =
            if (hlOrLp == 1) {
                viewBinding.tvSoHlPrice.text.toString().replace("￥", "").toMyDouble()
            } else {
                viewBinding.tvSoLpPrice.text.toString().replace("￥", "").toMyDouble()
            }
        viewBinding.tvSoDealMoney.text =
            "￥" + PbViewTools.getFromatDotlenPrice((number * price).toString(), 2)
    }


    /**
     * 默认买入数量
     */
    private fun defalutBuyNumber() {
        // Applies the stored default quantity rule: a fixed count, a share (1 / ratio) of
        // available funds, or a fixed amount, the last two divided by the per-contract cost of the
        // selected option. Results below 1 become 1 and fractions are cut off; a zero cost writes
        // 0. Example: funds 100000 with ratio 5 give 20000, and 20000 / (0.2150 × 10000 = 2150) =
        // 9.3, written as 9.
        when (MMKVUtil.get("DEFAULT_ORDER_NUMBER", 1)) {
            SoConstant.DEFAULT_ORDER_NUMBER_ASS -> {
                //指定默认买入手数
                viewBinding.etSoDealNumber.setText(
                    MMKVUtil.get("DEFAULT_ORDER_NUMBER_ASS_VALUE", 1).toString()
                )
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJBL -> {
                val moneyRatio = MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5)
                //按资金比例买入
                val tradeMoney = viewModel.tradeMoneyLiveData.value!!.avaliable / moneyRatio
                //交易保证金
                val tradingMoney: Double =
                    if (viewModel.hlOrLpLiveData.value == 1) {
                        //买价乘以合约乘数
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(viewModel.gbdStockRecord, 73).toMyDouble().toString(),
                            viewModel.gbdStockRecord.Multiplier.toString()
                        )
                    } else {
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(viewModel.djgStockRecord, 73).toMyDouble().toString(),
                            viewModel.djgStockRecord.Multiplier.toString()
                        )
                    }
                if (tradingMoney != 0.0) {
                    var number =
                        tradeMoney / tradingMoney
                    if (number < 1) {
                        number = 1.0
                    }
                    viewBinding.etSoDealNumber.setText("${number.toInt()}")
                } else {
                    viewBinding.etSoDealNumber.setText("0")
                }
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJ -> {
                //按保证金数量买入
                val tradeMoney = MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000)
                //交易保证金
                val tradingMoney: Double =
                    if (viewModel.hlOrLpLiveData.value == 1) {
                        //买价乘以合约乘数
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(viewModel.gbdStockRecord, 73).toMyDouble().toString(),
                            viewModel.gbdStockRecord.Multiplier.toString()
                        )
                    } else {
                        DoubleUtil.multiplication(
                            PbViewTools.getStringByFieldID(viewModel.djgStockRecord, 73).toMyDouble().toString(),
                            viewModel.djgStockRecord.Multiplier.toString()
                        )
                    }
                if (tradingMoney != 0.0) {
                    var number = tradeMoney / tradingMoney
                    if (number < 1) {
                        number = 1.0
                    }
                    viewBinding.etSoDealNumber.setText("${number.toInt()}")
                } else {
                    viewBinding.etSoDealNumber.setText("0")
                }
            }
        }
    }

    /**
     * 当前准备下单的品种  order_number
     */
    private var currentOrderNumber : String = ContractConstant.DEFAULT_OPTION

    /**
     * 加载View的点击事件
     */
    private fun initViewClick() {
        // Up and fall store the direction in the view model and in the operating cache, then
        // upAndFallBtnChange clears the quotes, restyles the page and replays the current side's
        // click.
        viewBinding.llShareOptionUp.setOnClickListener {
            viewModel.upOrFall = 1
            getOperatingCache()?.flowedOrFall = 1
            upAndFallBtnChange()
            closeKeyboard()
        }
        viewBinding.llShareOptionFall.setOnClickListener {
            viewModel.upOrFall = 2
            getOperatingCache()?.flowedOrFall = 2
            upAndFallBtnChange()
            closeKeyboard()
        }

        // Selecting high leverage posts side 1, which switches the underlying and may recompute
        // the total; the cache records the side, gbdKMSL is reset to -1 before queryKMMSL fetches
        // the new maximum, and both card backgrounds are swapped to match the current direction.
        viewBinding.llSoHighLeverageContent.setOnClickListener {
            if (viewModel.hlOrLp != 1) {
                viewModel.hlOrLpLiveData.value = 1
                viewModel.hlOrLp = 1
            }
            getOperatingCache()?.gbdOrDjg = 1
            viewModel.gbdKMSL = -1
            viewModel.queryKMMSL()
            //设置底色
            if (viewModel.upOrFall == 1) {
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_bg)
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_hl_bg)
            } else {
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_fall_high_leverage_bg)
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_lp_bg)
            }
            countPrice()
            closeKeyboard()

        }
        // Mirror of the high-leverage click for side 2.
        viewBinding.llSoLowPriceContent.setOnClickListener {
            if (viewModel.hlOrLp != 2) {
                viewModel.hlOrLpLiveData.value = 2
                viewModel.hlOrLp = 2
            }

            getOperatingCache()?.gbdOrDjg = 2
            viewModel.gbdKMSL = -1
            viewModel.queryKMMSL()
            //设置底色
            if (viewModel.upOrFall == 1) {
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_bg)
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_hl_bg)
            } else {
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_fall_high_leverage_bg)
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_lp_bg)
            }
            countPrice()
            closeKeyboard()
        }
        //持仓
        viewBinding.llSoHoldPosition.setOnClickListener {
            // Switches the lower panel to positions: underline and colours move to this tab,
            // per-direction close buttons show only in current-variety mode, close-all replaces
            // revoke-all, and the empty view follows the current position list, with null counting
            // as empty.
            viewBinding.viewSoHoldPositionLine.visibility = View.VISIBLE
            viewBinding.viewSoRevocableLine.visibility = View.INVISIBLE
            viewBinding.tvSoHoldPosition.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoHoldPositionJia.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoRevocable.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoRevocableNumber.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.llSoHoldPositionContent.visibility = View.VISIBLE
            viewBinding.llSoWithdrawalsContent.visibility = View.GONE
            if(viewModel.varietyType.value == 1){
                viewBinding.tvSoHoldPositionDuo.setTextColor(getColor(R.color.text_FFE4A5))
            }else{
                viewBinding.llShareOptionCloseDuo.visibility = View.VISIBLE
                viewBinding.llShareOptionCloseKong.visibility = View.VISIBLE
            }
            viewBinding.llShareOptionCloseAll.visibility = View.VISIBLE
            viewBinding.llShareOptionRevokeAll.visibility = View.GONE
            // Hints are rewritten only for a logged-in user; the variety name comes from
            // getSelectOptionVariety, which also refreshes selectOptionVariety.
            if(viewModel.isLogin()){
                viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                if(viewModel.varietyType.value == 1){
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的权利仓"
                }else{
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示${getSelectOptionVariety()?.objectName}期权的权利仓"
                }
                viewBinding.tvSoHoldPositionHint2.text = "点此查看全部持仓"
                viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
            }
            if(viewModel.takePositionListLiveData.value != null){
                if (viewModel.takePositionListLiveData.value!!.size>0){
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }else{
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                }
            }else{
                viewBinding.llSoHpNoData.visibility = View.VISIBLE
            }

            closeKeyboard()
        }
        //可撤
        viewBinding.llSoRevocable.setOnClickListener {
            // Switches the lower panel to revocable orders: all close buttons hide, revoke-all
            // appears, and the empty view follows the current withdrawals list.
            viewBinding.viewSoHoldPositionLine.visibility = View.INVISIBLE
            viewBinding.viewSoRevocableLine.visibility = View.VISIBLE
            viewBinding.tvSoHoldPosition.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoHoldPositionJia.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoRevocable.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoRevocableNumber.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.llSoHoldPositionContent.visibility = View.GONE
            if(viewModel.isLogin()){
                viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                if(viewModel.varietyType.value == 1){
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的可撤"
                }else{
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示${getSelectOptionVariety()?.objectName}期权的可撤"
                }

                viewBinding.tvSoHoldPositionHint2.text = "点此查看全部可撤"
                viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
            }
            if(viewModel.varietyType.value == 1){
                viewBinding.tvSoHoldPositionDuo.setTextColor(getColor(R.color.text_7F6E5F))
            }
            viewBinding.llSoWithdrawalsContent.visibility = View.VISIBLE
            viewBinding.llShareOptionCloseDuo.visibility = View.GONE
            viewBinding.llShareOptionCloseKong.visibility = View.GONE
            viewBinding.llShareOptionCloseAll.visibility = View.GONE
            viewBinding.llShareOptionRevokeAll.visibility = View.VISIBLE
            if(viewModel.withdrawalsDataLiveData.value != null){
                if (viewModel.withdrawalsDataLiveData.value!!.size>0){
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }else{
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                }
            }else{
                viewBinding.llSoHpNoData.visibility = View.VISIBLE
            }

            closeKeyboard()


        }
        /**
         * 下单手数的加号和减号
         */
        viewBinding.ivSoNumberAdd.setOnClickListener {
            // Both buttons ask for login first and keep the quantity between 1 and the current
            // maximum.
            initViewClickDealNumberUp(this, it)
        }
        viewBinding.ivSoNumberMinus.setOnClickListener {
            initViewClickDealNumberDown(this, it)
        }
        viewBinding.etSoDealNumber.setOnClickListener { }


        // Back closes the page.
        viewBinding.ivShareOptionBack.setOnClickListener {
            initViewClickFinish(this, it)
        }
        /**
         * 设置的点击事件，进入设置界面
         */
        viewBinding.ivShareOptionSet.setOnClickListener {
            initViewClickShowMenu(this, it)
        }

        /**
         * 我要买的点击事件
         */
        viewBinding.llShareOptionBuy.setOnClickListener {
            initViewClickBuy(this, it)
        }
        //登录
        viewBinding.llSoLogin.setOnClickListener {
            // The login row starts the trade login only while no account is logged in.
            if(!viewModel.isLogin()){
                initViewClickLogin(this, it)
            }
        }
        //快速平多仓
        viewBinding.llShareOptionCloseDuo.setOnClickListener {
            initViewClickCloseCall(this, it)
        }
        //快速平空仓
        viewBinding.llShareOptionCloseKong.setOnClickListener {
            initViewClickClosePut(this, it)

        }
        //快速全平
        viewBinding.llShareOptionCloseAll.setOnClickListener {
            initViewClickCloseAll(this, it)
        }

        // The chart, the K-line bar, the image and the question marks all open the underlying's
        // detail page.
        viewBinding.kllShareOption.setOnClickListener {
            initViewClickKLineDetail(this, it)
        }
        viewBinding.llShareOptionKline.setOnClickListener {
            initViewClickKLineBarDetail(this, it)
        }
        viewBinding.ivShareOption.setOnClickListener {
            initViewClickImageDetail(this, it)
        }
        //保证金，购买期权费用弹窗
        viewBinding.llShareOptionBd.setOnClickListener {
            initViewClickUnderlyingDetail(this, it)
        }
        viewBinding.ivSoQuestion.setOnClickListener {
            initViewClickUnderlyingDetail(this, it)
        }
        TextUtil.addUnderline(viewBinding.tvSoQuestion)
        //打开
        viewBinding.llSoOpeningStatus.setOnClickListener {
            initViewClickDealTimeNight(this, it)
        }
        //查看全部持仓或全部可撤
        TextUtil.addUnderline(viewBinding.tvSoHoldPositionHint2)
        // Both the hint row and the empty view lead to the full list; initViewClickHoldPosition
        // decides which list by the hint text.
        viewBinding.llSoHoldPositionHint.setOnClickListener {
            initViewClickHoldPosition(this, it)
        }
        viewBinding.llSoHpNoData.setOnClickListener {
            initViewClickHoldPosition(this, it)
        }

        //高杠杆
        TextUtil.addUnderline(viewBinding.tvSoHlDate)
        TextUtil.addUnderline(viewBinding.tvSoHlDateHint)
        TextUtil.addUnderline(viewBinding.tvSoHlResidueDate)
        // Switching the option needs a selected variety object; without one the tap does nothing.
        viewBinding.llSoHlDateContent.setOnClickListener {
            if(viewModel.selectVarietyObj !=null){
                initViewClickSwitchHighLeverage(this, it)
            }
        }
        //低价格
        TextUtil.addUnderline(viewBinding.tvSoLpDate)
        TextUtil.addUnderline(viewBinding.tvSoLpDateHint)
        TextUtil.addUnderline(viewBinding.tvSoLpResidueDate)
        viewBinding.llSoLpDateContent.setOnClickListener {
            if(viewModel.selectVarietyObj !=null){
                initViewClickSwitchLowPrice(this, it)
            }
        }

        //高杠杆一键行权
        viewBinding.flShareOptionHlError.setOnClickListener {
            // Tapping an error banner only shows a toast; no exercise order is sent.
            ToastUtil.showPagePicToast(this,"9999","暂不支持高杠杆一键行权","")
        }

        //低价格一键行权
        viewBinding.flShareOptionLpError.setOnClickListener {
            ToastUtil.showPagePicToast(this,"9999","暂不支持低价格一键行权","")
        }

        //全部按钮，点击弹起期权品种选择界面
        viewBinding.ivShareOptionAll.setOnClickListener {
            // Toggles the variety grid popup.
            initViewClickVarietyDynami(this, it)
        }
        //刷新按钮，点击刷新数据
        viewBinding.llShareOptionRefresh.setOnClickListener {
            // Refresh queries the options of the current variety again; before a variety is chosen
            // it does nothing.
            initViewClickQuerySelected(this, it)
        }
        TextUtil.addUnderline(viewBinding.tvSoRiskWarningHint)
        //风险警示函
        viewBinding.llSoRiskWarningHint.setOnClickListener {
            initViewClickRiskWarning(this, it)
        }

        //期权品种切换
        viewBinding.llSoVariety.setOnClickListener {
            initViewClickHoldPositionVariety(this, it)
        }
        //可撤界面的全撤切换
        viewBinding.llSoWithdrawalsVariety.setOnClickListener {
            initViewClickWithdrawalsVariety(this, it)
        }

    }
    /**
     * Creates the cache on first access and returns it, so the result is never null and the `?.`
     * calls on it always run.
     */
    @JvmName("obtainOperatingCache")
    fun getOperatingCache():OperatingCache?{
        // The @JvmName above is needed because the operatingCache property already compiles to a
        // JVM getter named getOperatingCache with this same signature.
        return if(operatingCache == null){
            operatingCache = OperatingCache()
            operatingCache
        }else{
            operatingCache
        }
    }
    //获取当前准备操作的品种
    @JvmName("obtainSelectOptionVariety")
    fun getSelectOptionVariety():OptionVariety?{
        // Also refreshes the selectOptionVariety field that the close-confirm and hint texts read;
        // its @JvmName avoids the same getter clash with that property.
        selectOptionVariety = viewModel.getSelectOptionVariety(currentOrderNumber)
        return selectOptionVariety
    }

    //多少个品种弹出框
    private var varietyDynamiPop: PopupWindow? = null
    /**
     * Tracks whether the variety grid popup is open; set when it is shown and cleared by its
     * dismiss listener, so the toggle knows whether to close it.
     */
    private var varietyDynamiPopShow = false

    /**
     * Logged-out taps go to login. The count stops at kMSLLiveData's value, which must be set; at
     * the limit the same text is written back, which still runs the text watcher and recomputes
     * the total.
     */
    private fun initViewClickDealNumberUp(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        // An empty field (the keyboard's delete can empty it) counts as 1, as in the text watcher.
        val buyNumber = activity.viewBinding.etSoDealNumber.text.toString().toIntOrNull() ?: 1
        if (buyNumber < activity.viewModel.kMSLLiveData.value!!) {
            activity.viewBinding.etSoDealNumber.setText((buyNumber + 1).toString())
        } else {
            activity.viewBinding.etSoDealNumber.setText(buyNumber.toString())
        }
        activity.closeKeyboard()
    }

    /**
     * Never goes below 1; at 1 the same text is written back, which still runs the text watcher.
     */
    private fun initViewClickDealNumberDown(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        val buyNumber = activity.viewBinding.etSoDealNumber.text.toString().toIntOrNull() ?: 1
        if (buyNumber > 1) {
            activity.viewBinding.etSoDealNumber.setText((buyNumber - 1).toString())
        } else {
            activity.viewBinding.etSoDealNumber.setText(buyNumber.toString())
        }
        activity.closeKeyboard()
    }

    private fun initViewClickFinish(activity: ShareOptionActivity, view: View) {
        activity.finish()
    }

    private fun initViewClickShowMenu(activity: ShareOptionActivity, view: View) {
        activity.showMenuPop()
    }

    /**
     * Checks order permission, then login, then takes the selected option (side 1 is gbd, any
     * other djg) and its field-73 buy price. A price containing "----" stops with a dialog. With
     * ORDER_NEED_CONFIRM on (the default) a confirm dialog shows quantity, name and per-contract
     * amount and orders on confirm; otherwise it orders at once.
     */
    private fun initViewClickBuy(activity: ShareOptionActivity, view: View) {
        //权限判断
        if (!(activity.viewModel as SoViewModel).isSoPermission()) {
            activity.showBuyHintDialog()
            return
        }
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        val isLowPrice = activity.viewModel.hlOrLpLiveData.value != 1
        val contractName = if (isLowPrice) {
            activity.viewModel.djgStockRecord.ContractName
        } else {
            activity.viewModel.gbdStockRecord.ContractName
        }
        //买入价
        val buyPrice = if (isLowPrice) {
            PbViewTools.getStringByFieldID(activity.viewModel.djgStockRecord, 73)
        } else {
            PbViewTools.getStringByFieldID(activity.viewModel.gbdStockRecord, 73)
        }
        //校验买入价格
        if (activity.showBuyPriceErrorDialog(buyPrice)) return
        //价格乘以合约乘数
        val buyAmount = DoubleUtil.multiplication(buyPrice, if (isLowPrice) {
            activity.viewModel.djgStockRecord.Multiplier.toString()
        } else {
            activity.viewModel.gbdStockRecord.Multiplier.toString()
        }
        ).toString()
        if (MMKVUtil.get(
                "ORDER_NEED_CONFIRM",
                true
            ) == true
        ) {
            //开启买入二次确认
            activity.showBuyConfimDialog(
                activity.viewModel.buyNumberLiveData.value.toString(),
                hyName = contractName,
                buyPrice = buyAmount,
                buyType = 1,
                operation = { activity.viewModel.buy(buyPrice) }
            )
        } else {
            //买入下单
            activity.viewModel.buy(buyPrice)
        }
    }

    /**
     * Same extras as toLogin. The request code loginFlag makes onActivityResult do nothing, so
     * coming back from this login only runs onResume's panel switch.
     */
    private fun initViewClickLogin(activity: ShareOptionActivity, view: View) {
        val intent = Intent()
        intent.putExtra("LOGINTYPE", 111)
        intent.putExtra("JUMPTYPE", 1000)
        intent.putExtra("QUICKTRADE", true)
        intent.putExtra("WITHBACK", true)
        intent.setClass(activity, PbTradeLoginActivity::class.java)
        activity.startActivityForResult(intent, activity.loginFlag)
    }

    /**
     * Closing needs login; the per-direction work happens in closePosition.
     */
    private fun initViewClickCloseCall(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(1)
        activity.closeKeyboard()
    }

    private fun initViewClickClosePut(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(2)
        activity.closeKeyboard()
    }

    private fun initViewClickCloseAll(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(3)
        activity.closeKeyboard()
    }

    /**
     * Opens the underlying's detail page from the current market data with stockindex 1 and asks
     * ShareOptionUtil to select the day K-line; before any market data arrives the tap does
     * nothing.
     */
    private fun initViewClickToStockDetail(activity: ShareOptionActivity) {
        val marketData = activity.viewModel.bdMarketDataLiveData.value
        if (marketData != null) {
            val intent = Intent()
            intent.putExtra("market", marketData.marketID?.toShort())
            intent.putExtra("code", marketData.contractID)
            intent.putExtra("groupflag", marketData.groupFlag?.toShort())
            intent.putExtra("stockindex", 1)
            PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, activity, intent, false))
            ShareOptionUtil.selectDayKLine(1)
        }
    }

    private fun initViewClickKLineDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickKLineBarDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickImageDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickUnderlyingDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    /**
     * Builds the session dialog from dealTimeList: sessions flagged isHight fill the night row and
     * make it visible, the others are joined with "，" in the day row. Names that do not contain
     * "沪深" lose their last four characters, so such a name must be at least four characters long
     * or substring throws.
     */
    private fun initViewClickDealTimeNight(activity: ShareOptionActivity, view: View) {
        val stockRecord = activity.viewModel.bdStockRecord
        if (stockRecord != null) {
            val dialogView = activity.layoutInflater.inflate(R.layout.so_deal_time_dialog, null)
            val dealTimeNameTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_name)
            val nightTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_night)
            val nightTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_night)
            val dayTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_daytime)
            val dayTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_daytime)
            val stockName = if (stockRecord.ContractName.contains("沪深")) {

                stockRecord.ContractName
            } else {
                stockRecord.ContractName.substring(0, stockRecord.ContractName.length - 4)
            }
            dealTimeNameTv.text = "${stockName}期权交易时间："
            val nightDealTime = StringBuffer()
            val dayDealTime = StringBuffer()
            for (dealTime in activity.dealTimeList) {
                if (dealTime.isHight) {
                    //夜盘
                    nightDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                    nightTimeLayout.visibility = View.VISIBLE
                } else {
                    if (dayDealTime.isNotEmpty())  dayDealTime.append("，")
                    dayDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                }
            }
            nightTimeTv.text = nightDealTime.toString()
            dayTimeTv.text = dayDealTime.toString()
            val dialog = DialogUtil.createDialog(activity, dialogView)
            dialog.show()
            val closeDialog = dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    private fun initViewClickDealTimeDay(activity: ShareOptionActivity, view: View) {
        val stockRecord = activity.viewModel.bdStockRecord
        if (stockRecord != null) {
            val dialogView = activity.layoutInflater.inflate(R.layout.so_deal_time_dialog, null)
            val dealTimeNameTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_name)
            val nightTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_night)
            val nightTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_night)
            val dayTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_daytime)
            val dayTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_daytime)
            val stockName = if (stockRecord.ContractName.contains("沪深")) {

                stockRecord.ContractName
            } else {
                stockRecord.ContractName.substring(0, stockRecord.ContractName.length - 4)
            }
            dealTimeNameTv.text = "${stockName}期权交易时间："
            val nightDealTime = StringBuffer()
            val dayDealTime = StringBuffer()
            for (dealTime in activity.dealTimeList) {
                if (dealTime.isHight) {
                    //夜盘
                    nightDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                    nightTimeLayout.visibility = View.VISIBLE
                } else {
                    if (dayDealTime.isNotEmpty())  dayDealTime.append("，")
                    dayDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                }
            }
            nightTimeTv.text = nightDealTime.toString()
            dayTimeTv.text = dayDealTime.toString()
            val dialog = DialogUtil.createDialog(activity, dialogView)
            dialog.show()
            val closeDialog = dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Logged out, the hint text picks the request code (loginFlagCC for positions, loginFlagKC for
     * revocable), and onActivityResult opens the trade position page after login; logged in, that
     * page opens directly.
     */
    private fun initViewClickHoldPosition(activity: ShareOptionActivity, view: View) {
        // 提示文字含“持仓”时为 1，否则为 2
        val holdType = if (activity.viewBinding.tvSoHoldPositionHint2
                .text.toString().indexOf("持仓") > -1
        ) {
            1
        } else {
            2
        }
        if (!activity.viewModel.isLogin()) {
            if (holdType == 1) {
                activity.toLogin(activity.loginFlagCC)
            } else {
                activity.toLogin(activity.loginFlagKC)
            }
        } else if (holdType == 1) {
            val bundle = Bundle()
            bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC)
            val intent = Intent()
            intent.putExtras(bundle)
            PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC, activity, intent, false))
        } else {
            val bundle = Bundle()
            bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC)
            val intent = Intent()
            intent.putExtras(bundle)
            PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC, activity, intent, false))
        }
    }

    private fun initViewClickToShareOptionDetail(activity: ShareOptionActivity, stockIndex: Int) {
        if (stockIndex == 1) {
            val stockRecord = activity.viewModel.gbdStockRecord
            if (stockRecord != null) {
                val intent = Intent()
                intent.putExtra("market", stockRecord.MarketID)
                intent.putExtra("code", stockRecord.ContractID)
                intent.putExtra("groupflag", stockRecord.GroupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, activity, intent, false))
            }
        } else {
            val stockRecord = activity.viewModel.djgStockRecord
            if (stockRecord != null) {
                val intent = Intent()
                intent.putExtra("market", stockRecord.MarketID)
                intent.putExtra("code", stockRecord.ContractID)
                intent.putExtra("groupflag", stockRecord.GroupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, activity, intent, false))
            }
        }
        ShareOptionUtil.selectDayKLine(2)
    }

    private fun initViewClickToLogin(activity: ShareOptionActivity, view: View) {
        activity.toLogin()
    }

    private fun initViewClickHighLeverageDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToShareOptionDetail(activity, 1)
    }

    private fun initViewClickLowPriceDetail(activity: ShareOptionActivity, view: View) {
        initViewClickToShareOptionDetail(activity, 2)
    }

    /**
     * switchoverOption receives the card side: 1 for high leverage, 2 for low price.
     */
    private fun initViewClickSwitchHighLeverage(activity: ShareOptionActivity, view: View) {
        activity.viewModel.switchoverOption(1)
    }

    private fun initViewClickSwitchLowPrice(activity: ShareOptionActivity, view: View) {
        activity.viewModel.switchoverOption(2)
    }

    /**
     * Closes the grid if it is open, otherwise builds or re-shows it.
     */
    private fun initViewClickVarietyDynami(activity: ShareOptionActivity, view: View) {
        val pop = activity.varietyDynamiPop
        if (pop != null && activity.varietyDynamiPopShow) {
            pop.dismiss()
        } else {
            activity.showVarietyDynamiPop()
        }
    }

    /**
     * Needs a selected variety; its ID is sent to querySelectedOptions.
     */
    private fun initViewClickQuerySelected(activity: ShareOptionActivity, view: View) {
        if (activity.viewModel.optionVariety != null) {
            val varietyID = activity.viewModel.optionVariety!!.optionVarietyID
            activity.viewModel.querySelectedOptions(varietyID)
        }
    }

    private fun initViewClickRiskWarning(activity: ShareOptionActivity, view: View) {
        SDKPageUtil.toH5Page(
            activity,
            "pobo:pageId=900004&uncheck=0&title=风险提示&url=https://www.broker.example/warning"
        )
    }

    /**
     * Both filter buttons open the same popup, which anchors itself under whichever panel is
     * visible.
     */
    private fun initViewClickHoldPositionVariety(activity: ShareOptionActivity, view: View) {
        activity.showSoVarietyPop()
    }

    private fun initViewClickWithdrawalsVariety(activity: ShareOptionActivity, view: View) {
        activity.showSoVarietyPop()
    }

    private fun showBuyHintDialog() {
        val view = layoutInflater.inflate(R.layout.so_buy_hint_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        view.findViewById<LinearLayout>(R.id.ll_so_buy_hint_dialog_confirm).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.tv_so_buy_hint_dialog_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    var varietyDynamicPopAdapter: VarietyDynamicPopAdapter? = null
    private lateinit var viewSoVarietyDynamic: View

    /**
     * The popup is created on the first call and shown again on later calls; each menu entry
     * dismisses it before opening settings or a guide page.
     */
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

        if (menuPop == null) {
            menuPop = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Setting a background drawable together with outside-touchable and focusable lets a
            // tap outside or the back key dismiss the popup.
            menuPop?.setBackgroundDrawable(BitmapDrawable())
            menuPop?.isOutsideTouchable = true
            menuPop?.isFocusable = true
            menuPop?.showAsDropDown(viewBinding.ivShareOptionSet, 0, 0, Gravity.BOTTOM)

            menuPop?.setOnDismissListener {
            }
        } else {
            menuPop?.showAsDropDown(viewBinding.ivShareOptionSet, 0, 0, Gravity.BOTTOM)
        }
    }

    /**
     * Dims the whole window to 50% alpha while the hint is shown and restores full alpha on
     * dismiss; the negative y offset places the popup over the settings icon, 5 px above its top.
     */
    private fun showHelpHintPop() {
        val view = layoutInflater.inflate(R.layout.so_help_hint_pop, null)
        val pop = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener {
            pop.dismiss()
        }
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.showAsDropDown(viewBinding.ivShareOptionSet, 0, -viewBinding.ivShareOptionSet.height - 5, Gravity.BOTTOM)
        pop.setOnDismissListener {
            lp.alpha = 1f
            window.attributes = lp
        }
    }

    /**
     * Builds a new popup on every call, as wide as the filter button of whichever panel is visible
     * and dropped below it. Choosing an entry sets varietyType, which onVarietyTypeChanged
     * persists before querying both lists again.
     */
    private fun showSoVarietyPop() {
        val view = layoutInflater.inflate(R.layout.so_variety_pop, null)
        val tvSoVarietyAll = view.findViewById<TextView>(R.id.tv_so_variety_all)
        val tvSoVarietyCurrent = view.findViewById<TextView>(R.id.tv_so_variety_current)

        // The active choice is highlighted; 1 is all varieties.
        if (viewModel.varietyType.value == 1) {
            tvSoVarietyAll.setTextColor(getColors(R.color.text_FFE4A5))
            tvSoVarietyCurrent.setTextColor(getColors(R.color.FBFBE2))
        } else {
            tvSoVarietyAll.setTextColor(getColors(R.color.FBFBE2))
            tvSoVarietyCurrent.setTextColor(getColors(R.color.text_FFE4A5))
        }

        tvSoVarietyAll.setOnClickListener {
            varietyPop?.dismiss()
            viewModel.varietyType.value = 1
        }

        tvSoVarietyCurrent.setOnClickListener {
            varietyPop?.dismiss()
            viewModel.varietyType.value = 2
        }

        if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
            varietyPop = PopupWindow(view, viewBinding.llSoVariety.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            varietyPop = PopupWindow(view, viewBinding.llSoWithdrawalsVariety.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        varietyPop?.let { popup ->
            popup.setBackgroundDrawable(BitmapDrawable())
            popup.isOutsideTouchable = true
            popup.isFocusable = true

            if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                popup.showAsDropDown(viewBinding.llSoVariety, 0, 0, Gravity.BOTTOM)
            } else {
                popup.showAsDropDown(viewBinding.llSoWithdrawalsVariety, 0, 0, Gravity.BOTTOM)
            }

            popup.setOnDismissListener {
            }
        }
    }

    /**
     * Needs the variety list. The first call builds a 5-column grid whose item taps select the
     * matching tab, which runs tabSelectedChage through the tab listener; later calls only
     * re-highlight selectIndex and show the same popup again. viewSoVarietyDynamic is tinted as a
     * backdrop and closes the popup on tap.
     */
    private fun showVarietyDynamiPop() {

        if (viewModel.varietyDynamicLiveData.value == null) return
        if (varietyDynamiPop == null) {
            val view = layoutInflater.inflate(R.layout.so_variety_dynamic_pop, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_so_variety_dynamic_pop)
            viewSoVarietyDynamic = view.findViewById(R.id.view_so_variety_dynamic)

            viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.result_pop_view))

            //下拉列表适配器
            varietyDynamicPopAdapter = VarietyDynamicPopAdapter(viewModel.varietyDynamicLiveData.value!!.optionVarietyList, this)
            varietyDynamicPopAdapter?.setSelectPosition(selectIndex)
            varietyDynamicPopAdapter?.setOnItemClickListener { _, pos ->
                varietyDynamicPopAdapter?.setSelectPosition(pos)
                viewBinding.tablShareOption.getTabAt(pos)?.select()
                varietyDynamiPop?.dismiss()
            }

            recyclerView.layoutManager = GridLayoutManager(this, 5)
            recyclerView.adapter = varietyDynamicPopAdapter

            varietyDynamiPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            varietyDynamiPop?.setBackgroundDrawable(BitmapDrawable())
            varietyDynamiPop?.showAsDropDown(viewBinding.llShareOptionTitle, 0, 0, Gravity.BOTTOM)
            varietyDynamiPopShow = true
            varietyDynamiPop?.setOnDismissListener {
                viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.transparent))
                varietyDynamiPopShow = false
            }

            viewSoVarietyDynamic.setOnClickListener {
                varietyDynamiPop?.dismiss()
            }

        } else {
            viewSoVarietyDynamic.setBackgroundColor(getColors(R.color.result_pop_view))
            //下拉列表适配器
            varietyDynamicPopAdapter?.setSelectPosition(selectIndex)
            varietyDynamiPop?.showAsDropDown(viewBinding.llShareOptionTitle, 0, 0, Gravity.BOTTOM)
            varietyDynamiPopShow = true
        }
    }

    /**
     * Does nothing when already logged in. The request code decides what onActivityResult does
     * afterwards: loginFlag is ignored, loginFlagCC and loginFlagKC open the trade position page.
     */
    private fun toLogin(requestCode: Int = loginFlag) {
        if (!viewModel.isLogin()) {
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
        // After a login started from the full positions or full revocable link, opens the trade
        // position page when accountInfo is non-null, whatever resultCode is.
        if (requestCode != loginFlag && (requestCode == loginFlagCC || requestCode == loginFlagKC)) {
            if (viewModel.accountInfo != null) {
                val bundle = Bundle()
                bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC)
                val intentTrade = Intent()
                intentTrade.putExtras(bundle)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC, this, intentTrade, false))
            }
        }
    }

    //获取交易时间
    private fun getDealTime() {
        // Formats a time such as 930 as "9:30"; for night sessions values past 2400 wrap to the next day
        fun getDealTimeItem(time: Short, isNight: Boolean): String {
            // Example: night value 2530 becomes 130, formatted "1:30"; day value 905 gives "9:05".
            // Exactly 2400 is not wrapped and shows "24:00".
            var timeInt = time.toInt()
            val timeBuffer = StringBuffer()
            if (isNight) {
                if (timeInt > 2400) {
                    timeInt = timeInt - 2400
                }
                timeBuffer.append(timeInt / 100)
                val minute = timeInt % 100
                if (minute == 0) {
                    timeBuffer.append(":00")
                } else {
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

        // Rebuilds the list from bdStockRecord's parallel Start and End arrays; End must be at
        // least as long as Start. Any end past 2400 marks a night session, and then the first pair
        // is taken as that session, flagged isHight, and every pair is kept. Without one, pairs
        // starting at 0 get no text and are dropped by the endTime check.
        dealTimeList.clear()
        viewModel.bdStockRecord?.let { stockRecord ->

            var hasNight = false
            val dealTimeListEnd = stockRecord.End
            val dealTimeListStart = stockRecord.Start
            for (item in dealTimeListEnd) {
                if (item > 2400) {
                    hasNight = true
                    break
                }
            }
            var i = 0
            for (item in dealTimeListStart) {
                val timeItem = DealTime("", "", 0, 0, false)
                timeItem.startTimeInt = item.toInt()
                timeItem.endTimeInt = dealTimeListEnd[i].toInt()
                i++
                if (hasNight) {
                    if (i == 1) {
                        timeItem.startTime = getDealTimeItem(item, hasNight)
                        timeItem.isHight = true
                        // Example: Start [2100, 900, 1330] and End [2630, 1130, 1500] give "21:00
                        // ~ 次日2:30", "9:00 ~ 11:30" and "13:30 ~ 15:00", since 2630 / 100 = 26 is
                        // past 24.
                        if (dealTimeListEnd[i - 1] / 100 > 24) {
                            timeItem.endTime = "次日${getDealTimeItem(dealTimeListEnd[i - 1], hasNight)}"
                        } else {
                            timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], hasNight)
                        }
                    } else {
                        timeItem.startTime = getDealTimeItem(item, hasNight)
                        timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], hasNight)
                    }
                } else {
                    if (item.toInt() != 0) {
                        timeItem.startTime = getDealTimeItem(item, hasNight)
                        timeItem.endTime = getDealTimeItem(dealTimeListEnd[i - 1], hasNight)
                    }
                }
                if (timeItem.endTime != "") {
                    dealTimeList.add(timeItem)
                }
            }
        }
    }

    /**
     * Type 1 collects call positions ("C"), type 2 put positions ("P"), type 3 all positions, each
     * paired with its quote record looked up by hqCode, which may be null. With nothing collected
     * a toast is shown; otherwise closing follows a confirm dialog (on by default) or runs
     * directly.
     */
    private fun closePosition(type: Int) {
        val closePositionList = mutableListOf<ClosePositionData>()
        when (type) {
            1, 2 -> {
                val optionList = viewModel.takePositionListLiveData.value
                optionList?.forEach { option ->
                    val direction = if (type == 1) "C" else "P"
                    if (ShareOptionUtil.getShareOptionDirection(option.hqCode) == direction) {
                        val data = ClosePositionData()
                        data.pbStockRecord = viewModel.pbStockRecordMap[option.hqCode]
                        data.pbFutureOption = option
                        closePositionList.add(data)
                    }
                }
            }
            3 -> {
                val optionList = viewModel.takePositionListLiveData.value
                optionList?.forEach { option ->
                    val data = ClosePositionData()
                    data.pbStockRecord = viewModel.pbStockRecordMap[option.hqCode]
                    data.pbFutureOption = option
                    closePositionList.add(data)
                }
            }
        }

        if (closePositionList.size > 0) {
            if (MMKVUtil.get("ORDER_NEED_CONFIRM", true)) {
                showCloseConfimDialog(type) {
                    closePositionClose(closePositionList)
                }
            } else {
                closePositionClose(closePositionList)
            }
        } else {
            PbToastUtils.showToast("没有需要平仓的持仓数据")
        }
    }

    /**
     * Backing list of the withdrawals adapter, refilled by the withdrawalsDataLiveData observer;
     * revoke-all walks it.
     */
    val withdrawalsDataList: MutableList<WithdrawalsData> = mutableListOf()

    //无法获取对手价提示弹窗
    private fun showBuyPriceErrorDialog(buyPrice: String): Boolean {
        if (buyPrice.contains("----")) {
            val view: View = layoutInflater.inflate(R.layout.so_message_dialog, null)
            val message = view.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            val btnConfirm = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            message.text = "无法获取对手价(卖一)"
            dialog = DialogUtil.createDialog(this, view)
            dialog?.show()
            btnConfirm.setOnClickListener {
                dialog?.dismiss()
            }
            messageClose.setOnClickListener {
                dialog?.dismiss()
            }
            return true
        }
        return false
    }

    //平仓确认弹窗
    private fun showCloseConfimDialog(closeType: Int, operation: () -> Unit) {
        // Text depends on the close type and the variety filter; in current-variety mode it names
        // selectOptionVariety. Confirm dismisses first and then runs the operation.
        val view: View = layoutInflater.inflate(R.layout.so_close_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        val message = view.findViewById<TextView>(R.id.tv_so_message_dialog_msg)
        val btnConfirm = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)

        val text = when (closeType) {
            1 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有看涨持仓执行平仓操作么？"
            }else "您确认要对\"${selectOptionVariety?.objectName}\"所有看涨持仓执行平仓操作么？"
            2 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有看跌持仓执行平仓操作么？"
            }else "您确认要对\"${selectOptionVariety?.objectName}\"所有看跌持仓执行平仓操作么？"
            3 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有持仓执行平仓操作么？"
            }else "您确认要对\"${selectOptionVariety?.objectName}\"所有持仓执行平仓操作么？"
            else -> ""
        }

        message.text = text
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            operation()
        }
        val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
        messageClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    //买入确认弹窗
    private fun showBuyConfimDialog(
        number: String,
        hyName: String,
        buyPrice: String,
        buyType: Int,
        operation: () -> Unit,
    ) {
        // Shows the option name plus "期权", the per-contract price, the quantity and total =
        // quantity × price rounded to 2 decimals, e.g. "3" × "2150" gives 6450.0元. buyType 2
        // relabels the dialog for closing.
        val view: View = layoutInflater.inflate(R.layout.so_deal_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        val name = view.findViewById<TextView>(R.id.tv_so_deal_dialog_name)
        val price = view.findViewById<TextView>(R.id.tv_so_deal_dialog_price)
        val numberHint = view.findViewById<TextView>(R.id.tv_so_deal_dialog_number)
        val moneyHint = view.findViewById<TextView>(R.id.tv_so_deal_dialog_money)
        name.text = ShareOptionUtil.getShareOptionName(hyName,viewModel.optionVariety) + "期权"
        price.text = buyPrice + "元/张"
        numberHint.text = "$number" + "张"
        moneyHint.text = "${DoubleUtil.round(DoubleUtil.multiplication(number, buyPrice), 2)}元"
        val btnConfirm = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)

        if (buyType == 2) {
            view.findViewById<TextView>(R.id.tv_so_message_dialog_title).text = "平仓确认"
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_name_hint).text = "平仓合约："
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_price_hint).text = "平仓价格："
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_number_hint).text = "平仓数量："
        }

        btnConfirm.setOnClickListener {
            dialog.dismiss()
            operation()
        }
        val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
        messageClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Binds the withdrawals list to withdrawalsDataList. Item taps only move the highlight; the
     * revoke button asks for confirmation while ORDER_CD_CONFIRM is on (the default) and otherwise
     * revokes at once.
     */
    private fun initRvWithdrawals() {

        withdrawalsListAdapter = WithdrawalsListAdapter(withdrawalsDataList, this)
        withdrawalsListAdapter.setOnItemClickListener { _, position ->
            withdrawalsListAdapter.setSelectPosition(position)
        }
        // Relies on initViews having set varietyType first, or the !! throws.
        withdrawalsListAdapter.varietyType = viewModel.varietyType.value!!
        withdrawalsListAdapter.setOnCdItemClickListener(object :
            WithdrawalsListAdapter.OnItemCdClickListener {
            override fun OnItemCdClickListener(view: View, position: Int, data: WithdrawalsData) {
                if (MMKVUtil.get("ORDER_CD_CONFIRM", true) == true) {
                    showWithdrawalsDialog(data) {
                        viewModel.Revoke(data)
                    }
                } else {
                    viewModel.Revoke(data)
                }
            }

            override fun onNameClickListener(
                view: View,
                position: Int,
                data: WithdrawalsData
            ) {

            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        viewBinding.rvSoWithdrawals.setLayoutManager(linearLayoutManager)
        viewBinding.rvSoWithdrawals.setAdapter(withdrawalsListAdapter)

        // Each new list resets the highlight and refreshes the count badge; the empty view and
        // hints change only while the revocable panel is visible. Revoke-all is enabled only with
        // at least one order, and null data disables it.
        viewModel.withdrawalsDataLiveData.observe(this) { data ->
            if (data != null) {
                withdrawalsDataList.clear()
                withdrawalsDataList.addAll(data)

                withdrawalsListAdapter.setSelectPosition(-1)
                withdrawalsListAdapter.notifyDataSetChanged()

                if (viewBinding.llSoWithdrawalsContent.visibility == View.VISIBLE) {
                    if (withdrawalsDataList.size == 0) {
                        viewBinding.llSoHpNoData.visibility = View.VISIBLE
                        if (viewModel.isLogin()) {
                            viewBinding.tvSoHpNoData.setText("暂无数据，快去下单吧")
                        } else {
                            viewBinding.tvSoHpNoData.setText("请先登录~")
                        }
                    } else {
                        viewBinding.llSoHpNoData.visibility = View.GONE
                    }
                }

                viewBinding.tvSoRevocableNumber.setText("${withdrawalsDataList.size}")

                if (viewModel.isLogin() && viewBinding.llSoWithdrawalsContent.visibility == View.VISIBLE) {
                    viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                    if (viewModel.varietyType.value == 1) {
                        viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的可撤"
                    } else {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示${getSelectOptionVariety()?.objectName}期权的可撤"
                    }
                    viewBinding.tvSoHoldPositionHint2.text = "点此查看全部可撤"
                }
            }

            if (data != null && data.size > 0) {
                viewBinding.llShareOptionRevokeAll.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionRevokeAll.setEnabled(true)
                viewBinding.tvShareOptionRevokeAll.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionRevokeAll.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionRevokeAll.setEnabled(false)
                viewBinding.tvShareOptionRevokeAll.setTextColor(getColor(R.color.pb_color_black))
            }
        }

        viewBinding.llShareOptionRevokeAll.apply {
            setOnClickListener { view ->
                onRevokeAllClick(this@ShareOptionActivity, view)
            }
        }
    }



        /**
         * activity defaults to this screen; ClosePositionAction passes it explicitly.
         */
        fun closePositionClose(
            closePositionDataList: List<ClosePositionData>,
            activity: ShareOptionActivity = this,
        ) {
            // Closes each position in turn with its kyNum at getPcPrice's price. The first price
            // containing "----" shows the dialog and ends the loop, so the positions before it
            // have already been sent. pbFutureOption and pbStockRecord must be non-null here, or
            // the !! throws.
            for (closePositionData in closePositionDataList) {
                val buyPrice: String =
                    activity.getPcPrice(closePositionData.pbStockRecord)
                if (activity.showBuyPriceErrorDialog(buyPrice)) {
                    return
                }
                activity.viewModel.buyClose(
                    closePositionData.pbFutureOption!!.kyNum.toString().toInt(),
                    buyPrice,
                    closePositionData.pbStockRecord!!
                )
            }
        }
        private fun initRvWithdrawalsRevokeAll(activity: ShareOptionActivity, view: View) {
            activity.apply {
                withdrawalsListAdapter.setSelectPosition(-1)
            }
        }

    /**
     * Needs login; after confirmation every order in withdrawalsDataList is revoked one at a time.
     */
    private fun onRevokeAllClick(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        //创建提示框
        val dialogView =
            activity.layoutInflater.inflate(R.layout.so_close_dialog, null)
        val dialog = DialogUtil.createDialog(activity, dialogView)
        val msg = dialogView.findViewById<TextView>(R.id.tv_so_message_dialog_msg)
        val confirm = dialogView.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
        msg.text = "您确认要对所有委托执行撤单操作么？"
        confirm.setOnClickListener {
            dialog.dismiss()
            for (withdrawalsData in activity.withdrawalsDataList) {
                activity.viewModel.Revoke(withdrawalsData)
            }
        }
        dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            .setOnClickListener { dialog.dismiss() }
        dialog.show()
        activity.closeKeyboard()
    }

    /**
     * A direction text containing "平" marks a closing order; any other direction is shown as it
     * stands. Confirm runs the revoke before dismissing.
     */
    private fun showWithdrawalsDialog(data: WithdrawalsData, operation: () -> Unit) {
        val dialogView =
            layoutInflater.inflate(R.layout.so_withdrawals_dialog, null)
        val dialog = DialogUtil.createDialog(this, dialogView)
        val title = dialogView.findViewById<TextView>(R.id.tv_so_message_dialog_title)
        val name = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_name)
        val fx = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_fx)
        val num = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_number)
        if (data.direction.contains("平")) {
            title.text = "您确定要撤销平仓么？"
            fx.text = "平仓"
        } else {
            title.text = "您确定要撤销开仓么？"
            fx.text = data.direction
        }
        name.text = data.contractName
        num.text = "${data.kcNumber}张"
        dialog.show()
        dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            .setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            .setOnClickListener {
                operation.invoke()
                dialog.dismiss()
            }
    }

    /**
     * 处理持仓列表逻辑
     */
    private fun initRvHoldPosition() {
        // The close buttons start disabled and are enabled only once a position list with matching
        // entries arrives.
        viewBinding.llShareOptionCloseDuo.isEnabled = false
        viewBinding.llShareOptionCloseKong.isEnabled = false
        viewBinding.llShareOptionCloseAll.isEnabled = false
        //初始化持仓列表RV
        shareOptionHoldPositionAdapter =
            ShareOptionHoldPositionAdapter(positionList, this)
        shareOptionHoldPositionAdapter.setHasStableIds(true)
        shareOptionHoldPositionAdapter.varietyType = viewModel.varietyType.value!!
        // A tap selects the item; a tap reported as NO_POSITION also closes the soft keyboard.
        shareOptionHoldPositionAdapter.setOnItemClickListener { view, position ->
            shareOptionHoldPositionAdapter.setSelectPosition(position)
            if (position == RecyclerView.NO_POSITION) {
                closeKeyboard()
            }
        }
        shareOptionHoldPositionAdapter.setOnPcItemClickListener(object :
            ShareOptionHoldPositionAdapter.OnItemPcClickListener {
            override fun onPcClickListener(view: View, position: Int, data: ZPbFutureOption) {
                //数量位0 提示
                if (data.selectNumber == 0) {
                    viewModel.dealErrorMsgLiveData.value = "平仓量超过持仓量"
                } else {
                    // The quote record is looked up by hqCode, as quick close does. Without one no
                    // price can be built, so only a toast is shown.
                    val pbStockRecord = viewModel.pbStockRecordMap[data.hqCode]
                    if (pbStockRecord != null) {
                        val pcPrice = getPcPrice(pbStockRecord)
                        if (showBuyPriceErrorDialog(pcPrice)) {
                            return
                        }

                        // The dialog shows price × multiplier, while buyClose receives the
                        // per-unit pcPrice.
                        val price = DoubleUtil.multiplication(pcPrice, pbStockRecord.Multiplier.toString()).toString()
                        if (MMKVUtil.get("ORDER_NEED_CONFIRM", true)) {
                            // Positional arguments: quantity, name taken from tradeCode,
                            // per-contract amount, and buyType 2 for the closing labels.
                            showBuyConfimDialog(
                                data.selectNumber.toString(),
                                data.tradeCode.toString(),
                                price,
                                2
                            ) { viewModel.buyClose(data.selectNumber, pcPrice, pbStockRecord) }
                        } else {
                            viewModel.buyClose(data.selectNumber, pcPrice, pbStockRecord)
                        }
                    } else {
                        PbToastUtils.showToast("数据错误，请稍后重试")
                    }
                }
            }

            // Opens the position's detail page with stockindex 2 and asks for the day K-line with
            // 0.
            override fun onNameClickListener(view: View, position: Int, data: ZPbFutureOption) {
                val intent = Intent()
                intent.putExtra("market", data.hqMarket)
                intent.putExtra("code", data.hqCode)
                intent.putExtra("groupflag", data.groupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(
                    PbUICommand(
                        PbUIPageDef.PBPAGE_ID_STOCK_DETAIL,
                        this@ShareOptionActivity,
                        intent,
                        false
                    )
                )
                ShareOptionUtil.selectDayKLine(0)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvSoHoldPosition.layoutManager = layoutManager
        viewBinding.rvSoHoldPosition.adapter = shareOptionHoldPositionAdapter
        //禁用刷新闪烁
        viewBinding.rvSoHoldPosition.itemAnimator = null

        // Before the list is replaced, each old position's chosen close quantity is copied to the
        // new entry with the same hqCode, so a refresh keeps what the user selected.
        viewModel.takePositionListLiveData.observe(this) { data ->
            for (oldOption in positionList) {
                for (newOption in data) {
                    //找到了
                    if (oldOption.hqCode == newOption.hqCode) {
                        newOption.selectNumber = oldOption.selectNumber
                        MLog.i("selectNumber zPbFutureOptionP = ${oldOption.selectNumber}")
                        break
                    }
                }
            }
            positionList.clear()
            positionList.addAll(data)
            shareOptionHoldPositionAdapter.optionVariety = viewModel.optionVariety
            shareOptionHoldPositionAdapter.notifyDataSetChanged()
            // The empty view and hints are updated only while the positions panel is visible.
            if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                //持仓列表为空
                if (positionList.size == 0) {
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                    if (viewModel.isLogin()) {
                        viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
                    } else {
                        viewBinding.tvSoHpNoData.text = "请先登录~"
                    }
                } else {
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }
                if (viewModel.isLogin() && (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE)) {
                    viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                    //判断是全量还是个股
                    if (viewModel.varietyType.value == 1) {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示期权的权利仓"
                    } else {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示${selectOptionVariety?.objectName}期权的权利仓"

                    }
                    viewBinding.tvSoHoldPositionHint2.text =
                        "点此查看全部持仓"
                }
            }

            /**处理多空
             */
            if (viewModel.varietyType.value == 1) {
                viewBinding.tvSoHoldPositionJia.visibility = View.GONE
                viewBinding.tvSoHoldPositionKong.visibility = View.GONE
                viewBinding.tvSoHoldPositionDuo.text = data.size.toString()
                if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                    viewBinding.tvSoHoldPositionDuo.setTextColor(
                        getColor(R.color.text_FFE4A5)
                    )
                } else {
                    viewBinding.tvSoHoldPositionDuo.setTextColor(
                        getColors(R.color.text_7F6E5F)
                    )
                }
            } else {
                viewBinding.tvSoHoldPositionJia.visibility = View.VISIBLE
                viewBinding.tvSoHoldPositionKong.visibility = View.VISIBLE
                viewBinding.tvSoHoldPositionDuo.setTextColor(
                    getColors(R.color.red_FF3A37)
                )
                var duo = 0
                var kong = 0
                for (entity in data) {
                    if (entity.buyOrSell == ZPbFutureOption.DUO_JIN || entity.buyOrSell == ZPbFutureOption.DUO_ZUO) {
                        duo++
                    } else {
                        kong++
                    }
                }
                viewBinding.tvSoHoldPositionDuo.text = duo.toString()
                viewBinding.tvSoHoldPositionKong.text = kong.toString()
            }

            var isCall = false
            var isPut = false
            var isAll = false
            // Iterates under the list's own lock, as iteration over a Collections.synchronizedList
            // requires. Any position enables close-all; an hqCode with direction "C" or "P"
            // enables the matching quick close.
            if (positionList.size != 0) {
                synchronized(positionList) {
                    isAll = true
                    for (option in positionList) {
                        if (option != null) {
                            //认购
                            if (ShareOptionUtil.getShareOptionDirection(option.hqCode) == "C") {
                                isCall = true
                            }
                            if (ShareOptionUtil.getShareOptionDirection(option.hqCode) == "P") {
                                isPut = true
                            }
                        }
                    }
                }
            }
            // 处理平仓按钮
            if (isCall) {
                viewBinding.llShareOptionCloseDuo.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseDuo.isEnabled = true
                viewBinding.tvShareOptionCloseDuo.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseDuo.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseDuo.isEnabled = false
                viewBinding.tvShareOptionCloseDuo.setTextColor(getColor(R.color.pb_color_black))
            }
            if (isPut) {
                viewBinding.llShareOptionCloseKong.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseKong.isEnabled = true
                viewBinding.tvShareOptionCloseKong.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseKong.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseKong.isEnabled = false
                viewBinding.tvShareOptionCloseKong.setTextColor(getColor(R.color.pb_color_black))
            }
            if (isAll) {
                viewBinding.llShareOptionCloseAll.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseAll.isEnabled = true
                viewBinding.tvShareOptionCloseAll.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseAll.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseAll.isEnabled = false
                viewBinding.tvShareOptionCloseAll.setTextColor(getColor(R.color.pb_color_black))
            }
        }
    }

    /**
     * Per-variety UI state: side, direction and quantity. tabSelectedChage saves it under the old
     * variety's ID and loads the new variety's copy, creating a fresh one when none is stored.
     */
    var operatingCache: OperatingCache? = null
    /**
     * Tab index of the saved variety, set when the variety list arrives; the grid popup highlights
     * it.
     */
    var selectIndex = 0
    var selectOptionVariety: OptionVariety? = null

    /**
     * Closing price by the stored DEFAULT_ORDER_PRICE mode: field 72, field 71, or field 72 minus
     * the contract's minimum price step, e.g. 0.2150 − 0.0001 = 0.2149. A null record or an
     * unknown mode returns "0".
     */
    private fun getPcPrice(record: PbStockRecord?): String {
        var pcPrice = "0"
        record?.let {
            when (MMKVUtil.get("DEFAULT_ORDER_PRICE", 1)) {
                SoConstant.DEFAULT_ORDER_PRICE_DSJ -> {
                    pcPrice = PbViewTools.getStringByFieldID(it, 72)
                }
                SoConstant.DEFAULT_ORDER_PRICE_TBJ -> {
                    pcPrice = PbViewTools.getStringByFieldID(it, 71)
                }
                SoConstant.DEFAULT_ORDER_PRICE_DSJCY -> {
                    val wtj = PbViewTools.getStringByFieldID(it, 72)
                    val minPriceStep = viewModel.getMinPriceStep(it.ContractID)
                    pcPrice = try {
                        DoubleUtil.subtraction(wtj, minPriceStep.toString()).toString()
                    } catch (e: Exception) {
                        DoubleUtil.subtraction(wtj, minPriceStep.toString()).toString()
                    }

                }
            }
        }
        return pcPrice
    }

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


    /**
     * Queries performance items and fills the flipper with one view per item: its content plus the
     * profit rate as a red percent cut to a whole number, e.g. 0.356 gives 35%. Old views are
     * removed first. On each scroll, flipping runs only while the flipper's top edge is not
     * clipped.
     */
    private fun initViewFlipper() {
        viewModel.queryOptionPerformance()
        viewModel.optionPerformanceLiveData.observe(this, Observer {
            viewBinding.vfShareOption.removeAllViews()
            it.performanceList.forEach { performance ->
                val view = View.inflate(this, R.layout.so_flipper_item, null)
                val tv = view.findViewById<TextView>(R.id.tv_flipper_item_msg)
                tv.text = Html.fromHtml("${performance.content} <font color='#FF3A37'>${(performance.profitRate * 100).toInt()}%</font>")

                viewBinding.vfShareOption.addView(view)
            }
            viewBinding.vfShareOption.startFlipping()
        })
        viewBinding.nsvShareOptionContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (isVisibleLocal(viewBinding.vfShareOption, true)) {
                viewBinding.vfShareOption.startFlipping()
            } else {
                viewBinding.vfShareOption.stopFlipping()
            }
        })
    }

    /**
     * getLocalVisibleRect gives the visible part in the view's own coordinates, so top 0 means the
     * top edge is not clipped; with judgeAll false any top of 0 or more counts as visible.
     */
    fun isVisibleLocal(target: View, judgeAll: Boolean): Boolean {
        val displayRect = Rect()
        target.getLocalVisibleRect(displayRect)
        return if (judgeAll) displayRect.top == 0 else displayRect.top >= 0
    }


    /**
     * Queries the variety list; on each answer adds one custom tab per variety (grey text when
     * optionState is not 1, tag icon when selected is 1), finds the index of the saved variety ID
     * and then attaches the selection listener.
     */
    private fun initVarietyTabl() {
        viewModel.queryVarietyDynamic()
        viewModel.varietyDynamicLiveData.observe(this, Observer {
            selectIndex = 0
            val savedVarietyId = MMKVUtil.get("SELECT_OPTION_VARIETY", 0)
            it.optionVarietyList.forEachIndexed { index, optionVariety ->
                val tab = viewBinding.tablShareOption.newTab().setText(optionVariety.objectName)
                val customView = layoutInflater.inflate(R.layout.so_tab_item, null)
                val tabItemIndicator = customView.findViewById<View>(R.id.tab_item_indicator)
                val tabItemTag = customView.findViewById<ImageView>(R.id.tv_tab_item_tag)
                val tabItemMsg = customView.findViewById<TextView>(R.id.tv_tab_item_msg)
                tabItemMsg.text = optionVariety.objectName
                if (optionVariety.optionState == 1)
                    tabItemMsg.setTextColor(getColor(R.color.FBFBE2))
                else tabItemMsg.setTextColor(getColor(R.color.a6E6E65))
                if (optionVariety.selected == 1)
                    tabItemTag.visibility = View.VISIBLE
                else tabItemTag.visibility = View.INVISIBLE

                tab.customView = customView
                if (savedVarietyId == optionVariety.optionVarietyID) {
                    selectOptionVariety = optionVariety
                    selectIndex = index
                }
                viewBinding.tablShareOption.addTab(tab)
            }
            // No cache exists before the first selection, so the first tabSelectedChage saves
            // nothing over a variety's stored cache; it loads the selected variety's.
            viewBinding.tablShareOption.addOnTabSelectedListener(VarietyTabSelectedListener(this@ShareOptionActivity))
            // When the first tab is added, TabLayout selects it before the listener is attached,
            // so no callback fires. A saved non-zero index is selected in the TabLayout on a later
            // main-thread turn, after this observer has added every tab; the listener handles it.
            if (selectIndex != 0) {
                GlobalScope.launch(Dispatchers.IO, block = {
                    withContext(Dispatchers.Main) {
                        viewBinding.tablShareOption.getTabAt(selectIndex)?.select()
                    }
                })
            } else {
                // At index 0 no callback fires, so tabSelectedChage is called directly with no old
                // tab; an empty list skips it.
                if (viewModel.varietyDynamicLiveData.value!!.optionVarietyList.size > 0) {
                    tabSelectedChage(viewBinding.tablShareOption.getTabAt(selectIndex), null)
                }
            }
        })
        // Shrink the minimum width of scrollable tabs through the private TabLayout field
        try {
            // If the private field is missing the exception is only printed and the default tab
            // width stays.
            val tabMinWidthField = viewBinding.tablShareOption.javaClass.getDeclaredField("scrollableTabMinWidth");
            tabMinWidthField.isAccessible = true
            tabMinWidthField.set(viewBinding.tablShareOption, 10);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a variety change: restyles the new and old tabs, sets the volatility tag, rewrites
     * the hints, clears the underlying and both cards, stores the variety on the activity and the
     * view model, queries its options, then swaps the operating cache. A null tab counts as index
     * 0.
     */
    fun tabSelectedChage(tab: TabLayout.Tab?, oldTab: TabLayout.Tab?) {
        val selectTabIndex = if (tab == null) 0 else tab.position
        val selectItem = viewModel.varietyDynamicLiveData.value!!.optionVarietyList.get(selectTabIndex)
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
        // Shortens the tag text: "中高" becomes "高" and "中低" becomes "中", so "中高波动" shows as "高波动".
        viewBinding.tvSoFuturesTag.text = selectItem.waveText.replace("中高", "高").replace("中低", "中")
        if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {//持仓界面点击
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

        // Null for the underlying and K-line and an empty MarketData for both cards make the
        // observers show placeholders while the new variety's query runs.
        viewModel.bdMarketDataLiveData.value = null
        viewModel.pbKLineData.value = null
        viewModel.gbdMarketDataLiveData.value = MarketData()
        viewModel.djgMarketDataLiveData.value = MarketData()
        selectOptionVariety = selectItem
        viewModel.optionVariety = selectItem
        viewModel.querySelectedOptions(selectItem.optionVarietyID)
        // The old tab's position, or 0 when there is none, picks the variety whose cache is saved;
        // the new selection's ID is stored as SELECT_OPTION_VARIETY at the same time.
        if (operatingCache != null) {
            val oldItem =
                viewModel.varietyDynamicLiveData.value!!.optionVarietyList.get(if (oldTab != null) oldTab.position else 0)
            MMKVUtil.save("SELECT_OPTION_VARIETY", selectItem.optionVarietyID)
            MMKVUtil.saveObject(oldItem.optionVarietyID.toString(), operatingCache)
        }
        operatingCache =
            MMKVUtil.getObject(selectItem.optionVarietyID.toString(), OperatingCache::class.java)

        if (operatingCache == null) {
            operatingCache = OperatingCache()
        }
        // Restoring the cache replays side, direction and quantity onto the page.
        refreshCacheView(operatingCache!!)
    }

    /**
     * Created on first show and reused afterwards; onResume shows it again if it was open.
     */
    var tradeOrderCountKeyBoard: PbTradeOrderCountKeyBoard? = null
    /**
     * Scroll position stored when the keypad opens and restored when it closes.
     */
    var nsvShareOptionContentY = 0

    var countKeyBoardItemsClick = View.OnClickListener { v: View ->
        onCountKeyBoardItemClick(v)
    }


    /**
     * 上涨和下跌的按钮变化设置
     */
    private fun upAndFallBtnChange() {
        // planSwitch moves from 0 to 1 on the first direction change. The quotes are cleared and
        // getShareOptionByPond fetches options for the new direction.
        if (viewModel.planSwitch == 0) {
            viewModel.planSwitch = 1
        }
        viewModel.bdMarketDataLiveData.value = null
        viewModel.firstTimeKline = true
        viewModel.pbKLineData.value = null
        viewModel.gbdMarketDataLiveData.value = MarketData()
        viewModel.djgMarketDataLiveData.value = MarketData()
        viewModel.getShareOptionByPond()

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

            // performClick re-runs the current side's handler, which queries the maximum again and
            // recomputes the total; a null side counts as low price.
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

    /**
     * TYPE_NULL and hiding the system IME leave only the custom keypad for the field. The keypad
     * is created once and later reset onto the same field.
     */
    private fun showTradeOrderCountKeyBoard() {
        viewBinding.etSoDealNumber.inputType = InputType.TYPE_NULL
        //隐藏掉系统软键盘
        PbTradeDetailUtils.hideSoftInputMethod(viewBinding.etSoDealNumber, this)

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

        // The current scroll is stored before scrolling to the bottom of the deal area, so
        // dismissing the keypad scrolls back there.
        nsvShareOptionContentY = viewBinding.nsvShareOptionContent.scrollY
        viewBinding.nsvShareOptionContent.smoothScrollTo(0, viewBinding.flSoDealContent.bottom)
    }

    /**
     * Digit keys append to the text, replacing a current value of 0, and are ignored when the
     * result would exceed kMSLLiveData, e.g. "12" then "3" gives 123 unless the maximum is lower.
     * Done keys dismiss the keypad; delete removes the last character and writes "1" when the
     * field is already empty.
     */
    private fun onCountKeyBoardItemClick(v: View) {
        val clickId = v.id
        if (clickId == R.id.btn_count_1 || clickId == R.id.btn_count_2 || clickId == R.id.btn_count_3 || clickId == R.id.btn_count_4 || clickId == R.id.btn_count_5 || clickId == R.id.btn_count_6 || clickId == R.id.btn_count_7 || clickId == R.id.btn_count_8 || clickId == R.id.btn_count_9 || clickId == R.id.btn_count_0 || clickId == R.id.btn_count_00) {
            val digit = (v as TextView).text.toString()

            var currentStr = viewBinding.etSoDealNumber.text.toString()
            val currentNum = PbSTD.StringToInt(currentStr)
            if (currentNum == 0) {
                currentStr = ""
            }
            val number = (currentStr + digit).toInt()
            if (number > viewModel.kMSLLiveData.value!!) {
                return
            }
            viewBinding.etSoDealNumber.setText(currentStr + digit)
        } else if (clickId == R.id.btn_count_wc || clickId == R.id.pb_next_setting) {
            tradeOrderCountKeyBoard?.dismiss()
        } else if (clickId == R.id.btn_count_del) {// 删除
            if (viewBinding.etSoDealNumber.text.isNotEmpty()) {
                val str = viewBinding.etSoDealNumber.text.toString()
                viewBinding.etSoDealNumber.setText(str.substring(0, str.length - 1))
            } else {
                viewBinding.etSoDealNumber.setText("1")
            }
        } else if (clickId == R.id.iv_add_quantity || clickId == R.id.btn_count_jia) {
            val currentText = viewBinding.etSoDealNumber.text.toString()
            if (currentText.isNotEmpty()) {
                val number = try {
                    currentText.toInt()
                } catch (e: Exception) {
                    currentText.toDouble().toInt()
                }
                if (number + 1 > viewModel.kMSLLiveData.value!!) {
                    return
                }
                viewBinding.etSoDealNumber.setText((number + 1).toString())
            } else {
                viewBinding.etSoDealNumber.setText("1")
            }
        } else if (clickId == R.id.iv_reduce_quantity || clickId == R.id.btn_count_jian) {
            val currentText = viewBinding.etSoDealNumber.text.toString()
            if (currentText.isNotEmpty()) {
                var number = try {

                    currentText.toInt()
                } catch (e: Exception) {
                    currentText.toDouble().toInt()
                }
                if (number < 0) {
                    viewBinding.etSoDealNumber.setText("1")
                    return
                }
                if (number - 1 >= 0) {
                    number -= 1
                } else {
                    number = 1
                }
                viewBinding.etSoDealNumber.setText("" + number)
            }
        } else if (clickId == R.id.btn_count_first || clickId == R.id.btn_count_second || clickId == R.id.btn_count_third || clickId == R.id.btn_count_fourth) {
            val maxCount = intArrayOf(viewModel.kMSLLiveData.value!!)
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

    /**
     * 恢复品种缓存：高杠杆/低价格、买涨/买跌（其点击会切换背景并重放面板点击）、数量
     */
    fun refreshCacheView(operatingCache: OperatingCache) {
        // The side is applied first, so the replayed up or fall click, which re-clicks the current
        // side panel, acts on the restored side; the quantity is written last and its text watcher
        // then stores it back into the cache.
        if (viewModel.hlOrLp != operatingCache.gbdOrDjg) {
            viewModel.hlOrLpLiveData.value = operatingCache.gbdOrDjg
            viewModel.hlOrLp = operatingCache.gbdOrDjg
        }
        if (operatingCache.flowedOrFall == 1) {
            viewBinding.llShareOptionUp.performClick()
        } else {
            viewBinding.llShareOptionFall.performClick()
        }
        viewBinding.etSoDealNumber.setText(operatingCache.number.toString())
    }

    /**
     * One trading session: display strings plus HHMM integers, with isHight marking the night
     * session that getDealTime puts first. name is fixed to "盘中", the value the hlOrLp observer
     * checks before recomputing.
     */
    data class DealTime(
        var startTime: String, //开始时间
        var endTime: String,   //结束时间
        var startTimeInt: Int, //开始时间 int
        var endTimeInt: Int,   //结束时间 int
        var isHight: Boolean, //是否是高点 //true 高点   //false 低点
    ) {
        //交易时段名称
        val name: String get() = "盘中"
        /**
         * Builds a time-of-day Calendar from the HHMM integer, e.g. 1330 gives 13:30:00; an end
         * such as 2630 gives hour 26, which the lenient Calendar.Builder rolls into the next day.
         */
        fun getStartTimeCalendar(): Calendar = Calendar.Builder().setTimeOfDay(startTimeInt / 100, startTimeInt % 100, 0).build()
        fun getEndTimeCalendar(): Calendar = Calendar.Builder().setTimeOfDay(endTimeInt / 100, endTimeInt % 100, 0).build()
    }
}
