package com.galrero.pbkit.pbsdk;

import android.content.Context;

/**
 * @description WebView的三方扩展接口
 */
public interface IWebViewThirdCallback {
    /**
     * 功能 ：实现三方webview类型start方法
     * 参数 ：context：context
     */
    void webViewCallback(Context context, String url);

    /**
     * 功能 ：认证中心APP认证view
     */
    void onLoadAPPCertifyView();

    /**
     * 功能 ：被点击的item
     * 参数 ：click_type:点击类型
     * 返回值 ：是否结束当前页面
     */
    boolean onItemClick(String click_type);
}
