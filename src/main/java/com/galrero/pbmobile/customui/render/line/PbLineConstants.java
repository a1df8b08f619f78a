/*
 * Shared defaults and factories for line styling. They resolve theme colour ids to colours and
 * scale dp sizes to pixels. They map width and dash keys 1–5 to pixel widths and dash patterns,
 * and tag-position constants to display labels. Fresh `Paint`s come preset with the default style,
 * and `setInitPen` and `setPaintAttr` copy a `Pen`'s width, dash and colour onto pens and paints.
 * `initSetting` fills a `Setting`'s tag options and ratio lists by numeric type.
 */
package com.galrero.pbmobile.customui.render.line;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.SparseArray;

import com.galrero.pbmobile.customui.render.PbFFConstants;
import com.galrero.pbmobile.customui.render.line.data.Pen;
import com.galrero.pbmobile.customui.render.line.data.Setting;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;

public class PbLineConstants {
    /**
     * 畫線最少點數
     **/
    public static int Poly_Line_Point_Least = 3;

    /**
     * These are theme colour ids resolved through PbThemeManager, not colour values. The default
     * is the second entry.
     */
    public static final String[] LINE_COLOR = new String[]{"c_25_22", "c_25_24", "c_25_26", "c_25_28", "c_25_30", "c_25_32", "c_25_34"};
    public static final String defLineColor = LINE_COLOR[1];

    /**
     * Integer division gives 51, about a fifth of full opacity.
     */
    public static final int defFillAlpha = 255 / 5;
    public static final int defDotAlpha = 255;

    static public int getInitColor() {
        return PbThemeManager.getInstance().getColorById(defLineColor);
    }

    /**
     * @return 繪製線中間點半徑
     */
    static public int getDrawDotRadius() {
        return PbViewTools.dip2px(5.0f);
    }

    /**
     * @return 鎖定線中間點半徑
     */
    static public int getLockedDotWidth() {
        return PbViewTools.dip2px(4.0f);
    }

    /**
     * @return 選中線中間點半徑
     */
    static public int getSelectedPointRadius() {
        return PbViewTools.dip2px(8.0f);
    }

    /**
     * @return touch事件檢測半徑
     */
    static public int getTouchRangeWidth() {
        // The touch radius for points (24dp) is larger than the one for line bodies (18dp).
        return PbViewTools.dip2px(18.0f);
    }

    /**
     * @return touch事件檢測點半徑
     */
    static public int getPointTouchRangeWidth() {
        return PbViewTools.dip2px(24.0f);
    }


    /***************************** 線寬屬性 ******************************/
    public static final int widthKey1 = 1, widthKey2 = 2, widthKey3 = 3, widthKey4 = 4, widthKey5 = 5;
    public static final int defLineWidthKey = widthKey2;

    /**
     * Pixel widths are computed once, when the class loads, from the dp sizes.
     */
    public static final float widthValue1 = PbViewTools.dip2px(0.7f);
    public static final float widthValue2 = PbViewTools.dip2px(1.0f);
    public static final float widthValue3 = PbViewTools.dip2px(1.5f);
    public static final float widthValue4 = PbViewTools.dip2px(2.0f);
    public static final float widthValue5 = PbViewTools.dip2px(2.5f);

    public static final SparseArray<Float> lineWidthPxArray = new SparseArray<Float>() {
        {
            put(widthKey1, widthValue1);
            put(widthKey2, widthValue2);
            put(widthKey3, widthValue3);
            put(widthKey4, widthValue4);
            put(widthKey5, widthValue5);
        }
    };

    /**
     * The default width is key 2, i.e. 1dp. It is also the unit for every dash pattern below.
     */
    public static final float defLineWidthPx = lineWidthPxArray.get(widthKey2).floatValue();


    /***************************** 線段屬性 ******************************/
    public static final int dashKey1 = 1, dashKey2 = 2, dashKey3 = 3, dashKey4 = 4, dashKey5 = 5;
    public static final int defLineDashKey = dashKey1;

    public static final float unit = defLineWidthPx;
    /**
     * DashPathEffect alternates on and off lengths, so the zero gap in dashValue1 draws a solid
     * line.
     */
    public static final float dashValue1[] = {unit, 0};
    public static final float dashValue2[] = {unit, unit};
    public static final float dashValue3[] = {3 * unit, unit};
    /**
     * One long dash of 3 units, then a short dash of 1 unit, with 1-unit gaps after each.
     */
    public static final float dashValue4[] = {3 * unit, unit, unit, unit};
    public static final float dashValue5[] = {4 * unit, unit, unit, unit, unit, unit};

    public static final SparseArray<float[]> lineDashArray = new SparseArray<float[]>() {
        {
            put(dashKey1, dashValue1);
            put(dashKey2, dashValue2);
            put(dashKey3, dashValue3);
            put(dashKey4, dashValue4);
            put(dashKey5, dashValue5);
        }
    };


    /**
     * The default dash key 1 is the solid pattern. This is the same array object stored in
     * lineDashArray.
     */
    public static final float[] defLineDashPath = lineDashArray.get(defLineDashKey);

    public static final int pbLineHeightColumnForPortrait = 5;
    public static final int pbLineColorColumnForPortrait = 7;
    public static final int pbLineDashColumnForPortrait = 5;
    public static final int pbLineSeleColumnForPortrait = 5;

    public static final int pbLineHeightColumnForLandScape = 5;
    public static final int pbLineColorColumnForLandScape = 4;
    public static final int pbLineDashColumnForLandScape = 5;
    public static final int pbLineSeleColumnForLandScape = 10;



    /**
     * 標簽位置
     **/
    public static final int Tag_Show_Left = 1;  // 左侧
    public static final int Tag_Show_Right = 2; // 右侧
    public static final int Tag_Hide = 3;  // 隐藏
    public static final int Tag_Show = 4;  // 不用location的显示场景


    /**
     * Maps each Tag_* constant to the label text shown for it.
     */
    public static final SparseArray<String> tagLocateName = new SparseArray<String>() {
        {
            put(Tag_Show_Left, "左侧");
            put(Tag_Show_Right, "右侧");
            put(Tag_Hide, "隐藏");
            put(Tag_Show, "显示");
        }
    };

    static PathEffect guildEffect;

    static protected PathEffect getGuildEffects() {
        // The guide dash effect is created on the first call and then shared by every paint that
        // asks for it. It has equal 3dp dashes and gaps.
        if (guildEffect == null) {
            int len = PbViewTools.dip2px(3.0f);
            guildEffect = new DashPathEffect(new float[]{len, len, len, len}, 0);
        }
        return guildEffect;
    }

    static public Paint getInitPathPaint() {
        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(getInitColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(defLineWidthPx);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Same base stroke as getInitPathPaint, but dashed by the shared guide effect, without round
     * joins or dithering.
     */
    static public Paint getInitGuildPathPaint() {
        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(getInitColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(defLineWidthPx);
        paint.setAntiAlias(true);
        paint.setPathEffect(getGuildEffects());
        return paint;
    }

    /**
     * 控制点线颜色
     */
    static public Paint getInitControlDotsPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getInitColor());
        return paint;
    }

    /**
     * 文本标注等
     */
    static public Paint getInitTextPaint() {
        Paint paint = new Paint();
        paint.setColor(getInitColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(PbViewTools.dip2px(11.0f));
        return paint;
    }

    static public int getFontHeight(Context context) {
        // The font size from PbFFConstants is truncated to int before the height is measured.
        return PbViewTools.getFontHeight((int) PbFFConstants.getFont(context));
    }

    /**
     * 填充色
     */
    static public Paint getInitFillPaint() {
        Paint paint = new Paint();
        paint.setColor(getInitColor());
        paint.setAlpha(defFillAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }


    static public void setInitPen(Pen pen) {
        // pen.intervals is set to the shared default array itself. Pens must therefore treat it as
        // read-only, or every later default pen changes too.
        pen.LineStyle = 0;
        pen.LineWidth = defLineWidthPx;
        pen.lineWidthKey = defLineWidthKey;
        pen.themeColor = defLineColor;
        pen.intervals = defLineDashPath;
        pen.intervalsKey = defLineDashKey;
    }

    static public void setPaintAttr(Paint paint, Paint fillPaint, Paint controlPaint, Paint textPaint, Pen pen) {
        // Nothing is changed if paint or pen is null. A pen without intervals keeps whatever path
        // effect the paint already had.
        if (paint != null && pen != null) {
            int color = PbThemeManager.getInstance().getColorById(pen.themeColor);
            paint.setStrokeWidth((float)pen.LineWidth);
            if (pen.intervals != null) {
                paint.setPathEffect(new DashPathEffect(pen.intervals, 0));
            }
            paint.setColor(color);

            if (fillPaint != null) {
                fillPaint.setStyle(Paint.Style.FILL);
                // setColor also overwrites alpha, so the translucent fill alpha has to be set
                // after it.
                fillPaint.setColor(color);
                fillPaint.setAlpha(defFillAlpha);
            }

            if (controlPaint != null) {
                controlPaint.setColor(color);
            }

            if (textPaint != null) {
                textPaint.setColor(color);
            }
        }
    }

    public static float[] getWaveProportion() {
        // The same values as the Fibonacci ratios. A new array is returned on each call, so
        // callers may change it.
        return new float[]{0.382f, 0.500f, 0.618f, 1.000f, 1.382f, 1.500f, 1.618f, 2.000f};
    }

    public static String getHexString(int color) {
        // Masking each byte and OR-ing them back gives the colour unchanged. toHexString drops
        // leading zeros, so 0x0AFF0000 becomes "#aff0000" and 0 becomes "#0".
        int a = color & (0xff << 24);
        int r = color & (0xff << 16);
        int g = color & (0xff << 8);
        int b = color & (0xff << 0);
        int value = (a|r|g|b);
        return "#"+Integer.toHexString(value);
    }


    /**
     * 对某个虚线样式的长度进行放大
     * */
    public static float[] getEnlargeIntervals(int dashKey, double lineW) {
        // A key outside 1–5 gets null here, and the length read below throws NullPointerException.
        float[] intervals = lineDashArray.get(dashKey);
        // Widths above the default scale every dash and gap by lineW/defLineWidthPx. If the
        // default were 2px and lineW 4, key 3's {6,2} would become {12,4}.
        if (lineW > defLineWidthPx) {
            float[] result = new float[intervals.length];
            for (int i = 0; i < intervals.length; i++) {
                result[i] = (float) (intervals[i] * (lineW/defLineWidthPx));
            }
            return result;
        } else {
            // The clone keeps callers from writing into the shared preset.
            return intervals.clone();
        }
    }


    /**
     * 按照业务模板，配置Setting默认属性
    */
    public static void initSetting(Setting setting, int type) {
        // Types 11, 12 and 13 share the same title, right-side tag and three tag choices, and
        // differ only in ratio list. Type 14 offers two tag choices and leaves ratio untouched.
        // Any other type leaves setting unchanged.
        if (type == 11) {
            setting.tagTitle = "价格标注";
            setting.tagShow = Tag_Show_Right;
            setting.tagLocations = new int[]{PbLineConstants.Tag_Show_Left, PbLineConstants.Tag_Hide, PbLineConstants.Tag_Show_Right};
            setting.ratio = getRatioList(getDefGoldenRatio());
        } else if (type == 13) {
            setting.tagTitle = "价格标注";
            setting.tagShow = Tag_Show_Right;
            setting.tagLocations = new int[]{PbLineConstants.Tag_Show_Left, PbLineConstants.Tag_Hide, PbLineConstants.Tag_Show_Right};
            setting.ratio = getRatioList(getFibonacciRatios());
        } else if (type == 12) {
            setting.tagTitle = "价格标注";
            setting.tagShow = Tag_Show_Right;
            setting.tagLocations = new int[]{PbLineConstants.Tag_Show_Left, PbLineConstants.Tag_Hide, PbLineConstants.Tag_Show_Right};
            setting.ratio = getRatioList(getEighthRatios());
        } else if (type == 14) {
            setting.tagTitle = "下标";
            setting.tagLocations = new int[]{PbLineConstants.Tag_Show, PbLineConstants.Tag_Hide};
            setting.tagShow = Tag_Show;
        }
    }

    public static ArrayList<Setting.Ratio> getRatioList(float[] ratios) {
        ArrayList<Setting.Ratio> ratioArr = new ArrayList<>();
        for (float rat : ratios) {
            // Each ratio is created with the flag true.
            ratioArr.add(new Setting.Ratio(rat, true));
        }
        return ratioArr;
    }

    /**
     * 黄金分割线默认比例
     */
    public static float[] getDefGoldenRatio() {
        // Each call returns a new array, so callers can change it without affecting later
        // defaults.
        return new float[]{0.191f, 0.382f, 0.500f, 0.618f, 0.809f};
    }

    /**
     * 斐波那契线默认比例
     */
    private static float[] getFibonacciRatios() {
        return new float[]{0.382f, 0.500f, 0.618f, 1.000f, 1.382f, 1.500f, 1.618f, 2.000f};
    }

    /**
     * 八分线默认比例
     */
    private static float[] getEighthRatios() {
        return new float[]{0.000f, 0.125f, 0.250f, 0.500f, 0.750f, 0.875f, 1.000f};
    }
}
