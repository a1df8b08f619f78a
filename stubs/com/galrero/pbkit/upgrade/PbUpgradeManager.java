// Stand-in for the SDK's resource/APK upgrade: there is no upgrade server here, so every check answers, on the main
// looper, that resources and app are current (state 1001, upgrade finished) with the installed version.
package com.galrero.pbkit.upgrade;

import android.os.Handler;
import android.os.Looper;

public class PbUpgradeManager {
    public static final int STATE_FINISH = 1001;
    private static final PbUpgradeManager INSTANCE = new PbUpgradeManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static class PbUpdateInfo {
        public boolean needUpgrade;
        public String downloadUrl = "";
    }

    public static PbUpgradeManager getInstance() {
        return INSTANCE;
    }

    public void startUpgrade(PbIUpgradeStateListener listener) {
        mMain.post(() -> listener.onUpgradeStateChanged(STATE_FINISH, "无需升级", new PbUpdateInfo(), false, 100));
    }
}
