// Stand-in for the SDK's detail-page data interface: tells chart helpers which contract is shown.
package com.galrero.pbmobile.customui.render;

import com.galrero.hqunit.data.PbCodeInfo;

public interface IPDetail {
    PbCodeInfo getCodeInfo();
}
