/*
 * Lazily created singleton that reads two values from the app manifest's meta-data through the
 * context held by PbGlobalData. It also keeps two strings, shareInstallQDH and shareInstallYYB,
 * both in memory and in preferences under the "shareInstall" group. Setters write through to
 * preferences. Getters fall back to preferences when the in-memory value is null or empty, so a
 * value set before a process restart is still returned afterwards.
 */
package com.galrero.uimanager.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.commutils.fileutils.PbPreferenceEngine;

public class PbShareInstallDataManager {
    private static PbShareInstallDataManager instance;

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static final synchronized PbShareInstallDataManager getInstance() {
        if (instance == null) {
            instance = new PbShareInstallDataManager();
        }
        return instance;
    }

    private String shareInstallQDH;
    private String shareInstallYYB;

    private PbShareInstallDataManager() {

    }

    /**
     * 获取shareInstall 的APP_KEY
     *
     * @return String key
     */
    public String getShareInstallAppKey() {
        // Any failure, such as the app having no meta-data bundle, is logged and yields "". If the
        // bundle exists but lacks the key, getString gives null, so the result can be null as well
        // as empty.
        Context context = PbGlobalData.getInstance().getContext();
        String key = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            key = appInfo.metaData.getString("com.shareinstall.APP_KEY");
            PbLog.d("ShareInstall", "SHARE_INSTALL_APP_KEY=  " + key);
        } catch (Exception e) {
            PbLog.d("ShareInstall", "SHARE_INSTALL_APP_KEY error " + e.getMessage());
        }
        return key;
    }

    /**
     * 获取shareInstall 的APP_SCHEME，用于处理参数
     *
     * @return String key
     */
    public String getShareInstallAppScheme() {
        // Same lookup as getShareInstallAppKey, for the scheme compared with an incoming Intent's
        // scheme; it can likewise return "" or null.
        Context context = PbGlobalData.getInstance().getContext();
        String key = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            key = appInfo.metaData.getString("com.pobo.shareinstall.APP_SCHEME");
            PbLog.d("ShareInstall", "SHARE_INSTALL_APP_SCHEME=  " + key);
        } catch (Exception e) {
            PbLog.d("ShareInstall", "SHARE_INSTALL_APP_SCHEME error " + e.getMessage());
        }
        return key;
    }

    public void setShareInstallQDH(String qdh) {
        this.shareInstallQDH = qdh;
        PbPreferenceEngine.getInstance().saveString("shareInstall", "channel", qdh);
    }

    public String getShareInstallQDH() {
        // A null or empty cache causes a preference read on every call. A stored "" therefore
        // keeps being re-read until a non-empty value is set.
        if (TextUtils.isEmpty(shareInstallQDH)) {
            shareInstallQDH = PbPreferenceEngine.getInstance().getString("shareInstall", "channel", "");
        }
        return shareInstallQDH;
    }

    public void setShareInstallYYB(String yyb) {
        this.shareInstallYYB = yyb;
        PbPreferenceEngine.getInstance().saveString("shareInstall", "csrcOrgID", yyb);
    }

    public String getShareInstallYYB() {
        // Same fallback as getShareInstallQDH, using the preference key "csrcOrgID".
        if (TextUtils.isEmpty(shareInstallYYB)) {
            shareInstallYYB = PbPreferenceEngine.getInstance().getString("shareInstall", "csrcOrgID", "");
        }
        return shareInstallYYB;
    }
}
