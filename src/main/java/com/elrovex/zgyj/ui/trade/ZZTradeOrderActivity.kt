/*
 * Runs a one-tap futures order screen for a single contract. It subscribes to that contract's
 * quotes, and each push rebuilds pbStockRecord and then, on the main thread, redraws prices, price
 * limits and the per-lot margin. The first push also runs a one-time setup guarded by isInitData:
 * the openable-quantity query, funds, the default price type and a positions request. Price and
 * quantity come from two custom keyboards whose listeners set tradeOrderPriceType before changing
 * the price field, because the field's TextWatcher recomputes both button prices from that type.
 * The visible order button sends side, quantity and button price to a DealUtil built from the
 * current state, and trade replies come back through mHandler, which is registered under this
 * page's id only between onResume and onPause.
 */
package com.elrovex.zgyj.ui.trade

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrero.commutils.fileutils.PbJSONArray
import com.galrero.commutils.fileutils.PbJSONObject
import com.galrero.commutils.fileutils.PbPreferenceEngine
import com.galrero.commutils.strbuf.PbSTD
import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbkit.hq.PbHQController
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.pbkit.hq.PbHQListener
import com.galrero.pbkit.hq.internal.PbHQControllerImpl
import com.galrero.pbmobile.PbBaseActivity
import com.galrero.pbmobile.customui.PbAlertDialog
import com.galrero.pbmobile.customui.PbHandler
import com.galrero.pbmobile.customui.PbQqSJPopWindow
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.pbmobile.customui.keyboard.PbTradeOrderCodePriceKeyBoard
import com.galrero.pbmobile.customui.keyboard.PbTradeOrderCountKeyBoard
import com.galrero.pbmobile.customui.quick.PbBZJLUtil
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.pbmobile.stockdetail.util.PbTradeUtils
import com.galrero.pbmobile.trade.PbTradeAccountSwitchActivity
import com.galrero.pbmobile.trade.quick.PbQuickTradeManager
import com.galrero.pbmobile.trade.tradedetailpages.utils.PbTradeDetailUtils
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.data.PbTradeDataItem
import com.galrero.uimanager.data.theme.PbThemeManager
import com.galrero.uimanager.data.tools.PbDataTools
import com.galrero.uimanager.data.tools.PbViewTools
import com.galrero.uimanager.uicontroll.PbUIListener
import com.galrero.uimanager.uicontroll.PbUIManager
import com.galrero.uimanager.uidefine.PbUIPageDef
import com.elrovex.base_lib.entity.TakePosition
import com.elrovex.base_lib.entity.TakePositionUtils
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.deal.DealUtil
import com.elrovex.base_lib.util.deal.TradeOrderPriceType
import com.elrovex.base_lib.util.deal.ZzH5TradeOrderType
import com.elrovex.base_lib.constant.ZZPageId
import com.elrovex.networkservice.service.LogRepository
import com.elrovex.zgyj.R
import com.elrovex.zgyj.databinding.ActivityTradeOrderBinding
import com.elrovex.zgyj.databinding.ZzNewtradeTitlebarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.minidev.json.JSONArray
import net.minidev.json.JSONObject

class ZZTradeOrderActivity : PbBaseActivity(), PbHQListener {

    /**
     * Order direction from the launching intent, compared against the ZzH5TradeOrderType
     * constants. It decides which order button stays visible, the hint beside the openable
     * quantity, and the value passed to DealUtil. A missing extra (0) also makes onCreate build
     * the contract from separate extras.
     */
    var buyOrSell: Int = 0
    lateinit var pbCodeInfo: PbCodeInfo
    lateinit var pbBZJLUtil:PbBZJLUtil
    /**
     * Smallest price tick of the contract. 0 means it has not been found yet, and every quote push
     * calls refreshMinPriceStep again while it is still 0. The price +/- keys and the 超一 price
     * types step by this value.
     */
    var mMinPriceStep: Float = 0f
    /**
     * Set on the first quote push so that the setup block in onHQQuotationPushResult runs only
     * once per activity instance.
     */
    var isInitData = false
    lateinit var titleBinding: ZzNewtradeTitlebarBinding
    lateinit var viewBinding:ActivityTradeOrderBinding
    var mUIListener: PbUIListener? = null
    var pbAlertDialog: PbAlertDialog? = null
    /**
     * Openable quantity parsed from the last 6044 reply. It is the upper bound given to the count
     * keyboard's quick-count keys and stays 0 until such a reply arrives.
     */
    var mKMSL: Int = 0
    /**
     * Latest quote snapshot. It is null until the first push, and each push replaces it with a new
     * object. Touch handling, the +/- keys and getDealUtil all check or require it.
     */
    var pbStockRecord: PbStockRecord? = null
    var pbTradeDataItem: PbTradeDataItem? = null
    var tradeOrderCountKeyBoard:PbTradeOrderCountKeyBoard? = null
    var tradeOrderCodePriceKeyBoard:PbTradeOrderCodePriceKeyBoard? = null
    /**
     * Entries for the market-price list on the price keyboard, built by getMarket. The field is
     * replaced on every push, but the keyboard only gets the new list through updateSJListView in
     * the first-push block.
     */
    private var sjData = ArrayList<String>()
    var mSellWTPriceMode = -1
    /**
     * Step used by the quantity +/- keys, read once from settings with a default of 1. With 1, "3"
     * becomes "4" or "2".
     */
    val mAmountChangeNum: Int = PbPreferenceEngine.getInstance().getInt("MySettingConfig", "DefaultOrderCount_AddNum_QH", 1)
    // 价格类型: 0 无, 1 输入价, 2 对手价, 3 最新价, 4 挂单价, 5 对手超一, 8 市价列表项, 9 最新超一, 10 挂单超一
    var tradeOrderPriceType = TradeOrderPriceType.TYPE_DSJ
    /**
     * Trading market copied from the matched trade item in refreshMinPriceStep. It stays empty
     * until that match succeeds.
     */
    var tradeMarket: String = ""
    // 6 为 FAK, 7 为 FOK, -1 为未选
    var isFAKORFOK = -1
    /**
     * Positions for this contract from a 6014 reply. The list is handed to every DealUtil and
     * stays empty until that reply arrives.
     */
    var takePositionList:List<TakePosition> = ArrayList<TakePosition>()

    /**
     * Receives trade replies for this page. A message needs a data Bundle and must pass the base
     * class's preHandleMessage. Only modules 90000 and 90002 get past the first switch, and a 6021
     * reply with a nonzero error shows its text in a dialog before the what-switch runs.
     */
    val mHandler: PbHandler = object : PbHandler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message without a data Bundle is dropped before any field is read.
            val nodeBundle = msg.data ?: return
            if (!preHandleMessage(msg)) {
                return
            }
            val requestNO = nodeBundle.getInt("requestNO")
            val moduleID = nodeBundle.getInt("moduleId")
            val reservednum = nodeBundle.getInt("reservId")
            val functionNo = nodeBundle.getInt("functionNO")
            val pkgcount = nodeBundle.getInt("size")
            val jsr = nodeBundle.getSerializable("jData") as? JSONObject
            // The error code is read from key "1". A message without jData counts as 0, so no
            // error dialog is shown for it.
            val error = PbSTD.StringToInt(if (jsr != null) jsr.getAsString("1") else "0")
            // Any other module returns here, so the function-number branches below only see
            // replies from these two modules.
            when (moduleID) {
                90002, 90000 -> {
                    if (functionNo == 6021) {
                        if (error != 0) {
                            val errorMsg = jsr?.get("2") as String
                            PbAlertDialog(this@ZZTradeOrderActivity).builder()
                                .setTitle("提示").setMsg(errorMsg).setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setPositiveButton("确认") { }.show()
                        }
                    }
                }
                else -> {
                    return
                }
            }
            // Only what == 1000 is processed, and the function number then picks the branch.
            when (msg.what) {
                1000 -> {
                    when (functionNo) {
                        6044 -> {
                            // 6044 reply: key "250" of the first data row is shown as "<=n" beside
                            // the quantity field and stored in mKMSL. An empty array keeps the
                            // previous value.
                            val array = jsr?.get("data") as JSONArray
                            if (array.size == 0) {
                                return
                            }
                            val items = array.get(0) as? JSONObject
                            val kky: String = items?.get("250").toString()
                            // Every direction other than BUY_OPEN gets the sell-open hint,
                            // including the two close directions.
                            if (buyOrSell == ZzH5TradeOrderType.BUY_OPEN) {
                                viewBinding.tvTradeOrderKmslHint.text = "可买开"
                            } else {
                                viewBinding.tvTradeOrderKmslHint.text = "可卖开"
                            }
                            viewBinding.tvTradeOrderKmsl.text = "<=$kky"
                            mKMSL = kky.toInt()
                        }
                        6021 -> {
                            // On success the screen closes. The no-close check below runs whatever
                            // the error code, so with that box ticked the quick trade page opens
                            // after any 6021 reply.
                            if (error == 0) {
                                finish()
                            }
                            if (viewBinding.cbTradeOrderNoclose.isChecked) {
                                toPbTradeOrder()
                            }
                        }
                        6079 -> {
                            // 6079 reply: the first data row feeds pbBZJLUtil, then the margin
                            // label is redrawn from the current quote. showBaozhengJinView
                            // describes the request loop this completes.
                            val array = jsr?.get("data") as JSONArray
                            pbBZJLUtil.updateBZJData(array.get(0) as? JSONObject,requestNO)
                            showBaozhengJinView(pbStockRecord)
                        }
                        6014 -> {
                            // 6014 reply replaces the whole position list. The new list is used
                            // the next time getDealUtil builds a DealUtil.
                            takePositionList = TakePositionUtils.getTakePositionByJSON(jsr!!)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Inflates the views, resolves the contract and wires the listeners. Quote subscription and
     * handler registration wait for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTradeOrderBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        titleBinding = ZzNewtradeTitlebarBinding.bind(viewBinding.root)
        buyOrSell = intent.getIntExtra("buyOrSell", 0)
        // With no direction extra, the contract is assembled from separate MarketID and ContractID
        // extras. Otherwise a serialized PbCodeInfo extra is required, and the cast throws without
        // it.
        if (buyOrSell == 0) {
            pbCodeInfo = PbCodeInfo()
            pbCodeInfo.MarketID = intent.getShortExtra("MarketID",0)
            pbCodeInfo.ContractID = intent.getStringExtra("ContractID")
        } else {
            pbCodeInfo = intent.getSerializableExtra("pbCodeInfo") as PbCodeInfo
        }
        // Writes an operation-log entry for entering the screen. getDealUtil logs under the same
        // id when an order is sent.
        LogRepository.operationlog("xwzSo2lo7JlNHe1v","进入一键下单")
        initViews()
    }

    /**
     * Everything registered here is undone in onPause, so trade replies and quote pushes reach
     * this screen only while it is in the foreground. The subscription and the account-name
     * refresh run again on every resume.
     */
    override fun onResume() {
        super.onResume()
        // 委托交易
        PbUIManager.getInstance().registerTop(ZZPageId.ZZTRADEORDERACTIVITY_PAGEID)
        mUIListener =
            PbUIManager.getInstance().getUIListener(ZZPageId.ZZTRADEORDERACTIVITY_PAGEID)
        if (mUIListener != null) {
            mUIListener?.regHandler(mHandler)
        }
        PbHQController.getInstance().addHQListener(this)
        hQSubscribe()
        getAccountInfo()
        // A keyboard left open across a pause is dismissed and shown again. This reruns its setup
        // (input type, ResetKeyboard, panel and FAK/FOK state) against the current views.
        if (tradeOrderCountKeyBoard != null) {
            if (tradeOrderCountKeyBoard?.isShowing == true) {
                tradeOrderCountKeyBoard?.dismiss()
                showTradeOrderCountKeyBoard()
            }
        }
        if (tradeOrderCodePriceKeyBoard != null) {
            if (tradeOrderCodePriceKeyBoard?.isShowing == true) {
                tradeOrderCodePriceKeyBoard?.dismiss()
                showTradeOrderCodePriceKeyBoard()
            }
        }
    }

    /**
     * Looks up the listener again by page id before unregistering the handler, instead of relying
     * on the value stored in onResume.
     */
    override fun onPause() {
        super.onPause()
        PbHQController.getInstance().removeHQListener(this)
        mUIListener = PbUIManager.getInstance().getUIListener(ZZPageId.ZZTRADEORDERACTIVITY_PAGEID)
        if (mUIListener != null) {
            mUIListener?.unRegHandler()
        }
    }

    private fun initViews() {
        // Only one order button stays visible: the buy directions keep the buy button with its
        // label, and the sell directions keep the sell button. A direction matching none of the
        // four leaves both buttons visible with their layout labels.
        when (buyOrSell) {
            ZzH5TradeOrderType.BUY_OPEN -> {
                viewBinding.tvTradeMethodBuy.text = "买开"
                viewBinding.rlBtnSell.visibility = View.GONE
            }
            ZzH5TradeOrderType.SELL_OPEN -> {
                viewBinding.tvTradeMethodSell.text = "卖开"
                viewBinding.rlBtnBuy.visibility = View.GONE
            }
            ZzH5TradeOrderType.BUY_CLOSE -> {
                viewBinding.tvTradeMethodBuy.text = "买平"
                viewBinding.rlBtnSell.visibility = View.GONE
            }
            ZzH5TradeOrderType.SELL_CLOSE -> {
                viewBinding.tvTradeMethodSell.text = "卖平"
                viewBinding.rlBtnBuy.visibility = View.GONE
            }
        }
        mSystemBarEngine.setStatusBarTranslucentOrNot(true, viewBinding.ivStatusOccupant, true)
        titleBinding.rlPbTradeTitlebar.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_2_1"))
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        // Opens the account switcher. The new account name appears because onResume calls
        // getAccountInfo again on return.
        titleBinding.llAccountNameContainer.setOnClickListener {
            startActivity(Intent(this,PbTradeAccountSwitchActivity::class.java).apply {
                putExtra("IsFromHQDetail", true)
            })
        }
        viewBinding.rlAccountStatus.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_5"))
        viewBinding.tvTradeOrderName.text = pbCodeInfo.ContractName
        // Placeholders that stay until the first push fills in the limits and the margin.
        viewBinding.tvUpper.text = "涨停: ----"
        viewBinding.tvLower.text = "跌停: ----"
        viewBinding.tvBzj.text = "每手保证金约: ----"
        // The margin helper has to exist before any quote push, because refreshHQViewData and the
        // 6079 branch both call into it.
        initBZJUtils()
        // Buy path, sent with side char '0'. The price string built here is only what the
        // confirmation dialog shows: FAK/FOK wraps it as 限价…FAK or 限价…FOK, and the market-price
        // type replaces it with the price field's text. The order itself always gets the raw
        // tvBtnBuyPrice text and the quantity parsed from editQuantity.
        viewBinding.rlBtnBuy.setOnClickListener {
            val action = if (buyOrSell == ZzH5TradeOrderType.BUY_OPEN) "买入开仓" else "买入平仓"
            val code = PbTradeUtils.getTradeStockCode(pbStockRecord)
            var price = viewBinding.tvBtnBuyPrice.text.toString()
            if (isFAKORFOK == TradeOrderPriceType.TYPE_FAK) {
                price = "限价" + price + "FAK"
            }
            if (isFAKORFOK == TradeOrderPriceType.TYPE_FOK) {
                price = "限价" + price + "FOK"
            }
            // This runs after the FAK/FOK wrapping, so under a market-price type the dialog always
            // shows the field text. refreshPriceView also resets isFAKORFOK to -1 under that type.
            if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ) {
                price = viewBinding.editPrice.text.toString()
            }
            // With confirmation on, one dialog instance is reused: it is dismissed if already
            // built, cleared, refilled and shown. The order is sent only from its positive button.
            if (viewBinding.cbTradeOrderConfirm.isChecked) {
                if (pbAlertDialog == null) {
                    pbAlertDialog = PbAlertDialog(this).builder()
                } else {
                    pbAlertDialog?.dismiss()
                }
                pbAlertDialog?.clear()
                pbAlertDialog?.setTitle("委托确认")!!
                    .setOptionInfo(
                        pbCodeInfo.ContractName,
                        code,
                        price,
                        viewBinding.editQuantity.text.toString(), null
                    ).setOptionJYLX(action)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("确认" + action) {
                        // Quantity and price are read when the confirm button is pressed, not when
                        // the dialog was built. A quote push while the dialog is open can
                        // therefore change the submitted price of a derived price type.
                        val nKCSL = PbSTD.StringToInt(viewBinding.editQuantity.text.toString())
                        val nKCJG = viewBinding.tvBtnBuyPrice.text.toString()
                        getDealUtil().selfTrimming('0', nKCSL, nKCJG,buyOrSell)
                    }.setNegativeButton("取消") {}.show()
            } else {
                // Without confirmation the order goes out at once, with the same values the dialog
                // path would read.
                val nKCSL = PbSTD.StringToInt(viewBinding.editQuantity.text.toString())
                val nKCJG = viewBinding.tvBtnBuyPrice.text.toString()
                getDealUtil().selfTrimming('0', nKCSL, nKCJG,buyOrSell)
            }
        }
        // The sell button submits with side char '1', using the tvBtnSellPrice text.
        viewBinding.rlBtnSell.setOnClickListener {
            // Mirror of the buy path with the sell labels and the sell button's price. The dialog
            // text gets the same FAK/FOK and market-price handling.
            val action = if (buyOrSell == ZzH5TradeOrderType.SELL_OPEN) "卖出开仓" else "卖出平仓"
            val code = PbTradeUtils.getTradeStockCode(pbStockRecord)
            var price = viewBinding.tvBtnSellPrice.text.toString()
            if (isFAKORFOK == TradeOrderPriceType.TYPE_FAK) {
                price = "限价" + price + "FAK"
            }
            if (isFAKORFOK == TradeOrderPriceType.TYPE_FOK) {
                price = "限价" + price + "FOK"
            }
            if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ) {
                price = viewBinding.editPrice.text.toString()
            }
            if (viewBinding.cbTradeOrderConfirm.isChecked) {
                if (pbAlertDialog == null) {
                    pbAlertDialog = PbAlertDialog(this).builder()
                } else {
                    pbAlertDialog?.dismiss()
                }
                pbAlertDialog?.clear()
                pbAlertDialog?.setTitle("委托确认")!!
                    .setOptionInfo(
                        pbCodeInfo.ContractName,
                        code,
                        price,
                        viewBinding.editQuantity.text.toString(), null
                    ).setOptionJYLX(action)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("确认" + action) {
                        val nKCSL = PbSTD.StringToInt(viewBinding.editQuantity.text.toString())
                        val nKCJG = viewBinding.tvBtnSellPrice.text.toString()
                        getDealUtil().selfTrimming('1', nKCSL, nKCJG,buyOrSell)
                    }.setNegativeButton("取消") {}.show()
            } else {
                val nKCSL = PbSTD.StringToInt(viewBinding.editQuantity.text.toString())
                val nKCJG = viewBinding.tvBtnSellPrice.text.toString()
                getDealUtil().selfTrimming('1', nKCSL, nKCJG,buyOrSell)
            }
        }
        // The +/- image buttons share the keyboard listeners, so those listeners' branches match
        // both the image ids and the keyboard key ids.
        viewBinding.ivReduceQuantity.setOnClickListener(countKeyBoardItemsClick)
        viewBinding.ivAddQuantity.setOnClickListener(countKeyBoardItemsClick)
        viewBinding.ivAddPrice.setOnClickListener(priceKeyBoardItemsClick)
        viewBinding.ivReducePrice.setOnClickListener(priceKeyBoardItemsClick)
        // Until the first quote arrives, the touch is consumed (true) so the field cannot be used.
        // After that, a finger lift opens the custom count keyboard, and returning false lets
        // normal touch handling continue.
        viewBinding.editQuantity.setOnTouchListener { v, event ->
            if (pbStockRecord == null) {
                true
            } else {
                if (event?.action == MotionEvent.ACTION_UP) {
                    showTradeOrderCountKeyBoard()
                }
                false
            }
        }
        // Every change of the price text recomputes the button prices, including setText calls
        // from the keyboard listeners and defaultPriceAndNumber. Code that changes the price type
        // therefore assigns tradeOrderPriceType before calling setText.
        viewBinding.editPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshPriceView()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        viewBinding.editPrice.setOnTouchListener { v, event ->
            if (pbStockRecord == null) {
                true
            } else {
                if (event?.action == MotionEvent.ACTION_UP) {
                    showTradeOrderCodePriceKeyBoard()
                }
                false
            }
        }
        // Both checkboxes are restored from MMKV, with confirm on and no-close off by default, and
        // saved on every change. Clicking a row only toggles its box, which fires the save
        // listener.
        viewBinding.cbTradeOrderConfirm.isChecked = MMKVUtil.get("TRADE_ORDER_CONFIRM", true)
        viewBinding.cbTradeOrderConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.save("TRADE_ORDER_CONFIRM", isChecked)
        }
        viewBinding.cbTradeOrderNoclose.isChecked = MMKVUtil.get("TRADE_ORDER_NO_CLOSE", false)
        viewBinding.cbTradeOrderNoclose.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.save("TRADE_ORDER_NO_CLOSE", isChecked)
        }
        viewBinding.llTradeOrderConfirm.setOnClickListener {
            viewBinding.cbTradeOrderConfirm.isChecked = viewBinding.cbTradeOrderConfirm.isChecked.not()
        }
        viewBinding.llTradeOrderNoclose.setOnClickListener {
            viewBinding.cbTradeOrderNoclose.isChecked = viewBinding.cbTradeOrderNoclose.isChecked.not()
        }
        initViewColor()
    }

    /**
     * Callers need pbStockRecord set, which is non-null only after the first quote push, otherwise
     * !! throws. pbTradeDataItem stays null until refreshMinPriceStep finds the contract in the
     * tradable list; only the order split reads it. Logging is on by default, so every
     * order-button path records a success entry before the order is sent.
     */
    private fun getDealUtil(isLog:Boolean = true): DealUtil {
        if (isLog)LogRepository.operationlog("xwzSo2lo7JlNHe1v","一键下单成功")

        return DealUtil.DealUtilBuilder(this, pbStockRecord!!).setFAKORFOK(isFAKORFOK).setPbTradeDataItem(pbTradeDataItem).setTakePositionList(takePositionList).setTradeOrderPriceType(tradeOrderPriceType).build()
    }

    /**
     * Applies theme colours by id to the name, dividers, input fields and the field-72/60 quote
     * row. Every divider uses c_6_6.
     */
    private fun initViewColor() {
        viewBinding.tvTradeOrderName.setHintTextColor(PbThemeManager.getInstance().getColorById("c_1_8"))
        viewBinding.tvTradeOrderName.setTextColor(PbThemeManager.getInstance().getColorById("c_1_6"))
        viewBinding.viewDivider1.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.viewDivider2.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.viewDivider3.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.viewDivider4.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.viewDivider5.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vContractNameBottomDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vContranctNameRightDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vPriceLeftDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vPriceRightDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vQuantityLeftDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.vQuantityRightDivider.setBackgroundColor(PbThemeManager.getInstance().getColorById("c_6_6"))
        viewBinding.editPrice.setTextColor(PbThemeManager.getInstance().getColorById("c_1_15"))
        viewBinding.editPrice.setHintTextColor(PbThemeManager.getInstance().getColorById("c_1_8"))
        viewBinding.editQuantity.setTextColor(PbThemeManager.getInstance().getColorById("c_1_15"))
        viewBinding.editQuantity.setHintTextColor(PbThemeManager.getInstance().getColorById("c_1_8"))
        viewBinding.tvBuyQuantity.setTextColor(PbThemeManager.getInstance().getColorById("c_1_2"))
        viewBinding.tvBuyPrice.setTextColor(PbThemeManager.getInstance().getColorById("c_1_2"))
    }

    /**
     * Applies the saved default price mode once, from the first quote push. Modes 0, 1, 2 and 8
     * map to TYPE_DSJ, TYPE_ZXJ, TYPE_GDJ and TYPE_DSCYJ, and setText then fires refreshPriceView
     * with the new type already set. Any other mode leaves the type and the field unchanged. The
     * method resets order_count_assets_qh to false and ends by opening the count keyboard.
     */
    private fun defaultPriceAndNumber() {
        val mode = PbPreferenceEngine.getInstance().getInt(
            "MySettingConfig", "DefaultOrderMode_QH", 0)
        when (mode) {
            0 -> {
                tradeOrderPriceType = TradeOrderPriceType.TYPE_DSJ
                viewBinding.editPrice.setText(getString(R.string.IDS_KDuiShouJia))
            }
            1 -> {
                tradeOrderPriceType = TradeOrderPriceType.TYPE_ZXJ
                viewBinding.editPrice.setText(getString(R.string.IDS_KZuiXinJia))
            }
            2 -> {
                tradeOrderPriceType = TradeOrderPriceType.TYPE_GDJ
                viewBinding.editPrice.setText(getString(R.string.IDS_KGuaDanJia))
            }
            8 -> {
                tradeOrderPriceType = TradeOrderPriceType.TYPE_DSCYJ
                viewBinding.editPrice.setText("对手超一")
            }
        }
        PbPreferenceEngine.getInstance().saveBoolean(
            PbGlobalData.getInstance().getAppPreferenceName(), "order_count_assets_qh", false
        )
        showTradeOrderCountKeyBoard()
    }

    /**
     * Creates the price keyboard on first use with the sjData list of that moment. Later lists
     * reach it only through updateSJListView.
     */
    private fun showTradeOrderCodePriceKeyBoard() {
        if (tradeOrderCodePriceKeyBoard == null) {
            tradeOrderCodePriceKeyBoard = PbTradeOrderCodePriceKeyBoard(this@ZZTradeOrderActivity, true, priceKeyBoardItemsClick, viewBinding.editPrice, true,sjData);
        }

        // TYPE_NULL together with hiding the soft keyboard leaves the custom keyboard as the only
        // input for this field. The quantity field is handled the same way.
        viewBinding.editPrice.setInputType(InputType.TYPE_NULL)
        viewBinding.editPrice.setHorizontallyScrolling(false)
        viewBinding.editPrice.setMaxLines(5)
        PbTradeDetailUtils.hideSoftInputMethod(viewBinding.editPrice, this)
        tradeOrderCodePriceKeyBoard?.ResetKeyboard(viewBinding.editPrice);
        tradeOrderCodePriceKeyBoard?.upateKeyboardView()
        mSellWTPriceMode = PbPreferenceEngine.getInstance().getInt("MySettingConfig", "DefaultOrderMode_QH", 1)
        // FAK/FOK keys are disabled while a market-price entry is selected, matching what
        // refreshPriceView does for that type.
        if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ) {
            tradeOrderCodePriceKeyBoard?.setFOKFAKEnabled(false);
        } else {
            tradeOrderCodePriceKeyBoard?.setFOKFAKEnabled(true);
        }

        tradeOrderCodePriceKeyBoard?.setOutsideTouchable(true)
        tradeOrderCodePriceKeyBoard?.setFocusable(false)
        tradeOrderCodePriceKeyBoard?.showAtLocation(viewBinding.llNewtradeParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Picking a market-price entry sets TYPE_SJ before setText. The watcher then shows 市价 on
        // both buttons, hides the FAK/FOK icon and clears isFAKORFOK, the list marks the pick, and
        // the keyboard closes.
        tradeOrderCodePriceKeyBoard?.setSJListViewItemClick(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val sjstr: String = sjData.get(position);
                tradeOrderPriceType = TradeOrderPriceType.TYPE_SJ;
                viewBinding.editPrice.setText(sjstr);
                tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(position);
                tradeOrderCodePriceKeyBoard?.dismiss();
            }
        })
        // 初始化
        tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getXj(), true);
        // Each time the keyboard is shown it returns to the limit-price panel, the same state the
        // pb_key_xj key sets, whatever panel was open before.
        tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getSj(), false);
        tradeOrderCodePriceKeyBoard?.setCurrentPriceType(110);
        tradeOrderCodePriceKeyBoard?.upateKeyboardView();
    }

    /**
     * The count keyboard is created once. Later calls rebind it to the quantity field with
     * ResetKeyboard before showing it at the bottom of the parent layout.
     */
    private fun showTradeOrderCountKeyBoard() {
        viewBinding.editQuantity.setInputType(InputType.TYPE_NULL)
        PbTradeDetailUtils.hideSoftInputMethod(viewBinding.editQuantity, this)
        if (tradeOrderCountKeyBoard == null) {
            tradeOrderCountKeyBoard = PbTradeOrderCountKeyBoard("8", this, countKeyBoardItemsClick, viewBinding.editQuantity)
        } else {
            tradeOrderCountKeyBoard?.ResetKeyboard(viewBinding.editQuantity, true)
        }
        tradeOrderCountKeyBoard?.setOutsideTouchable(true);
        tradeOrderCountKeyBoard?.setFocusable(false);
        tradeOrderCountKeyBoard?.showAtLocation(viewBinding.llNewtradeParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Parses the connected-accounts JSON, where a null result becomes an empty list, and shows the
     * first account whose login type contains "8". The account is masked to its first two and last
     * two characters, so "12345678" becomes "12*******78(期货)". The substrings need at least two
     * characters, and with no match the title keeps its previous text.
     */
    private fun getAccountInfo() {
        val result = PbMobileSDK.getDataManager().tradeConnectionAccountInfo
        val infoList: ArrayList<TradeConnectionAccountInfo> = GsonUtil.GSON.fromJson(result, object : TypeToken<ArrayList<TradeConnectionAccountInfo>>() {}.type) ?: ArrayList()
        val info = infoList.find {
            it.tradeKey_Login_Type.contains("8")
        }
        if (info!=null) {
            titleBinding.tvPbTradeAccountName.text = "${info.tradeKey_Login_Account.substring(0, 2)}*******${info.tradeKey_Login_Account.substring(info.tradeKey_Login_Account.length - 2, info.tradeKey_Login_Account.length)}(期货)"
        }
    }

    /**
     * Looks up funds for the current connection's CID and fills the funds row from the first data
     * row. Key 97 is shown under 权益 and key 111 under 可用, each truncated to an integer ("10234.56"
     * shows as 10234), and key 345 is shown under 风险度 as received. A null money result leaves the
     * row unchanged; the method is called once, from the first quote push.
     */
    private fun getTradeMoney() {
        val result = PbMobileSDK.getDataManager().tradeCurrentConnectionCID
        val info = GsonUtil.GSON.fromJson(result, TradeConnectionAccountInfo::class.java)
        if (info != null) {
            val moneyResult: String? = PbMobileSDK.getDataManager().getTradeMoney(info.tradeKey_Login_CID)
            if (moneyResult!= null) {
                val json = org.json.JSONObject(moneyResult)
                val jsonArray = json.get("data") as org.json.JSONArray
                val jsonObject = jsonArray.get(0) as org.json.JSONObject?
                if (jsonObject != null) {
                    val nQYS = jsonObject.getString("97")
                    val qy = nQYS.toDouble().toInt()
                    val nKYZJ = jsonObject.getString("111")
                    val ky = nKYZJ.toDouble().toInt()
                    val nFX_DEGREE = jsonObject.getString("345")
                    viewBinding.tvEquityTag.text = "权益:"
                    viewBinding.tvEquity.text = qy.toString()
                    viewBinding.tvAvaliableTag.text = "可用:"
                    viewBinding.tvAvaliable.text = ky.toString()
                    viewBinding.tvRiskRateTag.text = "风险度:"
                    viewBinding.tvRiskRate.text = nFX_DEGREE
                }
            }
            MLog.i("资金信息：" + moneyResult)
        }
    }



    /**
     * Builds a subscribe request for this one contract: key "1" holds a one-element array whose
     * item carries key "2" (the market id as text) and key "3" (the contract id). Pushes then
     * arrive in onHQQuotationPushResult while the listener is registered.
     */
    private fun hQSubscribe() {
        val codeArray = PbJSONArray()
        val codeItem = PbJSONObject()
        codeItem.put("2", PbSTD.IntToString(pbCodeInfo.MarketID.toInt()), false)
        codeItem.put("3", pbCodeInfo.ContractID, false)
        codeArray.add(codeItem.string)
        val requestJson = PbJSONObject()
        requestJson.put("1", codeArray.string, true)
        PbHQControllerImpl.getInstance()
            .HQSubscribe(
                801800,
                801800,
                0,
                requestJson.toJSONString()
            )
    }

    /**
     * Ignores pushlist and, on the calling thread, reads the cached quote for this screen's own
     * contract into a new PbStockRecord. All view work and the one-time setup are then launched on
     * the main thread.
     */
    override fun onHQQuotationPushResult(
        pushlist: java.util.ArrayList<PbCodeInfo>,
        reqNo: Int,
        nFunctionNo: Int,
        nSize: Int,
        jData: net.minidev.json.JSONObject
    ) {
        pbStockRecord = PbStockRecord()
        PbHQDataManager.getInstance()
            .getHQData(pbStockRecord, pbCodeInfo.MarketID, pbCodeInfo.ContractID, pbCodeInfo.GroupFlag)
        MLog.i("行情数据：" + Gson().toJson(pbStockRecord))
        GlobalScope.launch(Dispatchers.Main) {
            refreshHQViewData()
            // sjData is recomputed from the quote's market id on every push. The keyboard's list
            // is refreshed only inside the first-push block below.
            sjData = getMarket(pbStockRecord!!.MarketID.toInt())
            // Retried on each push while the tick is still 0, that is, until refreshMinPriceStep
            // finds the contract in the tradable list.
            if (mMinPriceStep == 0f) {
                refreshMinPriceStep();
            }
            // This block runs once per activity, on the first push. The openable-quantity query
            // below does not need pbTradeDataItem, which a later push may still fill in.
            if (!isInitData) {
                isInitData = true
                // The query goes through DealUtil.tradeOrder with '0', 1, '0', the field-73 price
                // and true. getDealUtil(false) skips the success log, so this query is not
                // recorded as an order.
                val buyPriceDSJ = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                getDealUtil(false).tradeOrder(
                    '0',
                    1,
                    '0',
                    buyPriceDSJ,
                    true
                );
                // Funds and the default price run after the query. defaultPriceAndNumber ends by
                // opening the count keyboard, so the keyboard appears by itself on the first push.
                getTradeMoney()
                defaultPriceAndNumber()
                sjData = getMarket(pbStockRecord!!.MarketID.toInt())
                tradeOrderCodePriceKeyBoard?.updateSJListView(sjData);
                val marketCode = PbTradeUtils.getTradeMarketCode(pbStockRecord)
                val stockCode = PbTradeUtils.getTradeStockCode(pbStockRecord)
                // Requests holdings for this contract's trade market and stock codes.
                // takePositionList is only ever filled by the handler's 6014 branch.
                PbJYDataManager.getInstance()
                    .Request_HoldStock(-1, -1, -1, marketCode, stockCode)
            }
        }
    }

    /**
     * Finds the tradable item whose hqCode equals this contract's id and sets pbTradeDataItem, the
     * tick and tradeMarket together. With no current trade data or no match, nothing changes and
     * the tick stays 0.
     */
    private fun refreshMinPriceStep() {
        val currentTradeData = PbJYDataManager.getInstance().currentTradeData
        currentTradeData?.let { tradeData ->
            val dataItem = tradeData.canTradeOptionList.find {
                it.hqCode == pbCodeInfo.ContractID
            }
            if (dataItem != null) {
                pbTradeDataItem = dataItem;
                mMinPriceStep = PbSTD.StringToValue(pbTradeDataItem?.strMinPrice)
                tradeMarket = pbTradeDataItem?.tradeMarket.toString()
            }
        }
    }

    /**
     * Derives both button prices from tradeOrderPriceType and the latest quote. It runs from the
     * price watcher and on every push, so derived prices follow the market while a typed price
     * stays fixed. An empty field forces TYPE_DEFAULT, and because no branch below matches that
     * type, both buttons end up as empty strings.
     */
    private fun refreshPriceView() {
        if (viewBinding.editPrice.text.toString().isEmpty()) {
            tradeOrderPriceType = TradeOrderPriceType.TYPE_DEFAULT
            viewBinding.tvBtnBuyPrice.text = getString(R.string.IDS_QH_NULL)
            viewBinding.tvBtnSellPrice.text = getString(R.string.IDS_QH_NULL)
        }
        if (tradeOrderPriceType != TradeOrderPriceType.TYPE_INPUT) {
            // FAK/FOK is re-enabled for every type except a typed price. Only the TYPE_SJ branch
            // turns it off again.
            tradeOrderCodePriceKeyBoard?.setFOKFAKEnabled(true)
            var buyPrice:String = ""
            var sellPrice:String = ""
            when (tradeOrderPriceType) {
                // 对手价 uses field 73 for buy and field 72 for sell. 挂单价 swaps the two fields, and
                // 最新价 uses field 5 for both sides.
                TradeOrderPriceType.TYPE_DSJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                    sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 72)
                }
                TradeOrderPriceType.TYPE_ZXJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 5)
                    sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 5)
                }
                TradeOrderPriceType.TYPE_GDJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 72)
                    sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                }
                // The 超一 types step the base price by mMinPriceStep, passing true on the buy side
                // and false on the sell side. 最新超一 computes one price and copies it to the sell
                // side.
                TradeOrderPriceType.TYPE_DSCYJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                    buyPrice = PbViewTools.getPriceByStep(buyPrice, mMinPriceStep, true, 0)
                    sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 72)
                    sellPrice = PbViewTools.getPriceByStep(sellPrice, mMinPriceStep, false, 0)
                }
                TradeOrderPriceType.TYPE_ZXCYJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 5)
                    buyPrice = PbViewTools.getPriceByStep(buyPrice, mMinPriceStep, true, 0)
                    sellPrice = buyPrice
                }
                TradeOrderPriceType.TYPE_GDCYJ -> {
                    buyPrice = PbViewTools.getStringByFieldID(pbStockRecord, 72)
                    buyPrice = PbViewTools.getPriceByStep(buyPrice, mMinPriceStep, true, 0)
                    sellPrice = PbViewTools.getStringByFieldID(pbStockRecord, 73)
                    sellPrice = PbViewTools.getPriceByStep(sellPrice, mMinPriceStep, false, 0)
                }
                // A market price shows 市价 on both buttons and drops any FAK/FOK choice, so a
                // market price and FAK/FOK never stay combined after a refresh.
                TradeOrderPriceType.TYPE_SJ -> {
                    buyPrice = "市价"
                    sellPrice = "市价"
                    tradeOrderCodePriceKeyBoard?.setFOKFAKEnabled(false)
                    viewBinding.ivFokFakContainer.visibility = View.GONE
                    isFAKORFOK = -1
                }
            }
            viewBinding.tvBtnBuyPrice.text = buyPrice;
            viewBinding.tvBtnSellPrice.text = sellPrice;
        } else {
            viewBinding.tvBtnBuyPrice.text = viewBinding.editPrice.text;
            viewBinding.tvBtnSellPrice.text = viewBinding.editPrice.text
        }
    }

    /**
     * Called only from the push handler, on the main thread. The margin label is redrawn at the
     * end from the same quote.
     */
    private fun refreshHQViewData() {
        refreshPriceView()
        viewBinding.tvTradeOrderName.text = pbStockRecord?.ContractName
        val nCJJG = PbViewTools.getStringByFieldID(pbStockRecord, 5)
        val nZDF = PbViewTools.getStringByFieldID(pbStockRecord, 32)
        // Last price and change are rewritten only when their text differs, ignoring case, and
        // both take their colour from field 5. The limits below fall back to ---- when their field
        // is empty.
        if (!viewBinding.tvNewPrice.text.toString().equals(nCJJG, true)) {
            viewBinding.tvNewPrice.text = nCJJG
            viewBinding.tvNewPrice.setTextColor(PbViewTools.getColorByFieldID(pbStockRecord, 5))
        }
        if (!viewBinding.tvNewFloating.text.toString().equals(nZDF, true)) {
            viewBinding.tvNewFloating.text = nZDF
            viewBinding.tvNewFloating.setTextColor(PbViewTools.getColorByFieldID(pbStockRecord, 5))
        }
        viewBinding.tvBuyPrice.text = PbViewTools.getStringByFieldID(pbStockRecord, 72)
        viewBinding.tvBuyQuantity.text = PbViewTools.getStringByFieldID(pbStockRecord, 60)
        viewBinding.tvSellPrice.text = PbViewTools.getStringByFieldID(pbStockRecord, 73)
        viewBinding.tvSellQuantity.text = PbViewTools.getStringByFieldID(pbStockRecord, 61)
        val nZDJ = PbViewTools.getStringByFieldID(pbStockRecord, 70)
        val nDDJ = PbViewTools.getStringByFieldID(pbStockRecord, 71)
        if (!TextUtils.isEmpty(nZDJ)) {
            viewBinding.tvUpper.text = "涨停: $nZDJ"
        } else {
            viewBinding.tvUpper.text = "涨停: ----"
        }
        if (!TextUtils.isEmpty(nDDJ)) {
            viewBinding.tvLower.text = "跌停: $nDDJ"
        } else {
            viewBinding.tvLower.text = "跌停: ----"
        }
        showBaozhengJinView(pbStockRecord)
    }

    /**
     * Shows the approximate margin per lot from pbBZJLUtil at the latest price. When the price is
     * the empty placeholder or the helper returns 0, the label is hidden and requestBZJ is called,
     * and the 6079 reply stores the data and calls this method again. Because this also runs on
     * every push, each call that still yields 0 sends another request.
     */
    fun showBaozhengJinView(pbStockRecord: PbStockRecord?) {
        if (pbStockRecord == null) {
            viewBinding.tvBzj.setVisibility(View.INVISIBLE)
            return
        }
        val nZXJ = PbViewTools.getStringByFieldID(pbStockRecord, 5)
        var bzj:Int = 0
        if (PbViewTools.VIEW_DEFAULT_EMPTY_PRICE != nZXJ) {
            if (pbBZJLUtil != null && nZXJ != null){
                bzj = pbBZJLUtil.getBZJ (nZXJ)
            }
        }
        if (bzj != 0) {
            viewBinding.tvBzj.text = "每手保证金约: $bzj"
            viewBinding.tvBzj.visibility = View.VISIBLE
        } else {
            pbBZJLUtil.requestBZJ ()
            viewBinding.tvBzj.visibility = View.INVISIBLE
        }


    }

    /**
     * This and the following PbHQListener callbacks only log. The screen takes quotes only from
     * onHQQuotationPushResult.
     */
    override fun onHQTrendDataResult(list: java.util.ArrayList<PbCodeInfo>?, reqNo: Int) {
        MLog.i("回调数据：onHQTrendDataResult")
    }

    override fun onHQKLineDataResult(list: java.util.ArrayList<PbCodeInfo>?, reqNo: Int) {
        MLog.i("回调数据：onHQKLineDataResult")
    }

    override fun onHQDetailDataResult(list: java.util.ArrayList<PbCodeInfo>?, reqNo: Int) {
        MLog.i("回调数据：onHQDetailDataResult")
    }

    override fun onHQDataAllReturn(
        reqNo: Int,
        nFunctionNo: Int,
        nMarketId: Int,
        nCount: Int,
        nIndex: Int,
        nFlag: Int,
        lTime: Long,
        nSize: Int,
        nTotal: Int,
        jData: JSONObject?
    ) {
        MLog.i("回调数据：onHQDataAllReturn")
    }

    override fun onHQDataPush(reqNo: Int, nFunctionNo: Int, nSize: Int, nFlag: Int, jData: JSONObject?) {
        MLog.i("回调数据：onHQDataPush")
    }

    override fun onHQReChaoDataResult(list: java.util.ArrayList<PbCodeInfo>?, reqNo: Int) {
        MLog.i("回调数据：onHQReChaoDataResult")
    }

    /**
     * The callbacks read pbStockRecord at call time, so the market and stock codes follow the
     * latest quote. Owner and receiver are this page's id, the same id under which onResume
     * registers mHandler, which is how 6079 replies reach the handler.
     */
    fun initBZJUtils() {
        pbBZJLUtil = PbBZJLUtil(object :PbBZJLUtil.IPPBZJData{
            override fun getMarketCode(): String {
                return PbTradeUtils.getTradeMarketCode (pbStockRecord);
            }

            override fun getTradeCode(): String {
                return PbTradeUtils.getTradeStockCode (pbStockRecord);
            }

            override fun getStockRecord(): PbCodeInfo {
                return pbCodeInfo;
            }

            override fun getOwner(): Int {
                return ZZPageId.ZZTRADEORDERACTIVITY_PAGEID;
            }

            override fun getReceiver(): Int {
                return ZZPageId.ZZTRADEORDERACTIVITY_PAGEID;
            }
        });
    }

    /**
     * Handles the +/- image buttons and the count keyboard keys. The +/- keys do nothing before
     * the first quote.
     */
    var countKeyBoardItemsClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_add_quantity,R.id.btn_count_jia -> {
                    if (pbStockRecord == null) return
                    val str = viewBinding.editQuantity.text.toString()
                    if (str.isNotEmpty()) {
                        var num: Int = try {
                            str.toInt()
                        } catch (e: Exception) {
                            str.toDouble().toInt()
                        }
                        num +=  mAmountChangeNum
                        viewBinding.editQuantity.setText(num.toString())
                    } else {
                        viewBinding.editQuantity.setText("1")
                    }
                }
                R.id.iv_reduce_quantity,R.id.btn_count_jian -> {
                    if (pbStockRecord == null) return
                    val str = viewBinding.editQuantity.text.toString()
                    if (str.isNotEmpty()) {
                        var num: Int = try {
                            str.toInt()
                        } catch (e: Exception) {
                            str.toDouble().toInt()
                        }
                        // Minus clamps at zero: with a step of 1, "1" gives "0" and "0" stays "0".
                        // A negative value is reset to "0", and an empty field is left empty.
                        if (num < 0) {
                            viewBinding.editQuantity.setText("0")
                            return
                        }
                        num -= mAmountChangeNum
                        if (num < 0) {
                            num = 0
                        }
                        viewBinding.editQuantity.setText(num.toString())
                    }
                }
                R.id.btn_count_del -> {
                    if (viewBinding.editQuantity.text.length > 0) {
                        val str = viewBinding.editQuantity.text.toString()
                        val result = str.substring(0, str.length - 1)
                        viewBinding.editQuantity.setText(result)
                    }
                }
                R.id.btn_count_0,R.id.btn_count_00, R.id.btn_count_1, R.id.btn_count_2,
                R.id.btn_count_3, R.id.btn_count_4, R.id.btn_count_5, R.id.btn_count_6,
                R.id.btn_count_7, R.id.btn_count_8, R.id.btn_count_9 -> {
                    val str = (v as TextView).text.toString()
                    var oldStr = viewBinding.editQuantity.text.toString()
                    // A current value that parses to 0 is dropped before appending, so pressing 5
                    // on "0" gives "5" and not "05".
                    if (PbSTD.StringToInt(oldStr) == 0) {
                        oldStr = ""
                    }
                    oldStr += str
                    viewBinding.editQuantity.setText(oldStr)
                }
                R.id.btn_count_wc -> {
                    if (tradeOrderCountKeyBoard == null) return
                    tradeOrderCountKeyBoard!!.dismiss()
                }
                // Quick-count keys let the keyboard work out a quantity from the key id and mKMSL,
                // which is 0 until a 6044 reply arrives.
                R.id.btn_count_first, R.id.btn_count_second, R.id.btn_count_third, R.id.btn_count_fourth -> {
                    val maxCount = intArrayOf(mKMSL)
                    viewBinding.editQuantity.setText("${tradeOrderCountKeyBoard?.getKeyboardOrderCount(v!!.id,maxCount)}")
                }
                else -> return
            }
        }

    }
    /**
     * Drives the price keyboard and the price +/- images. Every branch that changes the price type
     * assigns it before setText, so the watcher prices the buttons with the new type. Digit,
     * point, delete, 超价 and the named-price keys also clear the market-price list selection.
     */
    var priceKeyBoardItemsClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_count_wc -> {
                    if (tradeOrderCodePriceKeyBoard != null) {
                        tradeOrderCodePriceKeyBoard?.dismiss()
                    }
                }
                // A market price refuses stepping with a toast. While a derived type is active,
                // stepping starts from the buy button's price, so + on 对手价 steps from the
                // displayed buy price. The type then becomes TYPE_INPUT and the result is written
                // to the field.
                R.id.iv_add_price,R.id.btn_price_jia -> {
                    if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ)
                    {
                        PbToastUtils.showToast("无法获取正确的价格")
                        return
                    }
                    if (pbStockRecord == null) return
                    var str = viewBinding.editPrice.text.toString()
                    if (tradeOrderPriceType != TradeOrderPriceType.TYPE_INPUT && tradeOrderPriceType != TradeOrderPriceType.TYPE_DEFAULT) {
                        str = viewBinding.tvBtnBuyPrice.text.toString()
                    }
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_INPUT
                    viewBinding.editPrice.setText(PbViewTools.getPriceByStep(str, mMinPriceStep, true, 0))
                }
                R.id.iv_reduce_price,R.id.btn_price_jian -> {
                    if (tradeOrderPriceType == TradeOrderPriceType.TYPE_SJ)
                    {
                        PbToastUtils.showToast("无法获取正确的价格")
                        return
                    }
                    if (pbStockRecord == null) return
                    var str = viewBinding.editPrice.text.toString()
                    if (tradeOrderPriceType != TradeOrderPriceType.TYPE_INPUT && tradeOrderPriceType != TradeOrderPriceType.TYPE_DEFAULT) {
                        str = viewBinding.tvBtnBuyPrice.text.toString()
                    }
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_INPUT
                    viewBinding.editPrice.setText(PbViewTools.getPriceByStep(str, mMinPriceStep, false, 0))
                }
                // Typing after a named type first clears the field, which briefly sets
                // TYPE_DEFAULT through the watcher, and then switches to TYPE_INPUT. Pressing 3
                // over 对手价 therefore leaves "3".
                R.id.btn_price_1, R.id.btn_price_2,R.id.btn_price_3,R.id.btn_price_4,R.id.btn_price_5,
                R.id.btn_price_6,R.id.btn_price_7,R.id.btn_price_8,R.id.btn_price_9,R.id.btn_price_0 -> {
                    if (tradeOrderPriceType != TradeOrderPriceType.TYPE_INPUT)
                    {
                        viewBinding.editPrice.setText("")
                    }
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_INPUT
                    val str = (v as TextView).text.toString()
                    if (viewBinding.editPrice.text.length == 0) {
                        viewBinding.editPrice.setText(str)
                    } else {
                        viewBinding.editPrice.setText(viewBinding.editPrice.text.toString() + str)
                    }
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                // 超价 only turns 对手价, 最新价 and 挂单价 into their 超一 forms. From any other type the
                // price stays as it is.
                R.id.btn_price_chaojia -> {
                    if (tradeOrderPriceType == TradeOrderPriceType.TYPE_DSJ)
                    {
                        tradeOrderPriceType = TradeOrderPriceType.TYPE_DSCYJ
                        viewBinding.editPrice.setText("对手超一")
                    }
                    else if (tradeOrderPriceType == TradeOrderPriceType.TYPE_ZXJ)
                    {
                        tradeOrderPriceType = TradeOrderPriceType.TYPE_ZXCYJ
                        viewBinding.editPrice.setText("最新超一")
                    }
                    else if (tradeOrderPriceType == TradeOrderPriceType.TYPE_GDJ)
                    {
                        tradeOrderPriceType = TradeOrderPriceType.TYPE_GDCYJ
                        viewBinding.editPrice.setText("挂单超一")
                    }
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                // With a typed price, delete removes one character, and on an already empty field
                // it falls back to TYPE_DEFAULT. In any other mode it clears both the field and
                // the type.
                R.id.btn_price_del -> {
                    if (tradeOrderPriceType == TradeOrderPriceType.TYPE_INPUT) {
                        if (viewBinding.editPrice.text.length > 0) {
                            val str = viewBinding.editPrice.text.toString()
                            val result = str.substring(0, str.length - 1)
                            viewBinding.editPrice.setText(result)
                        } else {
                            tradeOrderPriceType = TradeOrderPriceType.TYPE_DEFAULT
                        }
                    } else {
                        viewBinding.editPrice.setText("")
                        tradeOrderPriceType = TradeOrderPriceType.TYPE_DEFAULT
                    }
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                R.id.btn_price_duishoujia -> {
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_DSJ
                    viewBinding.editPrice.setText("对手价")
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                R.id.btn_price_point -> {
                    if (tradeOrderPriceType != TradeOrderPriceType.TYPE_INPUT) {
                        viewBinding.editPrice.setText("")
                    }
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_INPUT
                    val str = (v as TextView).text.toString()
                    if (viewBinding.editPrice.text.length == 0) {
                        viewBinding.editPrice.setText(str)
                    } else {
                        viewBinding.editPrice.setText(viewBinding.editPrice.text.toString() + str)
                    }
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                R.id.btn_price_guadanjia -> {
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_GDJ
                    viewBinding.editPrice.setText("挂单价")
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                // Toggles a leading minus on a typed price: "" becomes "-", "12" becomes "-12",
                // "-12" becomes "12", and "-" becomes "". Nothing happens unless the type is
                // TYPE_INPUT.
                R.id.btn_price_zhengfu -> {
                    if (tradeOrderPriceType == TradeOrderPriceType.TYPE_INPUT) {
                        var code = viewBinding.editPrice.text.toString()
                        if (TextUtils.isEmpty(code)) {
                            code = "-"
                        } else {
                            val offset = code.indexOf("-")
                            val length = code.length
                            if (!code.startsWith("-")) {
                                code = "-$code"
                            } else if (length > 1) {
                                if (offset >= 0 && offset + 1 < length) {
                                    code = code.substring(offset + 1)
                                }
                            } else {
                                code = ""
                            }
                        }
                        viewBinding.editPrice.setText(code)
                    }
                }
                R.id.btn_price_zuixinjia -> {
                    tradeOrderPriceType = TradeOrderPriceType.TYPE_ZXJ
                    viewBinding.editPrice.setText("最新价")
                    if (tradeOrderCodePriceKeyBoard == null) return
                    tradeOrderCodePriceKeyBoard?.setSJListAdapterSelectIndex(-1)
                }
                // FAK and FOK exclude each other: pressing the active one clears both and hides
                // the icon, and pressing the other selects it and shows its icon. The order
                // buttons read the flag for the dialog text and for DealUtil.
                R.id.pb_key_fak -> {
                    if (isFAKORFOK == TradeOrderPriceType.TYPE_FAK) {
                        tradeOrderCodePriceKeyBoard?.setFokSelected(false)
                        tradeOrderCodePriceKeyBoard?.setFakSelected(false)
                        viewBinding.ivFokFakContainer.visibility = View.GONE
                        isFAKORFOK = -1
                    } else {
                        viewBinding.ivFokFakContainer.setImageResource(R.drawable.pb_order_fak);
                        viewBinding.ivFokFakContainer.visibility = View.VISIBLE
                        tradeOrderCodePriceKeyBoard?.setFokSelected(false)
                        tradeOrderCodePriceKeyBoard?.setFakSelected(true)
                        isFAKORFOK = TradeOrderPriceType.TYPE_FAK
                    }
                }
                R.id.pb_key_fok -> {
                    if (isFAKORFOK == TradeOrderPriceType.TYPE_FOK) {
                        tradeOrderCodePriceKeyBoard?.setFokSelected(false)
                        tradeOrderCodePriceKeyBoard?.setFakSelected(false)
                        viewBinding.ivFokFakContainer.visibility = View.GONE
                        isFAKORFOK = -1
                    } else {
                        viewBinding.ivFokFakContainer.setImageResource(R.drawable.pb_order_fok);
                        viewBinding.ivFokFakContainer.visibility = View.VISIBLE
                        tradeOrderCodePriceKeyBoard?.setFokSelected(true)
                        tradeOrderCodePriceKeyBoard?.setFakSelected(false)
                        isFAKORFOK = TradeOrderPriceType.TYPE_FOK
                    }
                }
                // These two keys only switch the keyboard's panel. tradeOrderPriceType changes
                // only when a market-price entry is picked from the list.
                R.id.pb_key_sj -> {
                    tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getXj(), false);
                    tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getSj(), true);
                    tradeOrderCodePriceKeyBoard?.setCurrentPriceType(PbTradeOrderCodePriceKeyBoard.PRICE_TYPE_SJ);
                    tradeOrderCodePriceKeyBoard?.upateKeyboardView();
                }
                R.id.pb_key_xj -> {
                    tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getXj(), true);
                    tradeOrderCodePriceKeyBoard?.setXianJiaSelected(tradeOrderCodePriceKeyBoard?.getSj(), false);
                    tradeOrderCodePriceKeyBoard?.setCurrentPriceType(110);
                    tradeOrderCodePriceKeyBoard?.upateKeyboardView();
                }
                else -> return
            }
        }
    }

    /**
     * Opens the future order page through the quick trade manager with a record that holds only
     * the contract's id, name, market and group. It runs after a 6021 reply when the no-close box
     * is ticked.
     */
    fun toPbTradeOrder() {
        val record = PbStockRecord()
        record.ContractID = pbCodeInfo.ContractID
        record.ContractName = pbCodeInfo.ContractName
        record.MarketID = pbCodeInfo.MarketID
        record.GroupFlag = pbCodeInfo.GroupFlag
        PbQuickTradeManager.getInstance().quickJumpTrade(true, record, 
PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_XD)
    }

    /**
     * Chooses the market-price type list for the market's family and keeps the entries from index
     * 5 on, so a list of 8 yields its last 3. DCE options, markets 2302 and 2390, and any
     * unmatched market give an empty list. The checks run in order, so the first matching family
     * wins.
     */
    fun  getMarket(nMarket: Int): ArrayList<String> {
        val list = ArrayList<String>()
        list.clear()
        if (PbDataTools.isMarketIdSHGPQQ(nMarket)) {
            for (i in PbQqSJPopWindow.sKjbjTypesSH.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSH[i])
                }
            }
        }else if(PbDataTools.isMarketIdSZGPQQ(nMarket)) {
            for (i in PbQqSJPopWindow.sKjbjTypesSZ.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSZ[i])
                }
            }
        }else if( PbDataTools.isMarketIdSHFE(nMarket)) {
            for (i in PbQqSJPopWindow.sKjbjTypesSHQH.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSHQH[i])
                }
            }
        }else if( PbDataTools.isMarketIdDCE(nMarket)) {
            if (!PbDataTools.isMarketIdDCE_QHQQ(nMarket)) {
                for (i in PbQqSJPopWindow.sKjbjTypesDLQH.indices) {
                    if (i > 4) {
                        list.add(PbQqSJPopWindow.sKjbjTypesDLQH[i])
                    }
                }
            }
        }else if( PbDataTools.isMarketIdCZCE(nMarket)) {
            if( PbDataTools.isMarketIdCZCE_QHQQ(nMarket))
            {
                for (i in PbQqSJPopWindow.sKjbjTypesZZQHQQ.indices) {
                    if (i > 4) {
                        list.add(PbQqSJPopWindow.sKjbjTypesZZQHQQ[i])
                    }
                }
            }else{
                for (i in PbQqSJPopWindow.sKjbjTypesZZQH.indices) {
                    if (i > 4) {
                        list.add(PbQqSJPopWindow.sKjbjTypesZZQH[i])
                    }
                }
            }
        }else if(PbDataTools. isMarketIdCFFEX(nMarket)) {
            if (nMarket == 2302 || nMarket == 2390) {
                return list;
            } else {
                for (i in PbQqSJPopWindow.sKjbjTypesZJQH.indices) {
                    if (i > 4) {
                        list.add(PbQqSJPopWindow.sKjbjTypesZJQH[i])
                    }
                }
            }
        }else if( nMarket == 1000) {
            for (i in PbQqSJPopWindow.sKjbjTypesSHZQ.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSHZQ[i])
                }
            }
        }else if( nMarket == 1001) {
            for (i in PbQqSJPopWindow.sKjbjTypesSZZQ.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSZZQ[i])
                }
            }
        }else if( PbDataTools.isMarketIdINE(nMarket)) {
            for (i in PbQqSJPopWindow.sKjbjTypesSHNYZX.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesSHNYZX[i])
                }
            }
        }else if( PbDataTools.isWPMarket(nMarket)) {
            for (i in PbQqSJPopWindow.sKjbjTypesWP.indices) {
                if (i > 4) {
                    list.add(PbQqSJPopWindow.sKjbjTypesWP[i])
                }
            }
        }
        return list
    }

    /**
     * Drops queued handler messages so that none reaches the views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }
}
