// Stand-in for the SDK's detail-page settings: landscape sub-chart switch and k-line width kept in preferences, position tag icons.
package com.galrero.pbmobile.stockdetail.util;

import android.content.Context;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.customui.render.PbFFConstants;

public class PbContractDetailUtil {
    private static final String PREF = "com.galrero.preference.application";
    private static final String KEY_LAND_SUB = "landscape_subview_show";
    private static final String KEY_KLINE_WIDTH = "kline_width_after_scale";

    public static boolean isLandscapeSubViewShow() {
        return PbPreferenceEngine.getInstance().getBoolean(PREF, KEY_LAND_SUB, true);
    }

    public static void openLandscapeSubView() {
        PbPreferenceEngine.getInstance().saveBoolean(PREF, KEY_LAND_SUB, true);
    }

    public static void closeLandscapeSubView() {
        PbPreferenceEngine.getInstance().saveBoolean(PREF, KEY_LAND_SUB, false);
    }

    /** the k-line width the user zoomed to, the default width until then */
    public static float getKLineWidthAfterScale(Context context) {
        String saved = PbPreferenceEngine.getInstance().getString(PREF, KEY_KLINE_WIDTH, "");
        return saved.isEmpty() ? PbFFConstants.getDefaultKlineWidth(context) : Float.parseFloat(saved);
    }

    /** tag of a covered (保) option position */
    public static int getBaoIconResId() {
        return android.R.drawable.ic_lock_lock;
    }

    /** tag of an option (期) position */
    public static int getQiIconResId() {
        return android.R.drawable.ic_menu_recent_history;
    }
}
