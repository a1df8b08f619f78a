// Stand-in for the SDK's k-line style setting page: the hollow/solid choice of rising and falling bars, per theme,
// stored in the "MySettingConfig" preferences (default: rising bars hollow, falling bars solid).
package com.galrero.pbmobile.settings;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.PbBaseActivity;

public class PbKLineStyleSettingActivity extends PbBaseActivity {
    public static final String PREF = "MySettingConfig";

    public static boolean isYangKlineStyleHollow(boolean isWhiteTheme) {
        return PbPreferenceEngine.getInstance().getBoolean(PREF, (isWhiteTheme ? "White" : "Black") + "_KLineYangHollow", true);
    }

    public static boolean isYingKlienStyleHollow(boolean isWhiteTheme) {
        return PbPreferenceEngine.getInstance().getBoolean(PREF, (isWhiteTheme ? "White" : "Black") + "_KLineYingHollow", false);
    }
}
