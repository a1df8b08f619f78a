// Stand-in for the SDK's "pbE" JavaScript bridge object; a singleton that PbWebView.addJsBridge attaches to pages.
package com.galrero.h5browser.engine.impl;

public class PbEngine {
    private static final PbEngine INSTANCE = new PbEngine();

    public static PbEngine getInstance() {
        return INSTANCE;
    }
}
