// Stand-in for the SDK's first main screen, opened when startup ends: the PbBaseMainActivity layout (the status-bar
// and bottom-menu fields that the tree reads by reflection are declared in PbBaseMainActivity and PbBaseActivity),
// its content area holding the home page: the fragment class the app names in the manifest's meta-data HOME_FRAGMENT
// (the SDK's own PbHomeFragment when none is named).
package com.galrero.pbmobile.home;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class PbFirstMainActivity extends PbBaseMainActivity {
    public static final String HOME_FRAGMENT = "com.galrero.pbmobile.HOME_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        String name = null;
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) name = meta.getString(HOME_FRAGMENT);
        } catch (PackageManager.NameNotFoundException ignored) {
            // our own package is always there
        }
        Fragment home = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name != null ? name : PbHomeFragment.class.getName());
        getSupportFragmentManager().beginTransaction().add(mContentId, home, "home").commit();
    }
}
