// Stand-in for the SDK's upgrade listener: PbUpgradeManager reports the upgrade states to it.
package com.galrero.pbkit.upgrade;

public interface PbIUpgradeStateListener {
    void onStart();

    void onUpgradeStateChanged(int state, String stateDesc, PbUpgradeManager.PbUpdateInfo updateInfo, boolean jumpSystemManager, int progress);
}
