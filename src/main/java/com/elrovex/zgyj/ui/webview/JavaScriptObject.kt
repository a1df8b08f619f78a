/*
 * Bridges WebView JavaScript to two optional listeners, one for the trading page and one for the
 * home page. Getters answer on the calling thread and return an empty string when no listener is
 * set, so pages must handle that case.
 */
package com.elrovex.zgyj.ui.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * 注入 H5 的 AppJS 对象；JS 在子线程调用，跳转类方法切回主线程执行
 */
class JavaScriptObject(context: Context?) {
    /**
     * Posts to the main thread, where UI work triggered from JavaScript has to run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var javaScriptObjectListener: JavaScriptObjectListener? = null
    var javaScriptHomeListener: JavaScriptHomeListener? = null

    fun setJavaScriptObjectListener(listener: JavaScriptObjectListener) {
        javaScriptObjectListener = listener
    }

    //一键下单
    @JavascriptInterface
    fun toDeal(contractID: String, contractName: String, marketID: String, groupFlag: String, buyOrSell: Int) {
        // The listener is read when the posted block runs, so a listener set or cleared in the
        // meantime is the one used.
        mainHandler.post { javaScriptObjectListener?.toDeal(contractID, contractName, marketID, groupFlag, buyOrSell) }
    }

    //客服电话
    @JavascriptInterface
    fun getCustomerServicePhone(): String = javaScriptObjectListener?.getCustomerServicePhone() ?: ""

    //首页广告弹窗是否显示
    @JavascriptInterface
    fun getHomeAdvertisingDialogShowMsg(): String = javaScriptHomeListener?.getHomeAdvertisingDialogShowMsg() ?: ""

    //波段赢家
    @JavascriptInterface
    fun toHqDetail() {
        mainHandler.post { javaScriptHomeListener?.toHqDetail() }
    }

    interface JavaScriptObjectListener {
        fun toDeal(contractID: String, contractName: String, marketID: String, groupFlag: String, buyOrSell: Int)
        fun getCustomerServicePhone(): String
    }

    interface JavaScriptHomeListener {
        fun getHomeAdvertisingDialogShowMsg(): String
        fun toHqDetail()
    }
}
