/*
 * Lets a web page start a trade. The page calls toDeal through the AppJS bridge. That call records
 * the contract and the buy or sell direction. If a trade account whose login type contains "8" is
 * stored, the order page opens at once; otherwise the trade login opens for a result, and the
 * order page opens when it returns and such an account exists. The contract and direction sit in
 * fields shared by toDealActivity, onActivityResult and the saved state, so they must be set
 * before the login returns.
 */
package com.elrovex.zgyj.ui.webview

import android.content.Intent
import android.os.Bundle

import com.galrero.hqunit.data.PbCodeInfo
import com.galrero.pbmobile.home.PbWebViewNoNativeTitleActivity
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import com.galrero.uimanager.data.zzindex.ZZIndexManager
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo
import com.elrovex.base_lib.util.GsonUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.R
import com.elrovex.zgyj.ui.trade.ZZTradeOrderActivity

class ZWebViewNoNativeTitleActivity: PbWebViewNoNativeTitleActivity() {

    /**
     * Request code for the login screen; onActivityResult acts only on results that carry it.
     */
    val loginFlag = 10001
    var mBuyOrSell = 0
    /**
     * Set only by toDealActivity or restored from saved state; reading it before either happens
     * throws.
     */
    lateinit var pbCodeInfo : PbCodeInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.a22262D)
        // After a rotation or process death, the contract and direction chosen before the login
        // come back, so the login's result still opens the order page.
        savedInstanceState?.let {
            mBuyOrSell = it.getInt("buyOrSell")
            (it.getSerializable("pbCodeInfo") as PbCodeInfo?)?.let { info -> pbCodeInfo = info }
        }

        val jsObject = JavaScriptObject(this)
        jsObject.setJavaScriptObjectListener(object : JavaScriptObject.JavaScriptObjectListener {
            override fun toDeal(contractID: String, contractName: String, marketID: String, groupFlag: String, buyOrSell: Int) {
                toDealActivity(contractID, contractName, marketID, groupFlag, buyOrSell)
            }

            override fun getCustomerServicePhone(): String {
                return ZZIndexManager.getInstance().CustomerServicePhone
            }

        })
        // Exposes jsObject to page scripts under the name AppJS, so a toDeal call from the page
        // ends in toDealActivity.
        mPbWebView.addJavascriptInterface(jsObject, "AppJS")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("buyOrSell", mBuyOrSell)
        // The isInitialized check skips the lateinit field when no trade has been started yet.
        if (::pbCodeInfo.isInitialized) outState.putSerializable("pbCodeInfo", pbCodeInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == loginFlag) {
            // resultCode is not checked: the order page opens whenever a matching account exists
            // now, so a login that stored no such account opens nothing.
            if (getAccountInfo() != null){
                val intent = Intent(this, ZZTradeOrderActivity::class.java)
                intent.putExtra("pbCodeInfo", pbCodeInfo)
                intent.putExtra("buyOrSell", mBuyOrSell)
                startActivity(intent)
            }
        }
    }

    fun toDealActivity(contractID: String, contractName: String, marketID: String, groupFlag: String, buyOrSell: Int) {
        mBuyOrSell = buyOrSell
        pbCodeInfo = PbCodeInfo().apply {
            ContractID = contractID
            ContractName = contractName
            // toShort throws NumberFormatException if the page sends a non-numeric or out-of-range
            // value, e.g. "40000", which is above 32767.
            MarketID = marketID.toShort()
            GroupFlag = groupFlag.toShort()
        }

        // Without a matching account the login opens for a result, and onActivityResult continues
        // the trade from there.
        if (getAccountInfo() == null){
            val intent = Intent()
            intent.putExtra("LOGINTYPE", 111)
            intent.putExtra("JUMPTYPE", 1000)
            intent.putExtra("QUICKTRADE", true);
            intent.putExtra("WITHBACK", true);
            intent.setClass(this, PbTradeLoginActivity::class.java)
            startActivityForResult(intent, loginFlag)
        }else{
            val intent = Intent(this, ZZTradeOrderActivity::class.java)
            intent.putExtra("pbCodeInfo", pbCodeInfo)
            intent.putExtra("buyOrSell", mBuyOrSell)
            startActivity(intent)
        }
    }


    private fun getAccountInfo(): TradeConnectionAccountInfo? {
        val accountInfoJson = PbMobileSDK.getDataManager().tradeConnectionAccountInfo

        // A null parse result becomes an empty list, so when no accounts are stored the loop below
        // finds nothing and null is returned.
        val accountInfoList: ArrayList<TradeConnectionAccountInfo> = GsonUtil.GSON.fromJson(accountInfoJson, 
AccountInfoListType().type) ?: ArrayList()

        // first account whose login type contains "8"
        for (info in accountInfoList) {
            if (info.tradeKey_Login_Type.contains("8")) {
                return info
            }
        }
        return null
    }
}
