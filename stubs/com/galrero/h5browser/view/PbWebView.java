// Stand-in for the SDK's web view: a real WebView that offers each followed link to the app's IWebViewThirdCallback
// first, opens "pobo:" page links through PbUIManager, and loads other links only when the callback declines.
package com.galrero.h5browser.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrero.h5browser.engine.impl.PbEngine;
import com.galrero.h5browser.engine.impl.PbH5Utils;
import com.galrero.pbkit.pbsdk.IWebViewThirdCallback;
import com.galrero.pbmobile.sdk.system.PbSystem;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;

public class PbWebView extends WebView {
    public PbWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public PbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
    }

    /** true = handled here, the web view does not load it. */
    boolean handleUrl(String url) {
        IWebViewThirdCallback callback = PbSystem.getWebViewThirdCallback();
        if (callback != null && callback.onItemClick(url)) return true;
        if (url != null && url.startsWith("pobo:") && getContext() instanceof Activity) {
            Bundle bundle = new Bundle();
            PbH5Utils.putIntoBundle(url, bundle);
            Intent intent = new Intent().putExtras(bundle);
            PbUIManager.getInstance().execUICommand(new PbUICommand(bundle.getInt("pageId"), (Activity) getContext(), intent, false));
            return true;
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsBridge(PbEngine engine, String name) {
        addJavascriptInterface(engine, name);
    }
}
