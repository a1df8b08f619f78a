// Stand-in for the SDK's blocked-breeds setting page: the breeds (code letters, comma separated) hidden from futures
// lists, stored in the "MySettingConfig" preferences.
package com.galrero.pbmobile.settings;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.PbBaseActivity;

import java.util.Arrays;

public class PbQHBlockBreedsActivity extends PbBaseActivity {
    public static final String KEY_BLOCKED = "QH_BlockBreeds";

    public static boolean isContractBlocked(String exchContractID) {
        if (exchContractID == null) return false;
        String breed = exchContractID.replaceAll("[0-9].*$", "").toUpperCase();
        String blocked = PbPreferenceEngine.getInstance().getString("MySettingConfig", KEY_BLOCKED, "");
        return !breed.isEmpty() && Arrays.asList(blocked.toUpperCase().split(",")).contains(breed);
    }
}
