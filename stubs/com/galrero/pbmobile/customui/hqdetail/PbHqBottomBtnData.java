// Stands in for the SDK's PbHqBottomBtnData: one button of the detail page's bottom bar (icon and title).
package com.galrero.pbmobile.customui.hqdetail;

public class PbHqBottomBtnData {
    public String icon;
    public String title;

    public PbHqBottomBtnData(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
