// Stands in for the SDK's trade login page: a plain form (account, password) built in code; 登录 logs in, as a futures
// account, only an account that the in-memory trade stand-in (PbJYDataManager) holds, and returns RESULT_OK; another
// number gets the refusal as a toast and the page stays.
package com.galrero.pbmobile.trade.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.pbmobile.customui.PbToastUtils;
import com.galrero.uimanager.data.PbJYDataManager;

import net.minidev.json.JSONObject;

public class PbTradeLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(this);
        title.setText("交易登录");
        EditText account = new EditText(this);
        account.setHint("资金账号");
        EditText password = new EditText(this);
        password.setHint("交易密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String acc = account.getText().toString().trim();
            if (acc.isEmpty() || password.getText().length() == 0) {
                PbToastUtils.showToast("请输入资金账号和交易密码");
                return;
            }
            if (!PbJYDataManager.getInstance().hasAccount(acc)) {
                PbToastUtils.showToast("登录失败：资金账号或密码错误");
                return;
            }
            JSONObject json = new JSONObject();
            json.put("cid", 1);
            json.put("account", acc);
            json.put("loginType", "8");
            PbJYDataManager.getInstance().login(json.toJSONString());
            setResult(RESULT_OK, getIntent());
            finish();
        });
        root.addView(title);
        root.addView(account);
        root.addView(password);
        root.addView(login);
        setContentView(root);
    }
}
