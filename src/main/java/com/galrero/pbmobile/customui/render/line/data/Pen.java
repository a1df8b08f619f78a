/*
 * Describes a drawing pen: its line style, pixel width, theme colour key and dash intervals, plus
 * the integer keys those values come from. Width and intervals are looked up from PbLineConstants
 * tables by lineWidthKey and intervalsKey, so the keys are what get stored and exchanged, and the
 * px values are rebuilt from them. savePenToSharePre and initPenFromSharePre keep the keys and
 * theme colour in preferences under a numeric suffix. getPenAttrJson and parsePenAttrJson carry
 * the same keys as JSON. The suffix constructor loads table defaults first and then overlays any
 * saved values, so fields that were never saved keep their defaults.
 */
package com.galrero.pbmobile.customui.render.line.data;

import android.text.TextUtils;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.customui.render.line.PbLineConstants;
import com.galrero.uimanager.data.theme.PbThemeManager;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

/**
 * 画笔
 */
public class Pen implements Cloneable {

    // Pen 配置类的标识tag
    private static final String TAG = "Pen";

    /**
     * Pixel width; parsing and loading overwrite it with lineWidthPxArray[lineWidthKey], so it
     * should match that key.
     */
    public double     LineWidth;          //线宽
    public int LineStyle;             //线型

    public int lineWidthKey;            // LineWidth 在 PbLineConstants.lineWidthPxArray 中的 索引
    public String themeColor;           // 主题色的key
    /**
     * Built by getEnlargeIntervals from intervalsKey and the current LineWidth, so it must be
     * recomputed whenever the width changes.
     */
    public float[] intervals;          // 虚线点间距
    public int intervalsKey;              // intervals 对应的键
    /**
     * Neither setAttr overload nor clone copies this field, and getPenAttrJson writes the
     * theme-resolved colour rather than this value.
     */
    public long color; // 颜色


    /**
     * @param keySuffix 配置键的后缀，用于读取保存的配置
     */
    public Pen(int keySuffix) {
        // Defaults must come first: initPenFromSharePre only overwrites fields whose saved string
        // is present, so anything absent stays at the value set here.
        PbLineConstants.setInitPen(this);
        initPenFromSharePre(keySuffix);
    }

    /**
     * Leaves every field at zero or null, including themeColor and intervals.
     */
    public Pen() {
    }

    /**
     * 构建线配置信息
     *
     * @param lineStyle 线型
     * @param lineWidth 线宽 px
     * @param themeColor 线颜色
     * @param intervals 点间距 px
     */
    public Pen(int lineStyle, int widthKey, float lineWidth, String themeColor, int intervalsKey, float[] intervals) {
        // The intervals array is stored by reference, so later edits to the caller's array show up
        // in this pen.
        setAttr(lineStyle, widthKey, lineWidth, themeColor, intervalsKey, intervals);
    }

    /**
     *
     * JSONArray:= [
     *   {"Caption":"line", "Id":"Line", "Option":1,
     *   "Pen":{"Color":0,"LineStyle":0,"LineWidth":0,"themeColor":"","lineWidthKey":0,"intervalsKey":0}
     *   }
     * ]
     *
     *
     * @return 画线工具配置属性的 Json
     */
    public JSONArray getPenAttrJson() {
        // Always returns a one-element array with fixed Caption, Id and Option, which is the shape
        // parsePenAttrJson reads back.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Caption", "line");
        jsonObject.put("Id", "Line");
        jsonObject.put("Option", 1);

        JSONObject penJson = new JSONObject();
        // Color is resolved from themeColor through the theme manager at call time, so it follows
        // the active theme.
        penJson.put("Color", PbThemeManager.getInstance().getColorById(themeColor));
        penJson.put("LineStyle", LineStyle);
        penJson.put("LineWidth", LineWidth);
        penJson.put("themeColor", themeColor);
        penJson.put("lineWidthKey", lineWidthKey);
        penJson.put("intervalsKey", intervalsKey);
        jsonObject.put("Pen", penJson);

        jsonArray.add(jsonObject);
        return jsonArray;
    }

    /**
     * 解析 线配置属性的 Json
     *
     * @param jsonArray 线配置属性的 Json
     */
    public void parsePenAttrJson(JSONArray jsonArray) {
        // Null or empty input leaves the pen unchanged.
        if (jsonArray == null || jsonArray.isEmpty()) return;
        // Each entry overwrites the same fields, so with several entries the last non-null one
        // wins.
        for (Object obj : jsonArray) {
            JSONObject jsonObject = (JSONObject) obj;
            if (jsonObject == null) continue;
            // Each entry must hold a Pen object, and LineStyle, lineWidthKey and intervalsKey must
            // be integer-typed, because the (int) casts unbox an Integer.
            JSONObject penJson = (JSONObject) jsonObject.get("Pen");
            LineStyle = (int) penJson.get("LineStyle");
            themeColor = penJson.getAsString("themeColor");
            lineWidthKey = (int) penJson.get("lineWidthKey");
            // Any LineWidth in the JSON is ignored; the width is rebuilt from lineWidthKey, which
            // must be a valid index into lineWidthPxArray.
            LineWidth = PbLineConstants.lineWidthPxArray.get(lineWidthKey).floatValue();//px
            intervalsKey = (int) penJson.get("intervalsKey");
            // Runs after LineWidth is set so that the dash spacing is scaled to the newly parsed
            // width.
            intervals = PbLineConstants.getEnlargeIntervals(intervalsKey, LineWidth);
        }
    }

    @Override
    public String toString() {
        // Writes every numeric field as a string except Color, and includes intervals only when
        // the array is non-null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LineStyle", String.valueOf(LineStyle));
        jsonObject.put("LineWidth", String.valueOf(LineWidth));
        jsonObject.put("Color", color);
        jsonObject.put("themeColor", themeColor);
        jsonObject.put("lineWidthKey", String.valueOf(lineWidthKey));
        jsonObject.put("intervalsKey", String.valueOf(intervalsKey));
        if (intervals != null) {
            JSONArray json = new JSONArray();
            for (float value : intervals) {
                json.add(value);
            }
            jsonObject.put("intervals", json);
        }
        return jsonObject.toJSONString();
    }

    /**
     * 属性设置函数
     *
     * @param pen
     */
    public void setAttr(Pen pen) {
        // Copies six fields but not color; the intervals array is shared with the source pen.
        this.LineStyle = pen.LineStyle;
        this.LineWidth = pen.LineWidth;
        this.lineWidthKey = pen.lineWidthKey;
        this.themeColor = pen.themeColor;
        this.intervals = pen.intervals;
        this.intervalsKey = pen.intervalsKey;
    }

    /**
     * 构建线配置信息
     *
     * @param lineStyle 线型
     * @param lineWidth 线宽 px
     * @param themeColor 线颜色
     * @param intervals 点间距 px
     */
    public void setAttr(int lineStyle, int lineWidthKey, float lineWidth, String themeColor, int intervalsKey, float[] intervals) {
        this.LineStyle = lineStyle;
        this.LineWidth = lineWidth;
        this.lineWidthKey = lineWidthKey;
        this.themeColor = themeColor;
        this.intervals = intervals;
        this.intervalsKey = intervalsKey;
    }

    @Override
    public Pen clone() {
        // Goes through the six-argument constructor, so color is reset to 0, LineWidth is narrowed
        // to float, and the intervals array is shared rather than copied.
        return new Pen(LineStyle, lineWidthKey, (float) LineWidth, themeColor, intervalsKey, intervals);
    }

    /**
     * 保存数据到共享首选项
     * @param keySuffix 配置键的后缀
     */
    public void savePenToSharePre(int keySuffix) {
        // Keys are prefix plus suffix, so keySuffix 3 gives "def_pen_width3". Only the keys and theme
        // colour are stored; width and intervals are rebuilt from the keys when loading.
        PbPreferenceEngine.getInstance().saveString("pref_name_hq_detail_draw_line_default", "def_pen_theme_color" + keySuffix, themeColor);
        PbPreferenceEngine.getInstance().saveString("pref_name_hq_detail_draw_line_default", "def_pen_width" + keySuffix, String.valueOf(lineWidthKey));
        PbPreferenceEngine.getInstance().saveString("pref_name_hq_detail_draw_line_default", "def_pen_intervals_key" + keySuffix, String.valueOf(intervalsKey));
        PbLog.d(TAG, "savePenToSharePre: ");
    }

    /**
     * 从共享首选项 获取配置数据
     * @param keySuffix 配置键的后缀
     */
    public void initPenFromSharePre(int keySuffix) {
        // An empty default marks a key that was never saved, which leaves the constructor's value
        // in place.
        String themeColor = PbPreferenceEngine.getInstance().getString("pref_name_hq_detail_draw_line_default", "def_pen_theme_color" + keySuffix, "");
        String lineWidthKey = PbPreferenceEngine.getInstance().getString("pref_name_hq_detail_draw_line_default", "def_pen_width" + keySuffix, "");
        String intervalsKey = PbPreferenceEngine.getInstance().getString("pref_name_hq_detail_draw_line_default", "def_pen_intervals_key" + keySuffix, "");
        if (!TextUtils.isEmpty(themeColor)) {
            this.themeColor = themeColor;
        }

        // isDigitsOnly rejects signs and letters, but a digit string too long for an int still
        // makes parseInt throw, and the key then falls back to defLineWidthKey.
        if (!TextUtils.isEmpty(lineWidthKey) && TextUtils.isDigitsOnly(lineWidthKey)) {
            try {
                this.lineWidthKey = Integer.parseInt(lineWidthKey);
            } catch (Exception e) {
                this.lineWidthKey = PbLineConstants.defLineWidthKey;//默认2
            }
            // The width is only recomputed when a width key was saved, and the key must lie inside
            // lineWidthPxArray.
            this.LineWidth = PbLineConstants.lineWidthPxArray.get(this.lineWidthKey).floatValue();//px
        }

        if (!TextUtils.isEmpty(intervalsKey) && TextUtils.isDigitsOnly(intervalsKey)) {
            try {
                this.intervalsKey = Integer.parseInt(intervalsKey);
            } catch (Exception e) {
                this.intervalsKey = PbLineConstants.defLineDashKey;//默认1
            }
            // Uses LineWidth as it stands now: the loaded width if one was saved, otherwise the
            // width already on the pen.
            this.intervals = PbLineConstants.getEnlargeIntervals(this.intervalsKey, LineWidth);
        }
    }
}
