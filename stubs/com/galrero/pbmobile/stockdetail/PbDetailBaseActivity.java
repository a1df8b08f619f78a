// Stand-in for the SDK's detail-activity base: keeps the fragment on show in mCurrentFragment (the tree reads it by reflection).
package com.galrero.pbmobile.stockdetail;

import androidx.fragment.app.Fragment;

import com.galrero.pbmobile.PbBaseActivity;

public class PbDetailBaseActivity extends PbBaseActivity {
    protected Fragment mCurrentFragment;

    protected void showFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        mCurrentFragment = fragment;
    }
}
