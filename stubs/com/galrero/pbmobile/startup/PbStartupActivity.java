// Stand-in for the SDK's startup screen: a splash built in code showing the progress label while
// PbStartupControllerImpl runs the startup steps; at the end it opens PbFirstMainActivity
// and finishes. First it hands the launch to install attribution (PbShareInstallSDKManager).
package com.galrero.pbmobile.startup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.galrero.pbkit.startup.PbStartupController;
import com.galrero.pbkit.startup.PbStartupControllerImpl;
import com.galrero.pbkit.startup.PbStartupUIListener;
import com.galrero.pbmobile.PbBaseActivity;
import com.galrero.pbmobile.home.PbFirstMainActivity;
import com.galrero.uimanager.data.PbShareInstallSDKManager;

public class PbStartupActivity extends PbBaseActivity {
    protected PbStartupController mStartupController;
    private TextView mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressView = new TextView(this);
        mProgressView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mProgressView.setPadding(0, 0, 0, 120);
        mProgressView.setBackgroundColor(Color.WHITE);
        setContentView(mProgressView);
        PbShareInstallSDKManager.processShareInstallInfo(this);
        mStartupController = new PbStartupControllerImpl();
        mStartupController.init(new PbStartupUIListener() {
            @Override
            public void onStartupProcess(PbStartupController.STARTUP_STATE state, int percent) {
                mProgressView.setText(state.getName() + " " + percent + "%");
            }

            @Override
            public void onStartupFinish() {
                if (isFinishing()) return;
                startActivity(new Intent(PbStartupActivity.this, PbFirstMainActivity.class));
                finish();
            }
        }, this);
        mStartupController.configStartupTaskAndStart(false);
    }

    @Override
    public void onBackPressed() {
        if (!mStartupController.onBackPressed()) super.onBackPressed();
    }
}
