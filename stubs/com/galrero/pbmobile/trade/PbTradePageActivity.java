// Stands in for the SDK's own trade pages that the app opens by page id: fund query (802010), bank transfer
// (802020), option exercise (802310) and futures positions (902305). A plain page built in code: its title, the current trade account and its
// money as the trade stand-in keeps it (equity 97, available 111), or "未登录" without an account.
// register() puts these pages and the trade login page (802002) into the page registry, as the SDK does at start.
package com.galrero.pbmobile.trade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity;
import com.galrero.uimanager.data.PbJYDataManager;
import com.galrero.uimanager.data.PbTradeData;
import com.galrero.uimanager.uicontroll.PbUIListener;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class PbTradePageActivity extends Activity {
    public static void register() {
        int[] ids = {PbUIPageDef.PBPAGE_ID_TRADE_FUND_DETAIL, PbUIPageDef.PBPAGE_ID_TRADE_TRANSFER,
                PbUIPageDef.PBPAGE_ID_TRADE_FUTOPTN_XQ, PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC};
        for (int id : ids) PbUIManager.getInstance().regUIListener(id, PbTradePageActivity.class, new PbUIListener() {});
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_TRADE_LOGIN, PbTradeLoginActivity.class, new PbUIListener() {});
    }

    private void line(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setPadding(0, 16, 0, 16);
        view.setText(text);
        root.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        int pageId = getIntent().getIntExtra("pageId", 0);
        line(root, pageId == PbUIPageDef.PBPAGE_ID_TRADE_FUND_DETAIL ? "资金查询" : pageId == PbUIPageDef.PBPAGE_ID_TRADE_TRANSFER ? "银期转账"
                : pageId == PbUIPageDef.PBPAGE_ID_TRADE_FUTOPTN_XQ ? "期权行权" : pageId == PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_CC ? "持仓" : "交易");
        PbTradeData user = PbJYDataManager.getInstance().getCurrentUser();
        if (user == null) {
            line(root, "未登录");
        } else {
            line(root, "资金账号：" + user.account);
            Object money = JSONValue.parse(String.valueOf(PbMobileSDK.getDataManager().getTradeMoney(user.cid)));
            Object rows = money instanceof JSONObject ? ((JSONObject) money).get("data") : null;
            if (rows instanceof JSONArray && !((JSONArray) rows).isEmpty()) {
                JSONObject row = (JSONObject) ((JSONArray) rows).get(0);
                line(root, "权益：" + row.getAsString("97"));
                line(root, "可用：" + row.getAsString("111"));
            }
        }
        setContentView(root);
    }
}
