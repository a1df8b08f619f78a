/*
 * Base for indexes that listen for theme changes, with defaults that subclasses override: an empty
 * ID that also serves as the name, a lazily created click area, an empty click handler and a null
 * K-line color set.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.graphics.Rect;

import com.galrero.uimanager.data.theme.PbOnThemeChangedListener;

public class ZZBaseIndex extends BaseIndexImpl implements PbOnThemeChangedListener {

    @Override
    String getIndexName() {
        return getIndexID();
    }

    public Rect getClickMonitorDistrict() {
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }


    Rect rect;

    //点击监控点位置的点击事件
    public void clickMonitorDistrictListener() {

    }


    String getIndexID() {
        return "";
    }

    @Override
    public void onThemeChanged() {

    }

    public int[] getkLineColor() {
        return null;
    }
}
