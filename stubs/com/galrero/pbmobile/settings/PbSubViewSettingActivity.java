// Stand-in for the SDK's sub-chart setting page: the number of sub charts, stored in the "MySettingConfig" preferences.
package com.galrero.pbmobile.settings;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.PbBaseActivity;

public class PbSubViewSettingActivity extends PbBaseActivity {
    public static String getSubViewNum() {
        return PbPreferenceEngine.getInstance().getString("MySettingConfig", "SubViewNum", "1");
    }
}
