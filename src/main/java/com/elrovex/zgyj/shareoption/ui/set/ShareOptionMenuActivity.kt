/*
 * A menu screen for share-option trading that opens fund, transfer and exercise pages only when a
 * trade account is found, offers login and logout, and stores order preferences in MMKV. initViews
 * runs once from onCreate: it sets isLogin, wires every listener, restores the two confirm
 * switches and seeds the default quantity values. onResume re-reads the quantity mode and price
 * mode each time the screen is shown, so changes saved by the number and price screens appear on
 * return. Login is started for a result, and onActivityResult closes the menu once an account can
 * be found.
 */
package com.elrovex.zgyj.shareoption.ui.set

import com.galrero.uimanager.uidefine.PbUIPageDef
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.reflect.TypeToken
import com.galrero.pbmobile.customui.PbAlertDialog
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.pbmobile.trade.ProfitCheckManager
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import com.galrero.uimanager.data.PbJYDataManager
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.base.BaseActivity
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.constant.SoConstant
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionMenuBinding
import com.elrovex.zgyj.shareoption.databinding.SoTitleBinding

class ShareOptionMenuActivity : BaseActivity<ActivityShareOptionMenuBinding>() {
    private lateinit var titleBinding: SoTitleBinding
    /**
     * Request code for the login screen; onActivityResult reacts only to this value.
     */
    val loginFlag = 10001
    /**
     * Set only in initViews from getAccountInfo; nothing in this class updates it afterwards, so
     * the three gated buttons keep the state read at creation.
     */
    var isLogin = false
    /**
     * Overwritten in initViews from ORDER_NEED_CONFIRM before any click can flip it.
     */
    private var isConfirm = true
    /**
     * The false here is replaced in initViews by the stored value, whose default is true.
     */
    private var isCdConfirm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option_menu)
        // Must be bound before initViews, which sets the back listener and title through
        // titleBinding.
        titleBinding = SoTitleBinding.bind(view)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The stored mode picks which value key and unit text are shown; if it matches none of the
        // three constants, the number and hints keep whatever they showed before.
        when (MMKVUtil["DEFAULT_ORDER_NUMBER", 1]) {
            SoConstant.DEFAULT_ORDER_NUMBER_ASS -> {
                // Each mode reads its own value key, with defaults 1, 5 and 3000, the same numbers
                // initViews seeds on first run.
                viewBinding.tvSoSetDefaultNumber.text = MMKVUtil["DEFAULT_ORDER_NUMBER_ASS_VALUE", 1].toString()
                viewBinding.tvSoSetDefaultNumberHint.text = "手"
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.GONE
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJBL -> {
                viewBinding.tvSoSetDefaultNumber.text = MMKVUtil["DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5].toString()
                viewBinding.tvSoSetDefaultNumberHint.text = "仓"
                // Only the AZJBL mode shows the second hint; the other two modes hide it.
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.VISIBLE
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJ -> {
                viewBinding.tvSoSetDefaultNumber.text = MMKVUtil["DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000].toString()
                viewBinding.tvSoSetDefaultNumberHint.text = "元"
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.GONE
            }
        }
        // The stored price mode, default 1, is a key into defaultPriceMap; a mode missing from the
        // map yields null text.
        viewBinding.tvSoSetExitPrice.text = SoConstant.defaultPriceMap[MMKVUtil["DEFAULT_ORDER_PRICE", 1]]
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)
        titleBinding.ivBack.setOnClickListener { finish() }
        titleBinding.tvTitle.text = "菜单"
        // The three gated rows follow one pattern: put the target pageId in a Bundle, attach it to
        // an Intent and hand a PbUICommand with the last argument false to PbUIManager; without a
        // login only a toast is shown.
        viewBinding.llSoMenuMoney.setOnClickListener { // 资金查询
            if (isLogin) {
                val bundle = Bundle()
                bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_FUND_DETAIL)
                val intent = Intent()
                intent.putExtras(bundle)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_FUND_DETAIL, this, intent, false))
            } else {
                PbToastUtils.showToast("请先登录")
            }
        }
        viewBinding.llSoMenuTransferAccounts.setOnClickListener { // 转账
            if (isLogin) {
                val bundle = Bundle()
                bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_TRANSFER)
                val intent = Intent()
                intent.putExtras(bundle)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_TRANSFER, this, intent, false))
            } else {
                PbToastUtils.showToast("请先登录")
            }
        }
        viewBinding.llSoMenuExercise.setOnClickListener { // 行权
            if (isLogin) {
                val bundle = Bundle()
                bundle.putInt("pageId", PbUIPageDef.PBPAGE_ID_TRADE_FUTOPTN_XQ)
                val intent = Intent()
                intent.putExtras(bundle)
                PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_FUTOPTN_XQ, this, intent, false))
            } else {
                PbToastUtils.showToast("请先登录")
            }
        }

        // Started for a result with loginFlag so that onActivityResult can check for an account
        // when the login screen returns.
        viewBinding.llSoMenuLogin.setOnClickListener {
            val intent = Intent()
            intent.putExtra("LOGINTYPE", 111)
            intent.putExtra("JUMPTYPE", 1000)
            intent.putExtra("QUICKTRADE", true)
            intent.putExtra("WITHBACK", true)
            intent.setClass(this, PbTradeLoginActivity::class.java)
            startActivityForResult(intent, loginFlag)
        }

        viewBinding.llSoMenuLoginout.setOnClickListener {
            // The dialog cannot be dismissed by back or an outside touch, so only the two buttons
            // close it; only the positive button logs out.
            PbAlertDialog(this).builder().setTitle("提示").setMsg("确认退出该账号吗？")
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setPositiveButton("确定") {
                        logoutAccount()
                    }.setNegativeButton("取消") {}.show()
        }

        // getAccountInfo parses the stored account JSON on every call; its result is read once
        // here.
        isLogin = getAccountInfo() != null

        // Exactly one of the login and logout rows is visible, depending on isLogin.
        if (isLogin) {
            viewBinding.llSoMenuLoginout.visibility = View.VISIBLE
            viewBinding.llSoMenuLogin.visibility = View.GONE
        } else {
            viewBinding.llSoMenuLoginout.visibility = View.GONE
            viewBinding.llSoMenuLogin.visibility = View.VISIBLE
        }
        isConfirm = MMKVUtil["ORDER_NEED_CONFIRM", true]
        if (isConfirm) {
            viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
        } else {
            viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
        }
        // The row and its icon run the same code: flip the flag, swap the icon and save at once,
        // so the stored value always matches the icon.
        viewBinding.llSoSetNeedConfirm.setOnClickListener {
            isConfirm = !isConfirm
            if (isConfirm) {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_NEED_CONFIRM", isConfirm)
        }
        // Same handler as the row, so a tap on the icon itself also toggles.
        viewBinding.ivSoSetNeedConfirm.setOnClickListener {
            isConfirm = !isConfirm
            if (isConfirm) {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_NEED_CONFIRM", isConfirm)
        }
        // Defaults to true when nothing has been saved yet.
        isCdConfirm = MMKVUtil["ORDER_CD_CONFIRM", true]
        if (isCdConfirm) {
            viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
        } else {
            viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
        }
        viewBinding.llSoSetCdConfirm.setOnClickListener {
            isCdConfirm = !isCdConfirm
            if (isCdConfirm) {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_CD_CONFIRM", isCdConfirm)
        }
        viewBinding.ivSoSetCdConfirm.setOnClickListener {
            isCdConfirm = !isCdConfirm
            if (isCdConfirm) {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_CD_CONFIRM", isCdConfirm)
        }
        // The child screens save their choices; onResume reloads them when this screen comes back.
        viewBinding.llSoSetExitPrice.setOnClickListener {
            toActivity(ShareOptionSetPriceActivity::class.java)
        }
        viewBinding.llSoSetDefaultNumber.setOnClickListener {
            toActivity(ShareOptionSetNumberActivity::class.java)
        }
        // First run: seed the default order number values
        if (MMKVUtil["DEFAULT_ORDER_NUMBER_ASS_VALUE", 0] == 0) {
            // A value of 0 for the ASS key marks an unseeded store, and all three value keys are
            // then written together; a stored ASS value other than 0 leaves all three untouched.
            MMKVUtil.save("DEFAULT_ORDER_NUMBER_ASS_VALUE", 1)
            MMKVUtil.save("DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5)
            MMKVUtil.save("DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the menu closes whenever an account is found after the login
        // screen returns.
        if (requestCode == loginFlag) {
            if (getAccountInfo() != null) {
                finish()
            }
        }
    }

    /**
     * Deserializes the account list, takes the first entry whose tradeKey_Login_Type contains "8"
     * and re-serializes only that entry. Example: entries with types "1" and "8" return the JSON
     * of the second; with no match the result is null.
     */
    private fun getAccountInfo(): String? {
        var stringJson = PbMobileSDK.getDataManager().tradeConnectionAccountInfo
        val gson = GsonUtil.GSON
        val listType = object : TypeToken<ArrayList<TradeConnectionAccountInfo>>() {}.type
        val list = gson.fromJson<ArrayList<TradeConnectionAccountInfo>>(stringJson, listType)
        var tradeConnectionAccountInfo: TradeConnectionAccountInfo? = null
        for (info in list) {
            if (info.tradeKey_Login_Type.contains("8")) {
                tradeConnectionAccountInfo = info
                break
            }
        }
        // Reset so that the method returns null unless a matching entry was found.
        stringJson = null
        if (tradeConnectionAccountInfo != null) {
            stringJson = gson.toJson(tradeConnectionAccountInfo)
        }
        return stringJson

    }

    /**
     * Does nothing when there is no current user. The account is logged out by its cid before
     * clearCurrentCid runs, since the cid is read from currentUser first; the login page is then
     * opened with the last command argument true.
     */
    fun logoutAccount() {
        val currentUser = PbJYDataManager.getInstance().currentUser // 当前帐号信息
        if (currentUser != null) {
            PbJYDataManager.getInstance()
                    .logoutAccount(currentUser.cid) // 注销当前cid对应的账户
            // Clears the contract map held by ProfitCheckManager as part of the logout.
            ProfitCheckManager.getInstance().clearContractMap()
            PbJYDataManager.getInstance().clearCurrentCid() // 清除当前CID
            PbJYDataManager.getInstance().mIsNeedLoginRefresh = false
            val intent = Intent()
            intent.putExtra("pageId", PbUIPageDef.PBPAGE_ID_TRADE_LOGIN)
            PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_TRADE_LOGIN, this, intent, true))
        }
    }
}
