// Stand-in for the SDK's H5 configuration: turns a page path relative to the H5 root into a full URL.
package com.galrero.h5browser.engine.impl.confmanager;

public class PbConfManager {
    private static final PbConfManager INSTANCE = new PbConfManager();
    private String mH5Root = "file:///android_asset/";

    public static PbConfManager getInstance() {
        return INSTANCE;
    }

    public String getValidUrl(String path) {
        if (path == null || path.contains("://")) return path;
        return mH5Root + (path.startsWith("/") ? path.substring(1) : path);
    }
}
