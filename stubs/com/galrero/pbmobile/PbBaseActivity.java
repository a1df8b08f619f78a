// Stand-in for the SDK's base activity: a FragmentActivity that owns the status-bar engine the tree reads by reflection.
package com.galrero.pbmobile;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galrero.pbmobile.systembartint.PbSystemBarEngine;

public class PbBaseActivity extends FragmentActivity {
    protected PbSystemBarEngine mSystemBarEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSystemBarEngine = new PbSystemBarEngine(this);
    }
}
