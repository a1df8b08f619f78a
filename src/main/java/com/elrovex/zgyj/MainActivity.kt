/*
 * Sets up the app from its startup screen: onCreate registers which activity opens for several
 * page ids, sets the futures trade-login product, hooks web-view link clicks, then loads watchlist
 * configuration, in that order. Link clicks are routed by substring: one page id starts account
 * opening through the CFMMC SDK, another queries the user's option service and stores a permission
 * flag before opening a help page, and several paths only write an operation log. Network results
 * come back through callbacks that dismiss the loading indicator or start the next activity.
 */
package com.elrovex.zgyj

import com.elrovex.base_lib.constant.ZZPageId
import com.galrero.uimanager.uidefine.PbUIPageDef
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity
import com.cfmmc.app.cfmmckh.common.HttpCallback
import com.cfmmc.app.cfmmckh.common.ManagerUtil
import com.galrero.pbkit.pbsdk.IWebViewThirdCallback
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.pbmobile.home.PbBaseMainActivity
import com.galrero.pbmobile.sdk.PbMobileSDK
import com.galrero.pbmobile.sdk.PbSDK
import com.galrero.pbmobile.sdk.system.PbSystem
import com.galrero.pbmobile.startup.PbStartupActivity
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.uicontroll.PbUIListener
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.util.ARouterUtil
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.LoadingUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.SDKPageUtil
import com.elrovex.networkservice.entity.shareoption.QueryUserServiceSub
import com.elrovex.networkservice.service.LogRepository
import com.elrovex.networkservice.service.ShareOptionRepository
import com.elrovex.networkservice.util.TradeLoginProduct
import com.elrovex.zgyj.shareoption.ui.shareoption.ShareOptionActivity
import com.elrovex.zgyj.ui.trade.ZZTradeOrderActivity
import com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity
import com.elrovex.zzindex.util.ZZIndexUtil

class MainActivity : PbStartupActivity(){
    /**
     * Base URL handed to ManagerUtil.getCfmmcUrl when account opening starts.
     */
    private val KH_CFMMC_URL = "https://app5bus.cfmmc.com"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage()
        initProduct()
        // 监听跳转开户
        listenerWebViewClick()
        //初始化自选股管理
        ZZIndexUtil.initIndexUserConfig(this)
    }

    override fun onResume() {
        super.onResume()
    }

    //监听跳转开户或者申请服务
    fun listenerWebViewClick(){
        // The callback is set on a new PbSystem from PbSDK; onLoadAPPCertifyView and
        // webViewCallback do nothing.
        val pbSystem:PbSystem = PbSDK.newSystem()
        pbSystem.setWebViewThirdCallback(object :IWebViewThirdCallback{
            override fun onLoadAPPCertifyView() {

            }

            // A null URL is treated as empty and so matches nothing. Checks run in order and the
            // first match wins, so a URL holding both "pageId=800006" and "marketing" only opens
            // the account page. Returns true for the three pages handled natively and false
            // otherwise, including the logging-only paths.
            override fun onItemClick(wurl: String?): Boolean {
                MLog.i("访问的路径："+wurl)
                if((wurl?:"").contains("pageId=800006")){
                    openAccount()
                    return true
                } else if((wurl?:"").contains("pageId=9111001")){
                    queryUserService()
                    return true
                }else if((wurl?:"").contains("marketing")) {
                    LogRepository.operationlog("xwzSo2lo7JlNHe1v", "进入策略超市", true)
                    return false
                }else if((wurl?:"").contains("/jp/")) {
                    LogRepository.operationlog("hb6VEhyfSrIp40CO", "进入品种诊断", false)
                    return false
                }else if((wurl?:"").contains("/longhu")) {
                    LogRepository.operationlog("MkGKwZi0JsFq47mn", "进入龙虎赢家", false)
                    return false
                }else if((wurl?:"").contains("/miniquant")) {
                    LogRepository.operationlog("a2kX0V56l5t3ruqF", "进入模板量化", true)
                    return false
                }else if((wurl?:"").contains("pageId=9211001")){
                    //行情详情
                    ZZIndexUtil.toHqDetail()
                    LogRepository.operationlog("8j6aDCE270F1153F", "进入波段赢家")
                    return true
                }
                return false
            }

            override fun webViewCallback(context: Context?, url: String?) {

            }
        })
    }

    /**查询期权权限并保存:true=开通
     * false=未开通
     */
    fun queryUserService(){
        val sub:QueryUserServiceSub = QueryUserServiceSub("tXkpEkr7u85aw6Av")
        // With an empty cloud certify token the user is sent to login, and neither the loading
        // indicator nor the query starts.
        if(PbGlobalData.getInstance().cloudCertifyToken == ""){
            SDKPageUtil.toLogin(this)
            return
        }
        LoadingUtil.showLoading()
        // The first lambda is the success path and the second the failure path; both dismiss the
        // loading indicator shown just above.
        ShareOptionRepository.queryUserService({ data->
           LoadingUtil.dismiss()
           // Only the first user resource is checked. If isDate returns true for the current time
           // against its expireTime in YYYYMMDDHHMMSS format, the permission is saved as false,
           // otherwise true. An empty resource list also saves false.
           if(data.userResources.size > 0){
               //判断期权权限
               if(DateUtils.isDate(DateUtils.getCurrentTime(),data.userResources[0].expireTime,DateUtils.YYYYMMDDHHMMSS)){
                   MMKVUtil.save("SHARE_OPTION_PERMISSION", false)
               }else{
                   MMKVUtil.save("SHARE_OPTION_PERMISSION", true)
               }
           }else{
               MMKVUtil.save("SHARE_OPTION_PERMISSION", false)
           }
            // Opens on every successful response, after the flag has been saved, whatever its
            // value.
            ARouterUtil.toActivity("/SHARE_OPTION/SHARE_OPTION_HELP_ACTIVITY_URL")
       }, { result->
            LoadingUtil.dismiss()
            // On failure the saved flag is left unchanged and no page opens.
            PbToastUtils.showToast(result.errMsg)
        }, sub, isShowToast = false)

    }

    //初始化跳转配置页面
    fun initPage(){
        // Each call maps a page id to the activity the UI manager starts for it, with an empty
        // listener. The last call points the market home page id at PbBaseMainActivity.
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_H5, ZWebViewNoNativeTitleActivity::class.java,object : PbUIListener() {

        })
        PbUIManager.getInstance().regUIListener(ZZPageId.ZZTRADEORDERACTIVITY_PAGEID, ZZTradeOrderActivity::class.java,object : PbUIListener() {

        })
        PbUIManager.getInstance().regUIListener(ZZPageId.SHARE_OPTION_ACTIVITY_PAGEID, ShareOptionActivity::class.java,object : PbUIListener() {

        })
        // 全局替换行情首页
        PbUIManager.getInstance().regUIListener(ZZPageId.PBBASEMAINACTIVITY_PAGEID,PbBaseMainActivity::class.java,object : PbUIListener() {

        })
    }

    // 跳转开户
    fun openAccount(){
        var url = KH_CFMMC_URL
        // 开户配置：期货公司编号&渠道参数&渠道参数
        val khConfig:List<String>  = "0076&507&qlb".split("&")
        ManagerUtil.getCfmmcUrl(url, khConfig[0] ,object : HttpCallback{
            override fun success(info: MutableMap<String, Any>) {
                var openNo = ""
                if(khConfig.size == 3){
                  // With three parts, openNo becomes "@507$qlb", where ${'$'} inserts a literal
                  // dollar sign; any other count leaves the channel empty.
                  openNo = "@${khConfig[1]}${'$'}${khConfig[2]}"
                }
                val intent = Intent(this@MainActivity, CfmmcMainActivity::class.java)
                intent.putExtra("brokerId", khConfig[0]);
                // The CFMMC page URL is taken from the "url" entry of the map passed to success.
                intent.putExtra("cfmmcUrl", info["url"].toString());
                intent.putExtra("channel", openNo)
                startActivity(intent);
            }

            override fun fail(flag: String?) {
            }

        })

    }

    // 设置期货的交易产品集合
    fun initProduct(){
        // Copies the current trade-login product into the SDK data manager at startup.
        PbMobileSDK.getDataManager().tradeLoginProduct = TradeLoginProduct.getCurrentTradeLoginProduct()
    }
}
