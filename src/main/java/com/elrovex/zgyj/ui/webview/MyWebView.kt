/*
 * A WebView whose every instance, made in code or inflated from XML, runs the page's JavaScript.
 */
package com.elrovex.zgyj.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
    }
}
