// Stands in for the SDK's PbHqIndicatorData: supplies the cycle names and types that PbHqIndicatorLayout shows.
package com.galrero.pbmobile.customui.hqdetail;

import java.util.ArrayList;

public interface PbHqIndicatorData {
    ArrayList<String> initCommonTypeNames();

    ArrayList<Integer> initCommonTypes();

    ArrayList<Integer> initMoreTypes();

    ArrayList<String> initMoreTypeNames();
}
