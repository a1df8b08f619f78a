// Stand-in for the SDK's k-line cycle setting page: started for a result with the cycle key ("WP" …); it shows the key
// and returns RESULT_OK when left.
package com.galrero.pbmobile.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galrero.pbmobile.PbBaseActivity;

public class PbQhCycleSettingActivity extends PbBaseActivity {
    public static final String EXTRA_KEY = "cycleKey";

    public static void startActForResult(Activity activity, String key, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PbQhCycleSettingActivity.class).putExtra(EXTRA_KEY, key), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText(getIntent().getStringExtra(EXTRA_KEY));
        setContentView(tv);
        setResult(RESULT_OK, getIntent());
    }
}
