// Stand-in for the SDK's stock-option config: the column titles of the T-quote board (handed out as a copy).
package com.galrero.pbkit.config.system;

import com.galrero.uimanager.data.PbMyTitleSetting;

import java.util.ArrayList;

public class PbStockOptionConfigBean {
    private static final PbStockOptionConfigBean INSTANCE = new PbStockOptionConfigBean();
    public final ArrayList<PbMyTitleSetting> mTitleSettingsDZ = new ArrayList<>();

    public static PbStockOptionConfigBean getInstance() {
        return INSTANCE;
    }

    public ArrayList<PbMyTitleSetting> getTitleSettingArray_DZ() {
        return new ArrayList<>(mTitleSettingsDZ);
    }
}
