// Stands in for the SDK's futures quick-order page (page 802301, registered by PbMobileApplication.init): a plain page
// showing the contract it was opened for (the extras PbQuickTradeManager sends).
package com.galrero.pbmobile.trade.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PbQuickTradeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView view = new TextView(this);
        view.setPadding(40, 40, 40, 40);
        view.setText("快捷下单\n" + intent.getStringExtra("name") + " " + intent.getStringExtra("code") + " (" + intent.getShortExtra("market", (short) 0) + ")");
        setContentView(view);
    }
}
