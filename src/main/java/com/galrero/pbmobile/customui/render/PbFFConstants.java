/*
 * Collects the chart module's shared values as static members: touch-mode and session codes, sizes
 * converted from dp or read from dimension resources on each call, stroke widths, and theme colors
 * looked up by id in PbThemeManager whenever a getter runs, so a theme switch shows in the next
 * call. Some getters derive their value: the sub-chart count is read from settings and clamped,
 * and the default number of K bars per screen is rounded up to a multiple of 100. A few fields are
 * public and non-final, so any code can change them for every reader.
 */
package com.galrero.pbmobile.customui.render;

import android.content.Context;

import com.galrero.commutils.strbuf.PbSTD;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.settings.PbSubViewSettingActivity;
import com.galrero.pbmobile.stockdetail.util.PbContractDetailUtil;
import com.galrero.pbmobile.utils.PbDisplayUtils;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

/**
 * 图表相关常量
 */

public class PbFFConstants {
    /**
     * Touch-mode codes; INIT is -1 so it cannot equal any of the active modes.
     */
    public static final int TOUCH_MODE_INIT = -1;
    public static final int TOUCH_MODE_ZOOM = 1;
    public static final int TOUCH_MODE_LONG_PRESS = 2;
    public static final int TOUCH_MODE_SCROLL = 3;

    /**
     * Public and non-final: a change here is seen by every reader.
     */
    public static int index_kline_scale_rate = 100;

    public static final int MAX_PORTRAIT_TITLE_NUM = 12;

    /**
     * Kept in dp; no conversion to pixels happens here.
     */
    public static final float PB_LOUPE_FRAME_ELEVATION_DP = 8;
    /**
     * Session codes; NIGHT_AND_DAY is 0 and is what getDefaultNightMode returns.
     */
    public static final int DAY_ONLY = 1;//仅白天
    public static final int NIGHT_ONLY = 2;//仅夜盘
    public static final int NIGHT_AND_DAY = 0;//日夜盘都有

    /**
     * Public and non-final like index_kline_scale_rate.
     */
    public static int LINE_TRADE_DISTANCE = 100;

    /**
     * 浮点数精度
     */
    public static float min_valid_value = 0.000001f;

    public static final int STATE_INIT_RANGE = 0;
    public static final int STATE_UP_RANGE = 54;
    public static final int STATE_DOWN_RANGE = 55;

    /**
     * 交互点样式(图标宽度（dp）)
     */
    public static int getIconWidthDP() {
        return 56;
    }

    /**
     * 主图、副图比例
     */
    public static float getMainSubViewHeightRatio() {
        // A fixed 3.1, not read from settings.
        return 3.1f;
    }

    /**
     * 副图个数（业务设置）
     */
    public static int getSubViewNum()
    {
        // The setting string is parsed and clamped to [getMinSubViewNum, getMaxSubViewNum], so "5"
        // gives 3 and "-1" gives 0; getDefaultSubViewNum is not applied here.
        int subViewNum = PbSTD.StringToInt(PbSubViewSettingActivity.getSubViewNum());

        return Math.max(getMinSubViewNum(),
                Math.min(subViewNum, getMaxSubViewNum()));
    }

    /**
     * 默认副图个数
     */
    public static int getDefaultSubViewNum()
    {
        // Not consulted by getSubViewNum, which relies on the clamp alone.
        return 2;
    }

    /**
     * 最小副图个数
     */
    public static int getMinSubViewNum()
    {
        // Lower bound of the clamp in getSubViewNum.
        return 0;
    }

    /**
     * 最大副图个数
     */
    public static int getMaxSubViewNum()
    {
        // Upper bound of the clamp in getSubViewNum.
        return 3;
    }

    /**
     * 交互虚线和T+D面板上标的文字的间距
     */
    public static int getPinDistance(Context context) {
        // The pixel result depends on the density of the given context.
        return PbDisplayUtils.dp2px(context, 20);
    }

    public static int getTitleAreaPadding(Context context) {
        return PbDisplayUtils.dp2px(context, 10);
    }

    public static int getVerticalMargin(Context context) {
        // Zero for every context; the parameter is not read.
        return 0;
    }

    public static int getHorizontalMargin(Context context) {
        // getDimension yields pixels as a float, and the cast drops the fraction, e.g. 12.75
        // becomes 12.
        return (int) context.getResources().getDimension(R.dimen.pb_detail_landscape_trend_kline_padding);
    }

    public static int getVerticalMinFlingDistance() {
        // Uses the global application context rather than a passed one, so it can be called
        // without a view.
        return PbViewTools.dip2px(PbGlobalData.getInstance().getContext(), 70);
    }

    public static int getVerticalMinScrollDistance() {
        return PbViewTools.dip2px(PbGlobalData.getInstance().getContext(), 80);
    }

    public static int getMinMoveDistanceY(Context context) {
        return PbViewTools.dip2px(context, 10.0f);
    }

    public static int getTJDFontSize(Context context){
        // Same resource as getSmallFont, truncated to an int.
        return (int)context.getResources().getDimension(R.dimen.pb_font_17);
    }

    public static int getIndexTitlePadding(Context context) {
        return PbViewTools.dip2px(context, 5.0f);
    }

    /**
     * 默认每屏K线个数
     */
    public static int getDefaultKNumInAScreen() {
        Context context = PbGlobalData.getInstance().getContext();
        float defaultKLineWidth = PbContractDetailUtil.getKLineWidthAfterScale(context);
        // Divides screen width by the scaled bar width, then rounds up to the next hundred: 1080
        // px over 6 px is 180, 180/100 is 1, plus 1 gives 200; an exact 200 still gives 300, so
        // the result is always at least 100.
        return ((int) (PbDisplayUtils.getScreenWidth(context) / defaultKLineWidth) / 100 + 1) * 100;
    }

    public static int getDefaultMultiKlineGear(){
        return 2;
    }

    public static int getDefaultNightMode()
    {
        return NIGHT_AND_DAY;
    }

    /**
     * 默认K线宽度
     */
    public static float getDefaultKlineWidth(Context context)
    {
        // Returns fractional pixels, unlike the int dp helpers.
        return PbViewTools.dip2pxF(context, 6f);
    }

    public static float getDefaultMultiKlineWidth(Context context)
    {
        return PbViewTools.dip2pxF(context, 5f);
    }

    public static float getLineTradeTouchDistance(Context context) {
        return PbViewTools.dip2pxF(context, 36);
    }

    /**
     * A plain 1 with no dp conversion, while the maximum below is 15 dp converted to pixels.
     */
    public static int getMinKlineWidth(){
        return 1;
    }

    /**
     * 最大K线宽度
     */
    public static int getMaxKlineWidth(){
        // Converted without a context argument.
        return PbViewTools.dip2px(15);
    }

    /**
     * 放大镜显示K线的宽度
     */
    public static float getMagnifierKLineItemWidth(Context context) {
        // 15 dp per bar in the magnifier, against 2 dp per trend point below.
        return PbViewTools.dip2pxF(context, 15 );
    }

    public static float getMagnifierTrendItemWidth(Context context) {
        return PbViewTools.dip2pxF(context, 2 );
    }

    public static int getLoupeTouchPointPadding(Context context) {
        return PbViewTools.dip2px(context, 50);
    }

    public static float getFont(Context context) {
        // getFont and getCountFont read the same pb_font_15 resource, and getSmallFont reads
        // pb_font_17 like getTJDFontSize; all return unrounded pixels.
        return context.getResources().getDimension(R.dimen.pb_font_15);
    }

    public static float getSmallFont(Context context) {
        return context.getResources().getDimension(R.dimen.pb_font_17);
    }

    public static float getSmallCountFont(Context context) {
        return context.getResources().getDimension(R.dimen.pb_font_14);
    }

    public static float getCountFont(Context context) {
        return context.getResources().getDimension(R.dimen.pb_font_15);
    }

    public static float getLandFont(Context context) {
        return context.getResources().getDimension(R.dimen.pb_font_18);
    }

    /**
     * Interface fields are implicitly public static final, so these act as grouped constants.
     */
    public interface STROKE_WIDTH {
        float VOLUME = 0.5f;
        float VOLUME_LAND = 1f;
        float K_CANDLE = 1.0f;
        float DASH_LINE = 0.5f;
        float INDEX = 0.7f;
        float TREND_CURVE = 0.7f;
        float MAGNIFIER_CURVE = 2f;
        float CURVE = 0.7f;
        float BACKGROUND_BORDER = 0.7f;
        float TEXT = 0.3f;
        float RULE = 0.8f;
        float LOUPE_BORDER = 1f;
        float COLOR_DOT = 1f;
    }

    public static boolean isDayCycle(int period) {
        // True only for these five period codes; every other code counts as not a day cycle.
        return period == 0
            || period == 5
            || period == 6
            || period == 14
            || period == 15;
    }

    // 颜色相关

    public static int getTrendVolumeColor1(){
        // Each call asks PbThemeManager again, so the current theme's color is returned.
        return PbThemeManager.getInstance().getColorById("c_25_4");
    }

    public static int getTrendVolumeColor2(){
        return PbThemeManager.getInstance().getColorById("c_25_5");
    }

    public static int getTrendVolumeColor3(){
        return PbThemeManager.getInstance().getColorById("c_25_6");
    }

    public static int getTrendCCLColor(){
        return PbThemeManager.getInstance().getColorById("c_25_7");
    }

    public static int getTrendCurveColor() {
        return PbThemeManager.getInstance().getColorById("c_25_1");
    }

    public static int getStockTrendCurveColor() {
        return PbThemeManager.getInstance().getColorById("c_25_18");
    }

    public static int getTrendAverageCurveColor() {
        return PbThemeManager.getInstance().getColorById("c_25_2");
    }

    public static int getTrendFillColor() {
        return PbThemeManager.getInstance().getColorById("c_25_3");
    }

    public static int getBaseKlineColor() {
        return PbThemeManager.getInstance().getColorById("c_25_10");
    }

    public static int getBackgroundBorderColor(){
        return PbThemeManager.getInstance().getColorById("c_24_9");
    }

    public static int getBaseLineColor(){
        return PbThemeManager.getInstance().getColorById("c_24_10");
    }

    // 涨跌幅分割线
    public static int getBaseCenterLineColor(){
        return PbThemeManager.getInstance().getColorById("c_24_8");
    }

    // 涨跌幅中间文字
    public static int getZDCenterTextColor(){
        return PbThemeManager.getInstance().getColorById("c_21_1");
    }

    public static int getZDTextColor(){
        return PbThemeManager.getInstance().getColorById("c_21_2");
    }

    public static int getTJDBuyRectColor(){
        return PbThemeManager.getInstance().getColorById("c_24_19");
    }

    public static int getTJDSellRectColor(){
        return PbThemeManager.getInstance().getColorById("c_24_20");
    }

    public static int getTJDOffsetRectColor(){
        return PbThemeManager.getInstance().getColorById("c_24_18");
    }

    public static int getTJDCircleColor() {
        return PbThemeManager.getInstance().getColorById("c_24_17");
    }

    // K线阳线颜色
    public static int getYangCandleColor(){
        return PbThemeManager.getInstance().getColorById("c_25_8");
    }

    public static int getYinCandleColor(){
        return PbThemeManager.getInstance().getColorById("c_25_9");
    }

    public static int getRuleLineColor() {
        return PbThemeManager.getInstance().getColorById("c_24_15");
    }

    public static int getRuleTextColor() {
        return PbThemeManager.getInstance().getColorById("c_21_9");
    }

    public static int getRuleRectBGColor() {
        // Same id as getTJDCircleColor.
        return PbThemeManager.getInstance().getColorById("c_24_17");
    }

    /**
     * 指标标题颜色
     */
    public static int getIndexTitleColor() {
        // Same id as getZDCenterTextColor and getTitleDigestColor.
        return PbThemeManager.getInstance().getColorById("c_21_1");
    }

    public static int getDividerPriceColor() {
        return PbThemeManager.getInstance().getColorById("c_21_2");
    }

    public static int getTitleDigestColor() {
        return PbThemeManager.getInstance().getColorById("c_21_1");
    }

    public static int getTitleParamsColor() {
        // Delegates to the digest color, so it follows any change there.
        return getTitleDigestColor();
    }

    public static int[] getTitleColors() {
        // Two leading digest colors followed by the nine curve colors, 11 in total; getCurveColors
        // builds a new array on each call, so its nine lookups run twice here.
        int[] colors = new int[2 + getCurveColors().length];
        colors[0] = getTitleDigestColor();
        colors[1] = colors[0];

        int[] curveColors = getCurveColors();
        System.arraycopy(curveColors, 0, colors, 2, curveColors.length);

        return colors;
    }

    public static int[] getCurveColors() {

        // Nine colors in fixed order, with c_25_36 after c_25_17; the first uses the same id as
        // getBaseKlineColor.
        return new int[] {
                PbThemeManager.getInstance().getColorById("c_25_10")
                ,PbThemeManager.getInstance().getColorById("c_25_11")
                ,PbThemeManager.getInstance().getColorById("c_25_12")
                ,PbThemeManager.getInstance().getColorById("c_25_13")
                ,PbThemeManager.getInstance().getColorById("c_25_14")
                ,PbThemeManager.getInstance().getColorById("c_25_15")
                ,PbThemeManager.getInstance().getColorById("c_25_16")
                ,PbThemeManager.getInstance().getColorById("c_25_17")
                ,PbThemeManager.getInstance().getColorById("c_25_36")
        };
    }

    public static int getCrossStarColor() {
        return PbThemeManager.getInstance().getColorById("c_5_23");
    }

    public static int getDayNightLineColor() {
        // Same id as getBaseLineColor and getLoupeBorderColor.
        return PbThemeManager.getInstance().getColorById("c_24_10");
    }

    public static int getDayNightCoverColor() {
        return PbThemeManager.getInstance().getColorById("c_24_14");
    }

    public static int getDayNightTextColor(){
        return PbThemeManager.getInstance().getColorById("c_21_2");
    }

    public static int getLoupeBorderColor() {
        return PbThemeManager.getInstance().getColorById("c_24_10");
    }

    public static int getLoupePriceBGColor() {
        return PbThemeManager.getInstance().getColorById("c_24_21");
    }

    /**
     * 横屏价线与成交图高度比例
     */
    public static float getLandMainSubHeightRation() {
        // A fixed ratio, separate from getMainSubViewHeightRatio.
        return 0.22f;
    }

    public static int getNightMarketStartTime() {
        return 19;
    }

    public static int getNightMarketEndTime() {
        return 7;
    }

    public static int getTitleNumInIndexSelectionRect(){
        return 5;
    }

}
