// Stand-in for the SDK's trade (JY) data manager: one in-memory account (PbTradeData, logged in by login(json));
// requests are answered from it, replies go as message 1000 (module 90002) to the receiver page's handler, or the top page's.
package com.galrero.uimanager.data;

import android.os.Bundle;

import com.galrero.pbkit.PbKitMain;
import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.tradeModule.PbTradeRequestService;
import com.galrero.uimanager.data.tools.PbJYDefine;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.google.gson.Gson;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.util.HashMap;

public class PbJYDataManager {
    public static final String F_JSD_LINE = "7101";
    private static final PbJYDataManager sInstance = new PbJYDataManager();
    public boolean mIsNeedLoginRefresh;
    private final HashMap<String, String> mAccounts = new HashMap<>();
    private PbTradeData mData;
    private int mReqNo;

    public static PbJYDataManager getInstance() {
        return sInstance;
    }

    /** An account the host (a run's data or a test) provides: JSON of PbTradeData (cid, account, loginType, money,
     *  feePerLot, canTradeOptionList, gdzh, xwh); a later login with its account number gets this data. */
    public synchronized void addAccount(String json) {
        mAccounts.put(new Gson().fromJson(json, PbTradeData.class).account, json);
    }

    /** Whether an account of that number was provided (the login page logs in no other). */
    public synchronized boolean hasAccount(String account) {
        return mAccounts.containsKey(account);
    }

    /** Logs the account in (data as for addAccount; the provided account's data when its number is known). */
    public synchronized void login(String json) {
        mData = new Gson().fromJson(json, PbTradeData.class);
        String known = mAccounts.get(mData.account);
        if (known != null) mData = new Gson().fromJson(known, PbTradeData.class);
        PbKitMain.getInstance().registerModule("PbModuleTrade", new PbTradeRequestService());
        JSONObject acc = new JSONObject();
        acc.put("TradeKey_Login_Account", mData.account);
        acc.put("TradeKey_Login_CID", mData.cid);
        acc.put("TradeKey_Login_Type", mData.loginType);
        acc.put("TradeKey_login_Account_Type", "USER");
        JSONArray list = new JSONArray();
        list.add(acc);
        PbMobileSDK.getDataManager().setTradeConnectionAccountInfo(list.toJSONString());
        PbMobileSDK.getDataManager().setTradeCurrentConnectionCID(acc.toJSONString());
        publishMoney();
    }

    public synchronized void logoutAccount(int cid) {
        if (mData != null && mData.cid == cid) {
            PbMobileSDK.getDataManager().setTradeMoney(String.valueOf(cid), null);
            PbMobileSDK.getDataManager().setTradeConnectionAccountInfo("[]");
            mData = null;
        }
    }

    public void clearCurrentCid() {
        PbMobileSDK.getDataManager().setTradeCurrentConnectionCID("");
    }

    public PbTradeData getCurrentTradeData() {
        return mData;
    }

    public PbTradeData getCurrentUser() {
        return mData;
    }

    public int getCurrentCid() {
        return mData == null ? -1 : mData.cid;
    }

    private void publishMoney() {
        if (mData != null) {
            PbMobileSDK.getDataManager().setTradeMoney(String.valueOf(mData.cid), mData.moneyJson().toJSONString());
        }
    }

    private static JSONObject error(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("1", "-1");
        answer.put("2", msg);
        return answer;
    }

    private int reply(int receiver, int functionNo, JSONObject jData) {
        int requestNo = ++mReqNo;
        publishMoney();
        Object rows = jData.get("data");
        Bundle bundle = new Bundle();
        bundle.putInt("functionNO", functionNo);
        bundle.putInt("requestNO", requestNo);
        bundle.putInt("moduleId", 90002);
        bundle.putInt("reservId", 0);
        bundle.putInt("size", rows instanceof JSONArray ? ((JSONArray) rows).size() : 0);
        bundle.putSerializable("jData", jData);
        PbUIManager.getInstance().sendToPage(receiver, 1000, bundle);
        return requestNo;
    }

    /** 6014 positions (of one contract when market and code are given). */
    public synchronized int Request_HoldStock(int owner, int receiver, int cid, String market, String code) {
        if (mData == null) return reply(receiver, 6014, error("未登录交易账号"));
        mData.match();
        return reply(receiver, 6014, mData.positions(market == null ? "" : market, code));
    }

    /** 6044 openable (or closable) lots, field 250. */
    public synchronized int Request_KMSL(int owner, int receiver, int cid, String market, String code, char mmlb, char kpbz,
                                         String price, String gdzh, String xwh, char bdFlag, char sjType) {
        if (mData == null) return reply(receiver, 6044, error("未登录交易账号"));
        mData.match();
        JSONObject row = new JSONObject();
        row.put("250", String.valueOf(mData.openable(market, code, mmlb, kpbz, price)));
        return reply(receiver, 6044, PbTradeData.rows(row));
    }

    /** 6021 order: field 1 is 0 when accepted, field 2 the message. */
    public synchronized int Request_WT(int owner, int receiver, int cid, String market, String code, char mmlb, char kpbz,
                                       String wtsl, String price, String gdzh, String xwh, char bdFlag, char sjType,
                                       char jglx, char yxq, char cjllx, char hedgeFlag, String minVolume, String product) {
        if (mData == null) return reply(receiver, 6021, error("未登录交易账号"));
        int[] orderNo = new int[1];
        String err = mData.order(market, code, mmlb, kpbz, wtsl, price, yxq == PbJYDefine.POBO_TRADE_TC_IOC, orderNo);
        if (err != null) return reply(receiver, 6021, error(err));
        JSONObject row = new JSONObject();
        row.put("56", String.valueOf(orderNo[0]));
        JSONObject answer = PbTradeData.rows(row);
        answer.put("2", "委托已提交");
        return reply(receiver, 6021, answer);
    }

    /** Generic trade request by function number (the trade module's WTRequest): 6013 pending orders, 6014 positions,
     *  6022 cancel order 56 of contract 54/63, 6072 statement, 6079 margin terms of contract 54/63. */
    public synchronized int request(int owner, int receiver, int functionNo, String json) {
        JSONObject in = (JSONObject) JSONValue.parse(json == null || json.isEmpty() ? "{}" : json);
        if (mData == null) return reply(receiver, functionNo, error("未登录交易账号"));
        mData.match();
        switch (functionNo) {
            case 6013: return reply(receiver, functionNo, mData.orders());
            case 6014: return reply(receiver, functionNo, mData.positions("", ""));
            case 6022: {
                String err = mData.revoke(in.getAsString("56"), in.getAsString("54"), in.getAsString("63"));
                if (err != null) return reply(receiver, functionNo, error(err));
                JSONObject answer = PbTradeData.rows();
                answer.put("2", "撤单已提交");
                return reply(receiver, functionNo, answer);
            }
            case 6072: return reply(receiver, functionNo, mData.statement(in.getAsString("171")));
            case 6079: return reply(receiver, functionNo, mData.marginTerms(in.getAsString("54"), in.getAsString("63")));
            default: return reply(receiver, functionNo, error("不支持的功能号 " + functionNo));
        }
    }
}
