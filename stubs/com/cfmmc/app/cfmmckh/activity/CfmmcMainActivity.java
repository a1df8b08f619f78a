// Stand-in for the CFMMC account-opening screen: a plain activity, built in code, that lists the extras it got.
package com.cfmmc.app.cfmmckh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CfmmcMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("期货开户");
        root.addView(title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                TextView tv = new TextView(this);
                tv.setText(key + ": " + extras.get(key));
                root.addView(tv);
            }
        }
        setContentView(root);
    }
}
