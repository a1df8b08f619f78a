// Stand-in for the SDK's full-screen H5 page (no native title bar): shows a PbWebView loading the "url" extra once the
// subclass's onCreate has run (so the JS bridges it adds are on the page).
package com.galrero.pbmobile.home;

import android.os.Bundle;

import com.galrero.h5browser.engine.impl.confmanager.PbConfManager;
import com.galrero.h5browser.view.PbWebView;
import com.galrero.pbmobile.PbBaseActivity;

public class PbWebViewNoNativeTitleActivity extends PbBaseActivity {
    protected PbWebView mPbWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPbWebView = new PbWebView(this);
        setContentView(mPbWebView);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url != null) mPbWebView.loadUrl(PbConfManager.getInstance().getValidUrl(url));
    }
}
