/*
 * Computes, for a list of K-line bars, upper and lower price bands (HH and LL), how many bars have
 * passed since the close crossed each band, a long, short or neutral status per bar, and the stop
 * levels tied to the last status change. It then paints these over the chart. getIndexData runs
 * first: it refreshes theme colors, then either recomputes everything in initData or patches only
 * the last bar in initDataNowDay, and returns LL and HH as the two index lines. zzDrawIndex reads
 * the same field arrays. Without the WAVEWINNER_STD permission it paints a hint image and records
 * its click area in rect; otherwise drawIndex draws one box per bar and fills kLineColor. Drawing
 * therefore depends on an earlier getIndexData call over the same bar list.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.PbMobileApplication;
import com.galrero.pbmobile.customui.render.PbFFConstants;
import com.galrero.pbmobile.customui.render.PbFFIndexView;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.ZZIndexFormulaFunc;
import com.galrero.uimanager.data.zzindex.ZZIndexManager;
import com.galrero.uimanager.data.zzindex.entity.ZZIndexHintImage;
import com.elrovex.base_lib.util.DoubleUtil;
import com.elrovex.base_lib.util.UIUtil;
import com.elrovex.zzindex.R;

import java.util.ArrayList;

public class YJJTIndex extends ZZBaseIndex {
    /**
     * Result returned by getIndexData, with LL at index 0 and HH at index 1; it holds the same
     * array references, not copies.
     */
    double[][] datas;
    double[] priceArr;
    @Override
    String getIndexID() {
        return "YJJT";
    }
    /**
     * Click area of the hint image; it stays empty until zzDrawIndex paints the hint and replaces
     * it.
     */
    Rect rect;
    @Override
    public Rect getClickMonitorDistrict() {
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }
    /**
     * Set only by zzDrawIndex when the permission is absent, and read by the click listener to get
     * the URL to open.
     */
    ZZIndexHintImage zzIndexHintImage;
    @Override
    public void clickMonitorDistrictListener() {
        ZZIndexManager.getInstance().openPermissions(zzIndexHintImage.getUrl());
    }
    /**
     * Window length for HH and LL, chosen from the period in initData.
     */
    int N =0;
    // 颜色组
    String theme = "";
    /**
     * Built by initColor in a fixed order: 0 long box, 1 short box, 2 long edge line, 3 short edge
     * line, 4 neutral candle, 5 hint background, 6 long candle, 7 short candle.
     */
    int[] colors;

    /**
     * Pixel sizes converted from dp on each full recalculation, so they are zero until the first
     * one runs.
     */
    int dpPx1 = 0;
    int dpPx2 = 0;


    /**
     * Per-bar series that are all sized to the bar count by initData; initDataNowDay writes only
     * their last slot.
     */
    double[] closePrice;
    double[] HH;
    double[] LL;
    int[] LONG;
    int[] SHORT;
    int[] STATUSArr;
    int[] STATUS1Arr;
    int[] SIGNAL;
    int[] LONGJZREF;
    int[] SHORTJZREF;
    double[] LONGJZ;
    double[] SHORTJZ;


    /**
     * Candle color per bar, written only for the bars that drawIndex visits.
     */
    private int[] kLineColor;
    @Override
    public int[] getkLineColor() {
        return kLineColor;
    }

    /**
     * Copy of the first bar's date, close, open and high, used by isRefreshData to detect a
     * changed data source.
     */
    private PbKLineRecord pbKLineRecord;

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> kEntities, int period) {
        // Colors are built on the first call and rebuilt whenever the current theme id differs
        // from the one cached in theme.
        if (colors == null) {
            initColor();
            theme = PbThemeManager.getInstance().getCurrentThemeId();
        } else {
            if ("".equals(theme)) {
                theme = PbThemeManager.getInstance().getCurrentThemeId();
            } else if (!theme.equals(PbThemeManager.getInstance().getCurrentThemeId())) {
                initColor();
                theme = PbThemeManager.getInstance().getCurrentThemeId();
            }
        }

        // A full pass sizes every array to the bar count; the patch path depends on that, because
        // it writes into arrays of the previous size.
        if (isRefreshData(kEntities)) {// 数据源变化时重新计算
            dpPx1 = UIUtil.INSTANCE.dipToPx(PbMobileApplication.getInstance(), 0.5f);
            dpPx2 = UIUtil.INSTANCE.dipToPx(PbMobileApplication.getInstance(), 1f);
            dpPx5 = UIUtil.INSTANCE.dipToPx(PbMobileApplication.getInstance(), 2.5f);
            dpPx8 = UIUtil.INSTANCE.dipToPx(PbMobileApplication.getInstance(), 4f);
            dpPx10 = UIUtil.INSTANCE.dipToPx(PbMobileApplication.getInstance(), 5f);

            // 重新刷新数据源
            if (kEntities.size() != 0) {
                // A fresh record is made, so later changes to the caller's first bar still show up
                // as a difference.
                pbKLineRecord = new PbKLineRecord();
                pbKLineRecord.date = kEntities.get(0).date;
                pbKLineRecord.close = kEntities.get(0).close;
                pbKLineRecord.open = kEntities.get(0).open;
                pbKLineRecord.high = kEntities.get(0).high;
            }

            // Rebuilt on every full pass, so colors left from an older bar list never carry over.
            kLineColor = new int[kEntities.size()];

            initData(kEntities, period);
        } else {
            initDataNowDay(kEntities);
        }


        datas = new double[2][];
        datas[0] = LL;
        datas[1] = HH;

        return datas;
    }


    /**
     * A full recalculation runs when there is no cached first bar, the list is empty, the first
     * bar's date, close or open differs from the cache, or the bar count changed. Any other change
     * is handled by recomputing only the last bar.
     */
    private boolean isRefreshData(ArrayList<PbKLineRecord> kEntities) {
        boolean res = pbKLineRecord == null || kEntities.size() == 0;
        // The first test short-circuits, so get(0) is never reached for an empty list, and
        // closePrice is non-null whenever pbKLineRecord is set.
        res = res || kEntities.get(0).date != pbKLineRecord.date;
        res = res || kEntities.get(0).close != pbKLineRecord.close;
        res = res || kEntities.get(0).open != pbKLineRecord.open;
        res = res || kEntities.size() != closePrice.length;
        return res;
    }

    /**
     * 实时行情处理
     */
    private void initDataNowDay(ArrayList<PbKLineRecord> kEntities) {
        // 只计算最后一根K线
        int i = kEntities.size() - 1;
        // The arrays are only resized by a full pass, which a changed bar count always runs. A
        // single bar has no cross, so the full pass's result stands.
        if (i >= closePrice.length || i < 1) {
            return;
        }
        int STATUS;
        // Only the close is refreshed here. HH and LL keep the values from the last full pass, and
        // the bar indexing below reads i - 1.
        closePrice[i] = kEntities.get(i).close;
        // An upward cross means the previous close was below the previous HH and the current close
        // is above the current HH; a cross restarts the count at 1, and anything else adds one bar
        // to it.
        if (closePrice[i] > HH[i]) {
            if (closePrice[i - 1] < HH[i - 1]) {// CROSS处理
                LONG[i] = 1;
            } else {
                LONG[i] = LONG[i - 1] + 1;
            }
        } else {
            LONG[i] = LONG[i - 1] + 1;
        }

        // This mirrors the long case: the close falling below LL after being above it restarts
        // SHORT at 1.
        if (LL[i] > closePrice[i]) {// CROSS处理
            if (LL[i - 1] < closePrice[i - 1]) {
                SHORT[i] = 1;// 新做空
            } else {
                SHORT[i] = SHORT[i - 1] + 1;
            }
        } else {
            SHORT[i] = SHORT[i - 1] + 1;
        }

        // The smaller count marks the more recent cross. For example, LONG 2 and SHORT 9 give 10
        // (long). This path has no zero check; the full pass maps a zero count to 1.
        if (LONG[i] < SHORT[i]) {
            STATUS = 10;// 多
        } else if (LONG[i] > SHORT[i]) {
            STATUS = 20;// 空
        } else {
            STATUS = 1;// 无
        }
        STATUSArr[i] = STATUS;


        // For neutral status SIGNAL[i] is not written here, so it keeps the value from the last
        // full pass. STATUS1Arr is also left unchanged.
        if (STATUS == 10 || STATUS == 20) {
            if (STATUSArr[i] == STATUSArr[i - 1]) {
                SIGNAL[i] = 0;
            } else {
                SIGNAL[i] = 1;
            }
        }

        // The offset resets to 0 on a fresh long signal; otherwise it grows by one. For example, a
        // previous value of 3 becomes 4, and LONGJZ[i] then reads LL[i - 4], the band at the bar
        // where the long status began.
        if (STATUS == 10 && SIGNAL[i] == 1) {
            LONGJZREF[i] = 0;
        } else {
            LONGJZREF[i] = LONGJZREF[i - 1] + 1;

        }

        LONGJZ[i] = LL[i - LONGJZREF[i]];

        if (STATUS == 20 && SIGNAL[i] == 1) {
            SHORTJZREF[i] = 0;
        } else {
            SHORTJZREF[i] = SHORTJZREF[i - 1] + 1;
        }

        // This is the short counterpart: it picks HH from the bar where the current short status
        // began.
        SHORTJZ[i] = HH[i - SHORTJZREF[i]];
    }

    private void initData(ArrayList<PbKLineRecord> kEntities, int period) {
        closePrice = new double[kEntities.size()];
        for (int i = 0; i < kEntities.size(); i++) {
            closePrice[i] = kEntities.get(i).close;
        }

        // Period codes 0, 5, 15, 6 and 14 use a 20-bar window; every other code uses 30.
        if (period == 0 || period == 5 || period == 15 || period == 6 || period == 14) {
            N = 20;
        } else {
            N = 30;
        }
        // HH and LL are computed over priceArr rather than the raw closes, while the cross tests
        // below compare the raw closes against those bands.
        priceArr = ZZIndexFormulaFunc.REF(this.closePrice, 1);
        HH = ZZIndexFormulaFunc.HHV(priceArr, N);
        LL = ZZIndexFormulaFunc.LLV(priceArr, N);
        LONG = ZZIndexFormulaFunc.BARSLAST_CROSS(this.closePrice, HH);
        SHORT = ZZIndexFormulaFunc.BARSLAST_CROSS(LL, this.closePrice);
        STATUSArr = new int[LONG.length];

        int STATUS;
        // A zero count from either cross series, or a tie, gives neutral (1). Otherwise the more
        // recent cross decides: LONG 3 and SHORT 7 give 10, LONG 7 and SHORT 3 give 20.
        for (int i = 0; i < LONG.length; i++) {
            if (LONG[i] == 0 || SHORT[i] == 0) {
                STATUS = 1;// 无
            } else if (LONG[i] < SHORT[i]) {
                STATUS = 10;// 多 LONG之跟向上
            } else if (LONG[i] > SHORT[i]) {
                STATUS = 20;// 空 SHORT之跟向下
            } else {
                STATUS = 1;// 无
            }
            STATUSArr[i] = STATUS;

        }
        // drawIndex picks the box side from STATUS1Arr, but it colors candles and places stars
        // from STATUSArr.
        STATUS1Arr = ZZIndexFormulaFunc.REFINT(this.STATUSArr, 1);


        // 做多点出现
        SIGNAL = ZZIndexFormulaFunc.ALTFILTER(this.STATUSArr, 10, 20);


        // 止损点
        LONGJZREF = ZZIndexFormulaFunc.BARSLAST(this.STATUSArr, this.SIGNAL, 10, 1);
        // Each bar's stop level is the band value found that many bars back, through the offsets
        // just computed.
        LONGJZ = ZZIndexFormulaFunc.REF1(LL, LONGJZREF);


        SHORTJZREF = ZZIndexFormulaFunc.BARSLAST(this.STATUSArr, this.SIGNAL, 20, 1);
        SHORTJZ = ZZIndexFormulaFunc.REF1(HH, SHORTJZREF);
    }

    float leftX;
    float topH, bottomH;
    int endIndex;

    float xxSize;
    float textSize; // K线范围文字
    private double maxPrice;
    private double minPrice;
    float dpPx8 = 0;
    int dpPx10 = 0;
    int dpPx5 = 0;
    /**
     * Kept in fields across bars and across draw calls, so the connector test compares each bar
     * against the box drawn just before it.
     */
    private int duoKong = 1;// 1多，2空
    private float lastDuoKong = 0;
    /**
     * Zero serves as "no previous box", so a box edge at pixel 0 also blocks a connector.
     */
    private float lastTopH = 0,lastBottomH = 0;
    String xxStr = "★";
    float xxWidth = 0;


    @Override
    public boolean zzDrawIndex(Canvas canvas, PbRenderView.PbDrawLimit drawLimitInfo, int start, int count, Paint mPaint, float KLineWidth, float KLineWidthBetween, float leftoffset, PbFFIndexView view) {
        mPaint.setStyle(Paint.Style.FILL);
        // Without this permission, no index data is drawn; only the hint image and its click area
        // are.
        if (!ZZIndexManager.getInstance().isExistPermissions("WAVEWINNER_STD")){
            int width1 = (drawLimitInfo.right - drawLimitInfo.left);
            // Height runs from the pixel of the maximum value to the pixel of the minimum value,
            // plus the top margin of the drawing area.
            int height1 = (drawLimitInfo.getYFromValue(drawLimitInfo.minValue) - drawLimitInfo.getYFromValue(drawLimitInfo.maxValue));
            height1 = (int) (height1+drawLimitInfo.top);
            zzIndexHintImage = ZZIndexManager.getInstance().getIndexHintImageUrl(true,view.isPortrait(), width1, height1);
            Bitmap bitmapByImageUrl = ZZIndexManager.getInstance().getBitmapByImageUrl(zzIndexHintImage.getImageUrl(), width1, height1,zzIndexHintImage.getH());
            // 提示图片缺失或无法解码时不绘制
            if (bitmapByImageUrl == null) {
                return false;
            }
            mPaint.setColor(colors[5]);
            canvas.drawRect(drawLimitInfo.left,0,drawLimitInfo.right,drawLimitInfo.getYFromValue(drawLimitInfo.minValue),mPaint);
            // The hint's click corners are given in the image's own size and are scaled to the
            // decoded bitmap. For example, an image width of 600 with a bitmap width of 300 gives
            // v1 0.5, so a left edge of 100 becomes 50.
            double v1 = (double) bitmapByImageUrl.getWidth() / zzIndexHintImage.getWidth();
            double v2 = (double) bitmapByImageUrl.getHeight() / zzIndexHintImage.getHeight();

            zzIndexHintImage.setLeftX((int) (v1* zzIndexHintImage.getLeftX()));
            zzIndexHintImage.setRightX((int) (v1* zzIndexHintImage.getRightX()));
            zzIndexHintImage.setLeftY((int) (v2* zzIndexHintImage.getLeftY()));
            zzIndexHintImage.setRightY((int) (v2* zzIndexHintImage.getRightY()));
            int drawXOffset,drawYOffset;
            // A bitmap that fills the full height is centered horizontally. For example, width1
            // 800 with a 600-pixel bitmap gives a 100-pixel offset, which is also added to the
            // click X values.
            if (bitmapByImageUrl.getHeight() == height1){
                drawXOffset = (width1 - bitmapByImageUrl.getWidth())/2;
                zzIndexHintImage.setLeftX(zzIndexHintImage.getLeftX()+drawXOffset);
                zzIndexHintImage.setRightX(zzIndexHintImage.getRightX()+drawXOffset);
                drawYOffset = 0;
                int left = drawXOffset;
                int top = 0;
                canvas.drawBitmap(bitmapByImageUrl, left, top,
                        mPaint);
            }else{
                // Otherwise the bitmap is centered vertically, and the click Y values are also
                // moved up by the top margin.
                drawYOffset = (height1 - bitmapByImageUrl.getHeight())/2;
                zzIndexHintImage.setLeftY(zzIndexHintImage.getLeftY()+drawYOffset-(int) drawLimitInfo.top);
                zzIndexHintImage.setRightY(zzIndexHintImage.getRightY()+drawYOffset-(int) drawLimitInfo.top);
                drawXOffset = 0;
                int left = drawXOffset;
                int top = drawYOffset;
                canvas.drawBitmap(bitmapByImageUrl, left, top,
                        mPaint);
            }
            rect = new Rect();
            rect.left = zzIndexHintImage.getLeftX();
            rect.top = zzIndexHintImage.getLeftY();
            rect.right = zzIndexHintImage.getRightX();
            rect.bottom = zzIndexHintImage.getRightY();
            // Returns false whenever the hint path runs, whether or not a bitmap was drawn, and
            // true only after drawIndex.
            return false;
        }

        drawIndex(canvas, drawLimitInfo, start, count, mPaint, KLineWidth, KLineWidthBetween, leftoffset);
        return true;
    }




    private void drawIndex(Canvas canvas, PbRenderView.PbDrawLimit drawLimitInfo, int start, int count,
                           Paint mPaint, float KLineWidth, float KLineWidthBetween, float leftoffset) {
        // Bars after start + count are not visited, so kLineColor is filled only inside the
        // visible range.
        endIndex = start + count;// 不显示未来值
        xxSize = PbMobileApplication.getInstance().getResources().getDimension(R.dimen.text_size_18);
        textSize = PbFFConstants.getFont(PbMobileApplication.getInstance());
        for (int i = start; i < endIndex; i++) {
            // The box follows the previous bar's status. Long boxes span LL to LONGJZ, and short
            // boxes span HH to SHORTJZ, with the larger value taken as the top.
            if (STATUS1Arr[i] != 1) {// 有值，且是多空
                if (STATUS1Arr[i] == 10) {// 多
                    duoKong = 1;// 多
                    mPaint.setColor(colors[0]);
                    if (LL[i] > LONGJZ[i]) {
                        maxPrice = LL[i];
                        minPrice = LONGJZ[i];
                    } else {
                        maxPrice = LONGJZ[i];
                        minPrice = LL[i];
                    }
                } else if (STATUS1Arr[i] == 20) { // 空

                    duoKong = 2;// 空
                    mPaint.setColor(colors[1]);
                    if (HH[i] > SHORTJZ[i]) {
                        maxPrice = HH[i];
                        minPrice = SHORTJZ[i];
                    } else {
                        maxPrice = SHORTJZ[i];
                        minPrice = HH[i];
                    }
                }

                // Clamping to the visible range keeps the box from running off the drawing area.
                if (maxPrice > drawLimitInfo.maxValue) {
                    maxPrice = drawLimitInfo.maxValue;
                }
                if (minPrice < drawLimitInfo.minValue) {
                    minPrice = drawLimitInfo.minValue;
                }

                topH = drawLimitInfo.getYFromValue(maxPrice);
                bottomH = drawLimitInfo.getYFromValue(minPrice);
                // A box less than one pixel tall is forced to exactly one pixel: it grows upward
                // for long, since screen y grows downward, and downward for short.
                if (Math.abs(bottomH - topH) < 1) {
                    bottomH = topH;
                    if (duoKong == 1) {
                        bottomH = topH - 1;
                    } else {
                        bottomH = topH + 1;
                    }
                }
                // Each bar takes one KLineWidth step from leftoffset. For example, i - start = 4
                // with width 10 gives leftoffset + 40.
                leftX = (float) (leftoffset + DoubleUtil.INSTANCE.multiplication((i - start),KLineWidth));


                canvas.drawRect(leftX, topH, leftX + KLineWidth,
                        bottomH, mPaint);// k线矩形


                // A status change on the previous bar moves the marker one bar to the left,
                // clamped at 0. This leftX stays shifted for the connector and label below.
                if (i - 1 >= 0 && SIGNAL[i - 1] == 1) {// 最上面小红线
                    leftX = leftX - KLineWidth;
                    if (leftX < 0) {
                        leftX = 0;
                    }
                    mPaint.setStrokeWidth(3f);
                    if (duoKong == 1) {// 多
                        mPaint.setColor(colors[2]);
                        // This line is KLineWidth times the 1 dp pixel size long, so it is wider
                        // than the plain edge line drawn in the other branch.
                        canvas.drawLine(leftX, topH - dpPx1, leftX + KLineWidth * dpPx2, topH - dpPx1, mPaint);
                    } else {// 空
                        mPaint.setColor(colors[3]);
                        canvas.drawLine(leftX, bottomH + dpPx1, leftX + KLineWidth * dpPx2, bottomH + dpPx1, mPaint);
                    }

                    mPaint.setTextSize(xxSize);// 画星号

                    xxWidth = mPaint.measureText(xxStr);

                    // The star follows the current bar's status: it sits just below LL for long
                    // and at HH for short, each clamped to the visible range.
                    if (STATUSArr[i] == 10) {// 多
                        double minValue = LL[i] < drawLimitInfo.minValue ? drawLimitInfo.minValue : LL[i];
                        float y = drawLimitInfo.getYFromValue(minValue);

                        canvas.drawText(xxStr, leftX - (xxWidth / 2 - KLineWidth / 2), y + xxSize - dpPx5, mPaint);
                    } else if (STATUSArr[i] == 20) {// 空
                        double maxValue = HH[i] > drawLimitInfo.maxValue ? drawLimitInfo.maxValue : HH[i];
                        float y = drawLimitInfo.getYFromValue(maxValue);
                        canvas.drawText(xxStr, leftX - (xxWidth / 2 - KLineWidth / 2), y - dpPx5, mPaint);
                    }
                } else {    //设置横线的宽度
                    mPaint.setStrokeWidth(3);
                    if (duoKong == 1) {// 多
                        mPaint.setColor(colors[2]);
                        canvas.drawLine(leftX, topH - dpPx1, leftX + KLineWidth,
                                topH - dpPx1, mPaint);
                    } else {// 空
                        mPaint.setColor(colors[3]);
                        canvas.drawLine(leftX, bottomH + dpPx1, leftX + KLineWidth,
                                bottomH + dpPx1, mPaint);
                    }
                }


                // 条形
                if (i - 1 >= 0 && STATUS1Arr[i - 1] != 1 && i != start && lastTopH != 0 && lastBottomH != 0 && lastDuoKong == duoKong) {
                    if (lastTopH > topH) {
                        canvas.drawLine(leftX, topH - dpPx1, leftX, lastTopH, mPaint);
                    }
                    if (lastBottomH < bottomH) {
                        canvas.drawLine(leftX, bottomH + dpPx2, leftX, lastBottomH, mPaint);
                    }
                }
                // These values are saved for every box drawn, including ones that did not draw a
                // connector.
                lastTopH = topH;
                lastBottomH = bottomH;
                lastDuoKong = duoKong;

                // 显示最后高点
                if (i == endIndex - 1) {// i后移
                    mPaint.setTextSize(textSize);
                    if (duoKong == 1) {// 多
                        canvas.drawText("" + LL[i] / 1000, leftX + KLineWidth,
                                topH + dpPx10, mPaint);
                    } else {// 空
                        canvas.drawText("" + HH[i] / 1000, leftX + KLineWidth,
                                bottomH + dpPx10, mPaint);
                    }
                }


            }

            // K线颜色
            if (STATUSArr[i] == 10) {
                // Candle colors use the current bar's status and are set even for bars where no
                // box is drawn.
                kLineColor[i] = colors[6];
            } else if (STATUSArr[i] == 20) {
                kLineColor[i] = colors[7];
            } else {
                kLineColor[i] = colors[4];
            }
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // This rebuilds colors right away, so the next draw picks up the new theme without waiting
        // for getIndexData to compare theme ids.
        initColor();
    }

    private void initColor() {
        // The array order is fixed, and the index positions used in drawing depend on it.
        colors = new int[]{
                PbThemeManager.getInstance().getColorById("c_zz_1"),
                PbThemeManager.getInstance().getColorById("c_zz_4"),
                PbThemeManager.getInstance().getColorById("c_zz_2"),
                PbThemeManager.getInstance().getColorById("c_zz_3"),
                PbThemeManager.getInstance().getColorById("c_zz_5"),
                PbThemeManager.getInstance().getColorById("c_zz_bg_1"),
                PbThemeManager.getInstance().getColorById("c_zz_yjjt_k1"),
                PbThemeManager.getInstance().getColorById("c_zz_yjjt_k2"),
        };
    }
}
