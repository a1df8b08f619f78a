package com.elrovex.zgyj.shareoption.ui.shareoption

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
import com.elrovex.base_lib.base.MVBaseActivity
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

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    val loginFlag = 10001
    val loginFlagCC = 10002
    val loginFlagKC = 10003

    var isDefalutNumber = 0

    var operatingCache: OperatingCache? = null
    val dealTimeList: MutableList<DealTime> = ArrayList()
    var dealTimeName = ""

    private val withdrawalsDataList: MutableList<WithdrawalsData> = ArrayList()
    private val positionList: MutableList<ZPbFutureOption> = Collections.synchronizedList(ArrayList())
    /**
     * Read once when the activity is created, defaulting to 1. Later changes to the setting are
     * not picked up by this instance.
     */
    private val mNumberChangeNum = PbPreferenceEngine.getInstance().getInt("MySettingConfig", "DefaultOrderCount_AddNum_QH", 1)
    private var countKeyBoardItemsClick = View.OnClickListener { }

    var isFirstTime = false

    private var tradeOrderCountKeyBoard: PbTradeOrderCountKeyBoard? = null
    private var viewSoVarietyDynamic: View? = null
    private var menuPop: PopupWindow? = null
    private var varietyPop: PopupWindow? = null
    var dialog: Dialog? = null

    lateinit var withdrawalsListAdapter: WithdrawalsListAdapter
    lateinit var shareOptionHoldPositionAdapter: ShareOptionHoldPositionAdapter

    private var selectOptionVariety: OptionVariety? = null
    private var selectIndex = 0
    private var varietyDynamiPop: PopupWindow? = null
    private var varietyDynamiPopShow: Boolean = false
    private var nsvShareOptionContentY = 0
    lateinit var varietyDynamicPopAdapter: VarietyDynamicPopAdapter

    var tradeTimeInfo: TradeTimeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option)
        LogRepository.operationlog("tXkpEkr7u85aw6Av","进入极简期权")
        initViews()
        initLiveData()
    }

    override fun onResume() {
        super.onResume()
        // An open count keyboard is dismissed and shown again rather than left as it was.
        if (tradeOrderCountKeyBoard?.let { tradeOrderCountKeyBoard?.isShowing } == true) {
            tradeOrderCountKeyBoard?.dismiss()
            showTradeOrderCountKeyBoard()
        }
        val accountInfo = viewModel.getAccountInfo()
        // The user counts as logged in only when the account info is neither null nor empty.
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

    fun permission() {
        viewModel.token = PbGlobalData.getInstance().cloudCertifyToken
        // An empty token sends the user to login. Otherwise the "token " prefix is added before
        // querying the service.
        if (viewModel.token == "") {
            SDKPageUtil.toLogin(this@ShareOptionActivity)
        } else {
            viewModel.token = "token " + viewModel.token
            viewModel.queryUserService()
        }
        // Codes are handled as follows: 0 opens the unauthorized page, 1 initializes, 2 means the
        // login has expired.
        viewModel.getPermissionType().observe(this@ShareOptionActivity) {
            when (it) {
                0 -> {
                    val url = PbConfManager.getInstance().getValidUrl(String.format("web1/modules/unauthorized/index.html"))
                    val intent = Intent()
                    intent.putExtra("url", url)
                    PbUIManager.getInstance().execUICommand(PbUICommand(900005, this@ShareOptionActivity, intent, true))
                }
                1 -> {
                    // isFirstTime keeps the views, observers and the one-minute refresh from being
                    // set up more than once.
                    if (!isFirstTime) {
                        isFirstTime = true
                        initViews()
                        initLiveData()
                        viewModel.getPool().scheduleAtFixedRate(runnableRefreshTime, 1, 1, TimeUnit.MINUTES)
                    }
                }
                2 -> {
                    PbToastUtils.showToast("登录已过期，请重新登录")
                    // The stored token is cleared before going to login, so the next permission()
                    // call starts from empty.
                    PbGlobalData.getInstance().clearCloudCertifyTokenInfo()
                    SDKPageUtil.toLogin(this@ShareOptionActivity)
                }
            }
        }
    }

    /**
     * Runs on the pool thread, so all view and list work is posted to the UI thread.
     */
    val runnableRefreshTime = Runnable {
        this.runOnUiThread(object : Runnable {
            override fun run() {
                for (i in 0 until dealTimeList.size) {
                    // Compares the current time of day against each window, with both ends
                    // inclusive. Only the first matching window is applied, because of the break
                    // below.
                    if (Calendar.Builder().setTimeOfDay(Calendar.getInstance()[Calendar.HOUR_OF_DAY], Calendar.getInstance()[Calendar.MINUTE], Calendar.getInstance()[Calendar.SECOND]).build().timeInMillis >= dealTimeList.get(i).getStartTimeCalendar().timeInMillis && Calendar.Builder().setTimeOfDay(Calendar.getInstance()[Calendar.HOUR_OF_DAY], Calendar.getInstance()[Calendar.MINUTE], Calendar.getInstance()[Calendar.SECOND]).build().timeInMillis <= dealTimeList.get(
                                    i
                                ).getEndTimeCalendar().timeInMillis
                    ) {
                        dealTimeName = dealTimeList.get(i).name
                        viewModel.dealTimeName = dealTimeList.get(i).name
                        // While isClick is set on the market data, the whole refresh is skipped
                        // for this tick.
                        if (viewModel.getBdMarketDataLiveData().value?.isClick == true) {
                            return
                        }
                        initViews()
                        val dGbdBean = viewModel.getSelectedGbd()
                        // Only a non-blank stored name that differs from the current window is
                        // overwritten and flagged as a price change.
                        if (dGbdBean?.dealTimeName != "" && dealTimeName != dGbdBean?.dealTimeName) {
                            viewModel.getSelectedGbd()?.dealTimeName = dealTimeName
                            viewModel.getSelectedGbd()?.setIsPriceChange(true)
                            viewModel.updateDealTime()
                        }
                        if (viewModel.getBdStockRecord() != null) {
                            viewModel.initData()
                        }
                        if (viewModel.getPbHisData() == null) {
                            viewModel.getPbHisKLineData()
                        }
                        if(viewModel.getTradeTimeInfo()==null){
                            viewModel.initTradeTimeInfo()
                        }
                        break
                    }
                }
            }
        })
    }

    /**
     * Drops any sign, treats null or empty as zero and scales by the multiplier, so the result is
     * never negative. For example, "-0.0123" with multiplier 10000 gives "123".
     */
    fun getZdPrice(zdPriceStr: String?, multiplier: Int): String? {
        val zdPrice: String = (zdPriceStr ?: "0").replace("+", "").replace("-", "").let { if (it != "") it else "0" }
        val _zdPriceBd: BigDecimal = BigDecimal(zdPrice)
        val _maxZdMoneyBd: BigDecimal = BigDecimal.valueOf(multiplier.toDouble())
        val zdAv: Double = DoubleUtil.multiplication(_zdPriceBd, _maxZdMoneyBd)
        return DoubleUtil.round(zdAv, 0).toInt().toString()
    }

    /**
     * 涨跌幅计算
     */
    fun getZdPercent(percentStr: String?): String? {
        val percent = percentStr ?: "0"
        // The sign is "+" only when the text holds a "+"; any other input gets "-".
        val symbol = if (percent.indexOf("+") > -1) "+" else "-"
        val zdAv: Double = percent.replace("+", "").replace("-", "").replace("%", "").toMyDouble()
        // From 10 up the percentage is rounded to whole numbers, below 10 to one decimal. For
        // example, "+12.46%" gives "+12%" and "-3.42%" gives "-3.4%".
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
        // Uses fields 73 and 72 as the two sides, each falling back to field 70 or 71 when it
        // reads zero. The midpoint of the pair is used below.
        var bid = PbViewTools.getStringByFieldID(pbStockRecordDB, 73)
        var ask = PbViewTools.getStringByFieldID(pbStockRecordDB, 72)
        if (bid.toMyDouble() == 0.0) bid = PbViewTools.getStringByFieldID(pbStockRecordDB, 70)
        if (ask.toMyDouble() == 0.0) ask = PbViewTools.getStringByFieldID(pbStockRecordDB, 71)
        val sub = DoubleUtil.add(bid, ask)
        val div = DoubleUtil.division(sub.toString(), "2")
        val bdStockRecord: PbStockRecord?
        if (hlOrLp == 1) {
            bdStockRecord = viewModel.getBdStockRecord()
            MLog.i("hlOrLp：" + hlOrLp + ",BD:" + viewModel.getBdStockRecord()?.ContractName)
        } else {
            bdStockRecord = viewModel.getBdStockRecordTwo()
            MLog.i("hlOrLp：" + hlOrLp + ",BD:" + viewModel.getBdStockRecordTwo()?.ContractName)
        }
        // When hlOrLp is not 1 and the second record is null, the first record is used instead.
        val mz = PbViewTools.getStringByFieldID(bdStockRecord ?: viewModel.getBdStockRecord(), 5).toMyDouble()
        val strikePrice = pbStockRecordDB.OptionRecord.StrikePrice.toString()
        val djgPrice = marketData.strikePrice ?: "0"
        val s = DoubleUtil.subtraction(strikePrice, djgPrice)
        val sub1 = abs(s)
        // delta = mz * 0.1 / |StrikePrice - marketData.strikePrice|. For example, mz 3.0 with
        // strikes 3.1 and 2.9 gives 0.3 / 0.2 = 1.5.
        val delta = DoubleUtil.division(DoubleUtil.multiplication(mz.toString(), "0.1").toString(), sub1.toString())
        // marketData.buyPrice must be non-null here, or this call throws.
        val subKmsl = marketData.buyPrice!!
        val kmsl = DoubleUtil.subtraction(div.toString(), subKmsl)
        // With a midpoint of 3.0, buyPrice 0.2 and multiplier 10000, this is |2.8| * 10000 =
        // 28000. The result is then scaled by delta.
        val multiplication = abs(kmsl) * marketData.multiplier
        return DoubleUtil.multiplication(multiplication.toString() , delta.toString())
    }

    private fun initLiveData() {
        viewModel.bdMarketDataLiveData.observe(this@ShareOptionActivity) {
            it?.let {
                initMarketData(it)
            }
        }

        viewModel.pbKLineData.observe(this@ShareOptionActivity) {
            it?.let {
                initChartData()
            }
        }

        viewModel.gbdMarketDataLiveData.observe(this@ShareOptionActivity) {
            it?.let{
                // Every emission appends a window to dealTimeList, and the refresh task scans that
                // list in order.
                dealTimeList.add(DealTime(it.dealTimeName, it.dealTimeData))
                val dGbd = viewModel.getSelectedGbd()
                // A blank stored name is filled with the current window name first.
                if (dGbd?.dealTimeName == null || dGbd.dealTimeName.equals("")) {
                    dGbd?.dealTimeName = dealTimeName
                    viewModel.updateDealTime()
                }
                // When the names differ, isPriceChange is reset to false. The refresh task sets it
                // to true instead.
                if (dealTimeName != dGbd!!.dealTimeName) {
                    dGbd?.isPriceChange=false
                    dGbd?.dealTimeName = dealTimeName
                    viewModel.updateDealTime()
                }
            }
        }

        viewModel.djgMarketDataLiveData.observe(this@ShareOptionActivity) {
            it?.let {
                viewBinding.sosdSoPageSwitchingControl.setLeftData(1, it)

                // The value is only recalculated while page index 0 is selected.
                // tradeMoneyLiveData must already hold a value.
                if (viewBinding.sosdSoPageSwitchingControl.getSelectIndex() == 0) {
                    viewBinding.tvSoKZSLValue.text = getKzPrice(
                        viewModel.tradeMoneyLiveData.value!!.getCurDjgSubContract(),
                        it,
                        viewModel.hlOrLpLiveData.value ?: 0
                    ).DoubleStringValue(2)
                }
            }
        }

        viewModel.tradeMoneyLiveData.observe(this@ShareOptionActivity) {
            it?.let {
                viewBinding.sosdSoPageSwitchingControl.setRightData(it?.direction, it?.status,it?.withdrawalsList)
            }
        }
        viewModel.hlOrLpLiveData.observe(this@ShareOptionActivity){
            // hlOrLp 1 hides the price row. Any other value, including null, shows it.
            viewBinding.llSoPrice.visibility = if (it == 1) View.GONE else View.VISIBLE
            MLog.i("点击==="+viewModel.getSelectedGbd()?.dealTimeName)
            // The price is only recomputed when the selected window is "盘中".
            if(viewModel.getSelectedGbd()?.dealTimeName.equals("盘中")){
                countPrice()
            }
            MLog.i("subContract==="+viewModel.getSelectedGbd())
        }
        viewModel.kMSLLiveData.observe(this@ShareOptionActivity) {
            it?.let {
                viewBinding.tvSoNumberAdd.setText(it.toString())
            }
        }
        viewBinding.etSoDealNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric input counts as 1.
                val value = s.toString().toIntOrNull() ?: 1
                operatingCache?.number = value
                viewModel.buyNumberLiveData.value = value
                // Minus is disabled at 1 and add is disabled from kMSLLiveData upward.
                // kMSLLiveData must hold a value before the first edit.
                if (value == 1) {
                    viewBinding.ivSoNumberMinus.setImageResource(R.mipmap.so_minus_disabled)
                } else {
                    viewBinding.ivSoNumberMinus.setImageResource(R.mipmap.so_minus)
                }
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
            if (it != "") {
                PbToastUtils.showToast(it)
            }
        }
        viewModel.performanceLiveData.observe(this@ShareOptionActivity) {
            it?.let {
            }
        }
        viewModel.tradeTimeInfoLiveData.observe(this@ShareOptionActivity) {
            it?.let {
                tradeTimeInfo = it
                MLog.i("tradeTimeInfo==="+tradeTimeInfo?.next?.RestName)

                // With no current rest, the next rest name and its start are shown. Otherwise the
                // current period's end is shown.
                viewBinding.tvSoTradeTimeRestName.text =  if(tradeTimeInfo?.current?.RestName==null) tradeTimeInfo?.next?.RestName else getString(R.string.so_handle_period_tourist)
                viewBinding.tvSoTradeTimeName.text = if(tradeTimeInfo?.current?.RestName==null) "下个休息" else "当前时间"
                viewBinding.dealTimeRest.text=if(tradeTimeInfo?.current?.RestName==null) ""+tradeTimeInfo?.next?.TimePriceBegin+" 开始" else ""+tradeTimeInfo?.current?.TimePriceEnd+" 结束"
            }
        }
        viewModel.varietyType.observe(this@ShareOptionActivity) {
            it?.let {

            }
        }
    }
}
