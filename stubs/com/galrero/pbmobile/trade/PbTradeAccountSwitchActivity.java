// Stands in for the SDK's account switch page: lists the connected trade accounts (PbMobileSDK data manager);
// tapping one makes it the current account and closes the page.
package com.galrero.pbmobile.trade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.pbmobile.sdk.PbMobileSDK;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class PbTradeAccountSwitchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(this);
        title.setText("切换账号");
        root.addView(title);
        Object list = JSONValue.parse(PbMobileSDK.getDataManager().getTradeConnectionAccountInfo());
        if (list instanceof JSONArray) {
            for (Object o : (JSONArray) list) {
                JSONObject acc = (JSONObject) o;
                TextView row = new TextView(this);
                row.setPadding(0, 24, 0, 24);
                row.setText(acc.getAsString("TradeKey_Login_Account") + ("8".equals(acc.getAsString("TradeKey_Login_Type")) ? "(期货)" : ""));
                row.setOnClickListener(v -> {
                    PbMobileSDK.getDataManager().setTradeCurrentConnectionCID(acc.toJSONString());
                    finish();
                });
                root.addView(row);
            }
        }
        setContentView(root);
    }
}
