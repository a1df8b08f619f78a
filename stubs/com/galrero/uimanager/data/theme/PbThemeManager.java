// Stand-in for the SDK's theme manager: a white theme (a table of the colour ids the tree asks for) and a black one
// (the white table with its own values for some ids); a switch tells the registered listeners.
package com.galrero.uimanager.data.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.TextView;

import com.galrero.uimanager.data.PbGlobalData;

import java.util.HashMap;

public class PbThemeManager {
    private static final PbThemeManager sInstance = new PbThemeManager();
    private static final String TABLE =
            "c_1_2=#333333,c_1_6=#333333,c_1_7=#666666,c_1_8=#999999,c_1_15=#222222,c_2_1=#D9363E,c_4_13=#A0A0A0,"
            + "c_5_10=#E8372C,c_5_11=#1AAE52,c_5_18=#BBBBBB,c_5_23=#333333,c_6_5=#F5F5F5,c_6_6=#E5E5E5,"
            + "c_21_1=#333333,c_21_2=#999999,c_21_9=#FFFFFF,c_22_10=#FDEDED,c_22_11=#E8F7EE,c_22_23=#F5F5F5,"
            + "c_24_8=#D0D0D0,c_24_9=#E0E0E0,c_24_10=#E8E8E8,c_24_12=#FF8000,c_24_14=#0D000000,c_24_15=#3D7BF7,"
            + "c_24_17=#3D7BF7,c_24_18=#33FFA500,c_24_19=#33E8372C,c_24_20=#331AAE52,c_24_21=#3D7BF7,"
            + "c_25_1=#2A7FF5,c_25_2=#F5A623,c_25_3=#1A2A7FF5,c_25_4=#E8372C,c_25_5=#1AAE52,c_25_6=#999999,"
            + "c_25_7=#9B59B6,c_25_8=#E8372C,c_25_9=#1AAE52,c_25_10=#F5A623,c_25_11=#2A7FF5,c_25_12=#9B59B6,"
            + "c_25_13=#E84393,c_25_14=#00B894,c_25_15=#6C5CE7,c_25_16=#FDCB6E,c_25_17=#0984E3,c_25_18=#2A7FF5,"
            + "c_25_22=#E8372C,c_25_24=#F5A623,c_25_26=#FDCB6E,c_25_28=#1AAE52,c_25_30=#2A7FF5,c_25_32=#6C5CE7,"
            + "c_25_34=#333333,c_25_36=#636E72,c_zz_1=#E8372C,c_zz_2=#1AAE52,c_zz_3=#F5A623,c_zz_4=#2A7FF5,"
            + "c_zz_5=#9B59B6,c_zz_bg_1=#1AE8372C,c_zz_bg_2=#1A1AAE52,c_zz_yjjt_k1=#E8372C,c_zz_yjjt_k2=#1AAE52,"
            + "c_zz_yjbp_1=#E8372C,c_zz_yjbp_2=#1AAE52";
    private static final String BLACK = "c_1_7=#A0A4AA,c_4_13=#3A3D44,c_5_18=#44474E,c_21_1=#E0E0E0,c_24_12=#2A2D33,"
            + "c_zz_bg_1=#33E8372C,c_zz_bg_2=#331AAE52,c_zz_5=#C39BD3,"
            + "c_21_2=#8C8C8C,c_22_10=#A8302A,c_22_11=#16803F,c_22_23=#262626";
    private final HashMap<String, Integer> mColors = new HashMap<>();
    private final java.util.List<PbOnThemeChangedListener> mListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private String mThemeId = "Theme_White";

    private PbThemeManager() {
        load(TABLE);
    }

    private void load(String table) {
        for (String kv : table.split(",")) {
            String[] pair = kv.split("=");
            mColors.put(pair[0], Color.parseColor(pair[1]));
        }
    }

    /** "Theme_White" or "Theme_Black"; the listeners hear of a change */
    public void setCurrentThemeId(String themeId) {
        if (themeId.equals(mThemeId)) return;
        mThemeId = themeId;
        load(TABLE);
        if ("Theme_Black".equals(themeId)) load(BLACK);
        for (PbOnThemeChangedListener l : mListeners) l.onThemeChanged();
    }

    public void addThemeChangedListener(PbOnThemeChangedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeThemeChangedListener(PbOnThemeChangedListener listener) {
        mListeners.remove(listener);
    }

    public static PbThemeManager getInstance() {
        return sInstance;
    }

    public String getCurrentThemeId() {
        return mThemeId;
    }

    public boolean isWhiteTheme() {
        return "Theme_White".equals(mThemeId);
    }

    public int getColorById(String colorId) {
        Integer color = mColors.get(colorId);
        return color != null ? color : Color.BLACK;
    }

    public void setBackgroundColorByResIdWithPbColorId(View root, int resId, String colorId) {
        View v = root.findViewById(resId);
        if (v != null) v.setBackgroundColor(getColorById(colorId));
    }

    public void setTextColorByResIdWithPbColorId(View root, int resId, String colorId) {
        View v = root.findViewById(resId);
        if (v instanceof TextView) ((TextView) v).setTextColor(getColorById(colorId));
    }

    /** The drawable of that name when the app has one; otherwise a small drawn down-arrow icon. */
    public Bitmap getBitmapByResourceId(String name) {
        Context ctx = PbGlobalData.getInstance().getContext();
        int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        Bitmap bitmap = id != 0 ? BitmapFactory.decodeResource(ctx.getResources(), id) : null;
        if (bitmap != null) return bitmap;
        int size = (int) (8 * ctx.getResources().getDisplayMetrics().density);
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getColorById("c_21_2"));
        Path path = new Path();
        path.moveTo(0, size / 4f);
        path.lineTo(size, size / 4f);
        path.lineTo(size / 2f, size * 3 / 4f);
        path.close();
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
