// Stand-in for the SDK's global state: app context, cloud login token/user/phone, login markets, current stock list.
package com.galrero.uimanager.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.galrero.hqunit.data.PbNameTableItem;

import java.util.ArrayList;
import java.util.Collections;

public class PbGlobalData {
    public static String CONF_PATH = "pbres/conf";
    private static final PbGlobalData sInstance = new PbGlobalData();

    public ArrayList<PbNameTableItem> mCurrentStockArray = new ArrayList<>();
    private final ArrayList<PbLogintMarkets> mLoginMarkets = new ArrayList<>();
    private Context mContext;
    private String mToken = "";
    private String mUserId = "";
    private String mPhoneNum = "";

    public static PbGlobalData getInstance() {
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getCloudCertifyToken() {
        return mToken;
    }

    public void setCloudCertifyToken(String token) {
        mToken = token == null ? "" : token;
    }

    public String getCloudCertifyUserId() {
        return mUserId;
    }

    public void setCloudCertifyUserId(String userId) {
        mUserId = userId == null ? "" : userId;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String phone) {
        mPhoneNum = phone == null ? "" : phone;
    }

    public void clearCloudCertifyTokenInfo() {
        mToken = "";
        mUserId = "";
        mPhoneNum = "";
    }

    /** Login types the account supports: hqType "6" stock options, "8" futures; markets it trades. */
    public void addSupportLoginType(String hqType, boolean tradeSupport, String... markets) {
        PbLogintMarkets m = new PbLogintMarkets();
        m.supportHQType = hqType;
        m.tradeSupport = tradeSupport;
        Collections.addAll(m.markets, markets);
        mLoginMarkets.add(m);
    }

    public ArrayList<PbLogintMarkets> getSupportLoginType() {
        return mLoginMarkets;
    }

    public String getAppPreferenceName() {
        return mContext.getPackageName() + "_app";
    }

    public String getPbresConfPathWithFileName(String fileName) {
        return mContext.getFilesDir().getAbsolutePath() + "/" + CONF_PATH + "/" + fileName;
    }

    /** Product info sent with each order: app id and version, then the caller's key when given. */
    public String getProduct(String key) {
        String version = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String product = mContext.getPackageName() + "|" + version;
        return key == null || key.isEmpty() ? product : product + "|" + key;
    }

    public boolean isAPPPoboZSCF() {
        return mContext != null && mContext.getPackageName().toLowerCase().contains("zscf");
    }
}
