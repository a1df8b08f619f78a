// Stand-in for the SDK's system handle: keeps the app's web-view callback for every SDK web page (PbWebView reads it).
package com.galrero.pbmobile.sdk.system;

import com.galrero.pbkit.pbsdk.IWebViewThirdCallback;

public class PbSystem {
    private static volatile IWebViewThirdCallback sWebViewThirdCallback;

    public void setWebViewThirdCallback(IWebViewThirdCallback callback) {
        sWebViewThirdCallback = callback;
    }

    public static IWebViewThirdCallback getWebViewThirdCallback() {
        return sWebViewThirdCallback;
    }
}
