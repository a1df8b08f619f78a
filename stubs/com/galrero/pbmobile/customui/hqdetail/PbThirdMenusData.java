// Stands in for the SDK's PbThirdMenusData: a bottom-bar button read from PbDetailMenus.json, with its link and parameters.
package com.galrero.pbmobile.customui.hqdetail;

public class PbThirdMenusData extends PbHqBottomBtnData {
    public String resourceInAssets;
    public String url;
    public String pageId;
    public String paraCode;
    public String paraTheme;
    public String paraUser;
    public String keyForThemeBlack;
    public String keyForThemeWhite;

    public PbThirdMenusData(String icon, String title) { super(icon, title); }
}
