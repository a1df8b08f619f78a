/*
 * Computes a banded price index from K-line records and draws it as two stacked rectangles per
 * bar. When the index permission is missing, it draws a hint image with a clickable area instead.
 * getIndexData uses isRefreshData to choose between a full rebuild in initData and a last-bar
 * refresh in initDataNowDay, then returns the LONG_UP, LONG_DN, BSMA and BS arrays; zzDrawIndex
 * later reads those same fields, plus closeArr, BLL and BSS, by bar index. Colors live in a
 * five-entry array that initColors builds and rebuilds on theme change. The hint branch stores the
 * click area in rect, which getClickMonitorDistrict returns and clickMonitorDistrictListener acts
 * on.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.customui.render.PbFFIndexView;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.ZZIndexFormulaFunc;
import com.galrero.uimanager.data.zzindex.ZZIndexManager;
import com.galrero.uimanager.data.zzindex.entity.ZZIndexHintImage;
import com.elrovex.base_lib.util.DoubleUtil;

import java.util.ArrayList;

/**
 * Wave band index "YJTP". Keeps one value per K-line record in parallel arrays. These are rebuilt
 * in full when the first record or the record count changes and otherwise updated only at the
 * last index.
 */
public class YJTPIndex extends ZZBaseIndex {


    /**
     * All arrays below are indexed by K-line record position and sized to the list of the last
     * full rebuild; AREF1 to AREF19 hold REF of typicalPrice with arguments 1 to 19.
     */
    double[] typicalPrice;//典型价格
    double[] AREF1;
    double[] AREF2;
    double[] AREF3;
    double[] AREF4;
    double[] AREF5;
    double[] AREF6;
    double[] AREF7;
    double[] AREF8;
    double[] AREF9;
    double[] AREF10;
    double[] AREF11;
    double[] AREF12;
    double[] AREF13;
    double[] AREF14;
    double[] AREF15;
    double[] AREF16;
    double[] AREF17;
    double[] AREF18;
    double[] AREF19;
    double[] BL;
    double[] BS;
    double[] BLMA;
    double[] BSMA;
    double[] BLL;
    double[] BSS;
    double[] LONG_UP;
    double[] LONG_DN;
    double[] cHHV;
    double[] cLLV;
    double[] cHHV_LLV;
    double[] WTH;
    /**
     * Five theme colors: 0 and 1 for the LONG band, chosen by close against BLL; 2 and 3 for the
     * BS and BSMA band, chosen by close against BSS; 4 for the hint background.
     */
    int[] colors;
    double[] closeArr;
    /**
     * Rebuilt on every getIndexData call; its four slots reference the field arrays themselves, so
     * in-place last-bar updates show through.
     */
    double[][] datas;

    /**
     * Snapshot of the first record's date, close, open and high, taken at each non-empty full
     * rebuild; isRefreshData compares only date, close and open.
     */
    private PbKLineRecord pbKLineRecord;
    /**
     * Theme id that colors was last built for; empty until the first getIndexData call.
     */
    String theme = "";

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> list, int targetViewType) {

        // Three cases: with no colors yet, it builds them and records the theme; an empty recorded
        // theme is only filled in; a differing theme rebuilds colors before recording the new id.
        if (colors == null) {
            theme = PbThemeManager.getInstance().getCurrentThemeId();
            initColors();
        } else if ("".equals(theme)) {
            theme = PbThemeManager.getInstance().getCurrentThemeId();
        } else if (!theme.equals(PbThemeManager.getInstance().getCurrentThemeId())) {
            initColors();
            theme = PbThemeManager.getInstance().getCurrentThemeId();
        }
        // A full rebuild runs when there is no snapshot, the list is empty, the first record's
        // date, close or open differ, or the record count changed. Otherwise only the last bar is
        // updated.
        if (isRefreshData(list)) {
            // An empty list keeps the previous snapshot, but initData then allocates zero-length
            // arrays, so the next non-empty call rebuilds again through the length check.
            if (list.size() != 0) {
                pbKLineRecord = new PbKLineRecord();
                pbKLineRecord.date = list.get(0).date;
                pbKLineRecord.close = list.get(0).close;
                pbKLineRecord.open = list.get(0).open;
                pbKLineRecord.high = list.get(0).high;
            }
            initData(list);
        } else {
            initDataNowDay(list);
        }

        datas = new double[4][];
        datas[0] = LONG_UP;
        datas[1] = LONG_DN;
        datas[2] = BSMA;
        datas[3] = BS;
        return datas;
    }

    private void initDataNowDay(ArrayList<PbKLineRecord> list) {
        int index = list.size() - 1;

        // Arrays keep the length of the last full rebuild, which a changed record count always
        // runs.
        if (index >= typicalPrice.length) {
            return;
        }

        // Typical price counts close three times: (3*close + low + open + high) / 6, then / 1000.
        // For close 10000, low 9800, open 9900 and high 10100, the sum is 59800, giving 9966.67
        // and then about 9.97, depending on divisionRounding with scale 2.
        typicalPrice[index] = DoubleUtil.INSTANCE.divisionRounding(DoubleUtil.INSTANCE.divisionRounding((list.get(index).close * 3 + list.get(index).low + list.get(index).open + list.get(index).high), 6.0, 2), 1000.0, 2);
        // closeArr uses the same 1/1000 scale, so it compares directly with the band values when
        // drawing.
        closeArr[index] = DoubleUtil.INSTANCE.divisionRounding(list.get(index).close, 1000.0, 2);

        // AREF1 to AREF19 are not recomputed here; the last bar reuses the values stored at the
        // last full rebuild, and only typicalPrice[index] is fresh.
        BL[index] = DoubleUtil.INSTANCE.divisionRounding(
                DoubleUtil.INSTANCE.multiplication(20.0, typicalPrice[index])
                        + DoubleUtil.INSTANCE.multiplication(19.0, AREF1[index])
                        + DoubleUtil.INSTANCE.multiplication(18.0, AREF2[index])
                        + DoubleUtil.INSTANCE.multiplication(17.0, AREF3[index])
                        + DoubleUtil.INSTANCE.multiplication(16.0, AREF4[index])
                        + DoubleUtil.INSTANCE.multiplication(15.0, AREF5[index])
                        + DoubleUtil.INSTANCE.multiplication(14.0, AREF6[index])
                        + DoubleUtil.INSTANCE.multiplication(13.0, AREF7[index])
                        + DoubleUtil.INSTANCE.multiplication(12.0, AREF8[index])
                        + DoubleUtil.INSTANCE.multiplication(11.0, AREF9[index])
                        + DoubleUtil.INSTANCE.multiplication(10.0, AREF10[index])
                        + DoubleUtil.INSTANCE.multiplication(9.0, AREF11[index])
                        + DoubleUtil.INSTANCE.multiplication(8.0, AREF12[index])
                        + DoubleUtil.INSTANCE.multiplication(7.0, AREF13[index])
                        + DoubleUtil.INSTANCE.multiplication(6.0, AREF14[index])
                        + DoubleUtil.INSTANCE.multiplication(5.0, AREF15[index])
                        + DoubleUtil.INSTANCE.multiplication(4.0, AREF16[index])
                        + DoubleUtil.INSTANCE.multiplication(3.0, AREF17[index])
                        + DoubleUtil.INSTANCE.multiplication(2.0, AREF18[index])
                        + AREF19[index]
                , 210.0, 2);

        // Same weighting as in initData, again mixing the fresh typicalPrice with the stored AREF
        // values.
        BS[index] = DoubleUtil.INSTANCE.divisionRounding(
                DoubleUtil.INSTANCE.multiplication(7.0, typicalPrice[index])
                        + DoubleUtil.INSTANCE.multiplication(6.0, AREF1[index])
                        + DoubleUtil.INSTANCE.multiplication(5.0, AREF2[index])
                        + DoubleUtil.INSTANCE.multiplication(4.0, AREF3[index])
                        + DoubleUtil.INSTANCE.multiplication(3.0, AREF4[index])
                        + DoubleUtil.INSTANCE.multiplication(2.0, AREF5[index])
                        + AREF6[index]
                , 28.0, 2);
        // The single-index MA calls use the same periods as initData's whole-array calls.
        BLMA[index] = ZZIndexFormulaFunc.MA(BL, index, 20);
        BSMA[index] = ZZIndexFormulaFunc.MA(BS, index, 7);
        BLL[index] = ZZIndexFormulaFunc.MA(typicalPrice, index, 80);
        BSS[index] = ZZIndexFormulaFunc.MA(typicalPrice, index, 30);

        // cHHV and cLLV are only widened by the new close, while cHHV_LLV and WTH keep their
        // rebuild values, so LONG_UP and LONG_DN move only with BLMA.
        if (closeArr[index] > cHHV[index]) {
            cHHV[index] = closeArr[index];
        }
        if (closeArr[index] < cLLV[index]) {
            cLLV[index] = closeArr[index];
        }
        LONG_UP[index] = BLMA[index] + WTH[index];
        LONG_DN[index] = BLMA[index] - WTH[index];


    }

    private void initData(ArrayList<PbKLineRecord> list) {
        // Every derived array is reallocated at list.size(), which is the length that
        // isRefreshData and initDataNowDay later check.
        typicalPrice = new double[list.size()];
        BL = new double[list.size()];
        BS = new double[list.size()];
        BLMA = new double[list.size()];
        BSMA = new double[list.size()];
        BLL = new double[list.size()];
        BSS = new double[list.size()];
        WTH = new double[list.size()];
        LONG_UP = new double[list.size()];
        LONG_DN = new double[list.size()];
        closeArr = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Same typical-price formula and scale as in initDataNowDay.
            typicalPrice[i] = DoubleUtil.INSTANCE.divisionRounding(DoubleUtil.INSTANCE.divisionRounding((list.get(i).close * 3 + list.get(i).low + list.get(i).open + list.get(i).high), 6.0, 2), 1000.0, 2);
            closeArr[i] = DoubleUtil.INSTANCE.divisionRounding(list.get(i).close, 1000.0, 2);
        }
        // Each REF call replaces the array; the loop below indexes them up to typicalPrice.length,
        // so each must be at least that long.
        AREF1 = ZZIndexFormulaFunc.REF(typicalPrice, 1);
        AREF2 = ZZIndexFormulaFunc.REF(typicalPrice, 2);
        AREF3 = ZZIndexFormulaFunc.REF(typicalPrice, 3);
        AREF4 = ZZIndexFormulaFunc.REF(typicalPrice, 4);
        AREF5 = ZZIndexFormulaFunc.REF(typicalPrice, 5);
        AREF6 = ZZIndexFormulaFunc.REF(typicalPrice, 6);
        AREF7 = ZZIndexFormulaFunc.REF(typicalPrice, 7);
        AREF8 = ZZIndexFormulaFunc.REF(typicalPrice, 8);
        AREF9 = ZZIndexFormulaFunc.REF(typicalPrice, 9);
        AREF10 = ZZIndexFormulaFunc.REF(typicalPrice, 10);
        AREF11 = ZZIndexFormulaFunc.REF(typicalPrice, 11);
        AREF12 = ZZIndexFormulaFunc.REF(typicalPrice, 12);
        AREF13 = ZZIndexFormulaFunc.REF(typicalPrice, 13);
        AREF14 = ZZIndexFormulaFunc.REF(typicalPrice, 14);
        AREF15 = ZZIndexFormulaFunc.REF(typicalPrice, 15);
        AREF16 = ZZIndexFormulaFunc.REF(typicalPrice, 16);
        AREF17 = ZZIndexFormulaFunc.REF(typicalPrice, 17);
        AREF18 = ZZIndexFormulaFunc.REF(typicalPrice, 18);
        AREF19 = ZZIndexFormulaFunc.REF(typicalPrice, 19);
        for (int i = 0; i < typicalPrice.length; i++) {

            // Weights 20 down to 1 sum to 210, so BL is a weighted mean: if typicalPrice and all
            // nineteen AREF values are 5.00, the sum is 1050 and BL is 5.00.
            BL[i] = DoubleUtil.INSTANCE.divisionRounding(
                    DoubleUtil.INSTANCE.multiplication(20.0, typicalPrice[i])
                            + DoubleUtil.INSTANCE.multiplication(19.0, AREF1[i])
                            + DoubleUtil.INSTANCE.multiplication(18.0, AREF2[i])
                            + DoubleUtil.INSTANCE.multiplication(17.0, AREF3[i])
                            + DoubleUtil.INSTANCE.multiplication(16.0, AREF4[i])
                            + DoubleUtil.INSTANCE.multiplication(15.0, AREF5[i])
                            + DoubleUtil.INSTANCE.multiplication(14.0, AREF6[i])
                            + DoubleUtil.INSTANCE.multiplication(13.0, AREF7[i])
                            + DoubleUtil.INSTANCE.multiplication(12.0, AREF8[i])
                            + DoubleUtil.INSTANCE.multiplication(11.0, AREF9[i])
                            + DoubleUtil.INSTANCE.multiplication(10.0, AREF10[i])
                            + DoubleUtil.INSTANCE.multiplication(9.0, AREF11[i])
                            + DoubleUtil.INSTANCE.multiplication(8.0, AREF12[i])
                            + DoubleUtil.INSTANCE.multiplication(7.0, AREF13[i])
                            + DoubleUtil.INSTANCE.multiplication(6.0, AREF14[i])
                            + DoubleUtil.INSTANCE.multiplication(5.0, AREF15[i])
                            + DoubleUtil.INSTANCE.multiplication(4.0, AREF16[i])
                            + DoubleUtil.INSTANCE.multiplication(3.0, AREF17[i])
                            + DoubleUtil.INSTANCE.multiplication(2.0, AREF18[i])
                            + AREF19[i]
                    , 210.0, 2);

            // Weights 7 down to 1 sum to 28, so equal inputs of 4.00 give 112 / 28 = 4.00.
            BS[i] = DoubleUtil.INSTANCE.divisionRounding(
                    DoubleUtil.INSTANCE.multiplication(7.0, typicalPrice[i])
                            + DoubleUtil.INSTANCE.multiplication(6.0, AREF1[i])
                            + DoubleUtil.INSTANCE.multiplication(5.0, AREF2[i])
                            + DoubleUtil.INSTANCE.multiplication(4.0, AREF3[i])
                            + DoubleUtil.INSTANCE.multiplication(3.0, AREF4[i])
                            + DoubleUtil.INSTANCE.multiplication(2.0, AREF5[i])
                            + AREF6[i]
                    , 28.0, 2);


        }
        // These replace the arrays allocated above for BLMA, BSMA, BLL and BSS.
        BLMA = ZZIndexFormulaFunc.MA(BL, 20);
        BSMA = ZZIndexFormulaFunc.MA(BS, 7);
        BLL = ZZIndexFormulaFunc.MA(typicalPrice, 80);
        BSS = ZZIndexFormulaFunc.MA(typicalPrice, 30);
        cHHV = ZZIndexFormulaFunc.HHV(closeArr, 10);
        cLLV = ZZIndexFormulaFunc.LLV(closeArr, 10);
        // Half the spread: cHHV 10.50 and cLLV 9.90 give 0.30.
        cHHV_LLV = new double[cHHV.length];
        for (int i = 0; i < cHHV_LLV.length; i++) {
            cHHV_LLV[i] = (cHHV[i] - cLLV[i]) / 2;
        }
        // WTH is the half-width of the LONG band around BLMA; the loops below index BLMA and WTH
        // by LONG_UP's length.
        WTH = ZZIndexFormulaFunc.MA(cHHV_LLV, 20);
        for (int i = 0; i < LONG_UP.length; i++) {
            LONG_UP[i] = BLMA[i] + WTH[i];
        }
        for (int i = 0; i < LONG_DN.length; i++) {
            LONG_DN[i] = BLMA[i] - WTH[i];
        }

    }

    /**
     * Only the first record and the record count are checked, so a change confined to later
     * records does not force a rebuild.
     */
    private boolean isRefreshData(ArrayList<PbKLineRecord> list) {
        // Order matters: the null and empty checks short-circuit before list.get(0) and
        // typicalPrice.length are read.
        if (pbKLineRecord == null ||
                list.size() == 0 ||
                list.get(0).date != pbKLineRecord.date ||
                list.get(0).close != pbKLineRecord.close ||
                list.get(0).open != pbKLineRecord.open ||
                list.size() != typicalPrice.length) {
            return true;
        }
        return false;
    }

    /**
     * Scratch values for each bar, overwritten before each rectangle is drawn.
     */
    private double maxPrice;
    private double minPrice;

    // 有权限时绘制指标柱，否则绘制提示图片
    @Override
    public boolean zzDrawIndex(Canvas canvas, PbRenderView.PbDrawLimit region, int kXInitIndex, int kXPageCount, Paint mainPaint,
                               float cellInterWidth, float scaledEnvelope, float kXInitPos, PbFFIndexView ffIndexView) {
        if (colors == null) {
            initColors();
        }
        // The permission is checked on each draw; without it the hint branch runs and the method
        // returns false.
        if (ZZIndexManager.getInstance().isExistPermissions("WAVEWINNER_STD")) {
            float dh = region.bottom - region.top;
            float drawX = 0;
            float drawY = 0;
            float drawW = 0;
            float drawH = 0;
            // Reads bars kXInitIndex to kXInitIndex + kXPageCount - 1, so that range must lie
            // within the arrays built by getIndexData.
            for (int j = kXInitIndex; j < kXInitIndex + kXPageCount; j++) {
                if (closeArr[j] >= BLL[j]) {
                    mainPaint.setColor(colors[0]);
                } else {
                    mainPaint.setColor(colors[1]);
                }

                maxPrice = LONG_UP[j];
                minPrice = LONG_DN[j];

                // Maps a value to pixels below the region's top: with maxValue 12, minValue 8 and
                // dh 200, LONG_UP 11 gives top 50 and LONG_DN 9 gives bottom 150.
                float top = (float) ((region.maxValue - maxPrice) / (region.maxValue - region.minValue) * dh);
                float bottom = (float) ((region.maxValue - minPrice) / (region.maxValue - region.minValue) * dh);
                // Bands thinner than 2 pixels are stretched downward so they stay visible.
                if (Math.abs(top - bottom) < 2) {
                    bottom += 2;
                }
                drawX = kXInitPos + (j - kXInitIndex) * cellInterWidth;
                drawY = top + region.top;
                // drawW is the right edge, not a width: the cell width minus the scaledEnvelope
                // gap.
                drawW = drawX + cellInterWidth - scaledEnvelope;
                drawH = bottom + region.top;

                canvas.drawRect(drawX, drawY, drawW, drawH, mainPaint);

                if (closeArr[j] >= BSS[j]) {
                    mainPaint.setColor(colors[2]);
                } else {
                    mainPaint.setColor(colors[3]);
                }
                // BS and BSMA can cross, so the larger of the two becomes the upper edge.
                if (BSMA[j] >= BS[j]) {
                    maxPrice = BSMA[j];
                    minPrice = BS[j];
                } else {
                    maxPrice = BS[j];
                    minPrice = BSMA[j];
                }
                top = (float) ((region.maxValue - maxPrice) / (region.maxValue - region.minValue) * dh);
                bottom = (float) ((region.maxValue - minPrice) / (region.maxValue - region.minValue) * dh);
                if (Math.abs(top - bottom) < 2) {
                    bottom += 2;
                }
                // The second band shares the bar's x span with the first and is drawn over it.
                canvas.drawRect(drawX, region.top + top, drawW, region.top + bottom, mainPaint);

            }
        } else {
            int drawWidth = region.right - region.left, drawHeight = region.bottom - region.top;
            zzIndexHintImage = ZZIndexManager.getInstance().getIndexHintImageUrl(false, ffIndexView.isPortrait(), drawWidth, drawHeight);
            Bitmap bitmap = ZZIndexManager.getInstance().getBitmapByImageUrl(zzIndexHintImage.getImageUrl(), drawWidth, drawHeight, zzIndexHintImage.getH());
            // 提示图片缺失或无法解码时不绘制
            if (bitmap == null) {
                return false;
            }
            // Hot-zone corners are given in the hint image's own size and are scaled to the
            // decoded bitmap, then shifted down by region.top. For example, bitmap width 600 over
            // hint width 300 turns leftX 40 into 80.
            double scaleW = (double) bitmap.getWidth() / zzIndexHintImage.getWidth(), scaleH = (double) bitmap.getHeight() / zzIndexHintImage.getHeight();
            zzIndexHintImage.setLeftX((int) (zzIndexHintImage.getLeftX() * scaleW));
            zzIndexHintImage.setRightX((int) (zzIndexHintImage.getRightX() * scaleW));
            zzIndexHintImage.setLeftY((int) (zzIndexHintImage.getLeftY() * scaleH));
            zzIndexHintImage.setRightY((int) (zzIndexHintImage.getRightY() * scaleH));
            zzIndexHintImage.setLeftY(zzIndexHintImage.getLeftY() + region.top);
            zzIndexHintImage.setRightY(zzIndexHintImage.getRightY() + region.top);
            // The whole region is filled with the background color before the bitmap is drawn.
            mainPaint.setColor(colors[4]);
            canvas.drawRect(region.left, region.top, region.right, region.bottom, mainPaint);

            // A bitmap that fills the height is centered horizontally; otherwise it is drawn at x
            // 0 and centered vertically, and the hot zone is shifted by the same offset.
            if (bitmap.getHeight() == drawHeight) {
                int x = (drawWidth - bitmap.getWidth()) / 2;
                zzIndexHintImage.setLeftX(zzIndexHintImage.getLeftX() + x);
                zzIndexHintImage.setRightX(zzIndexHintImage.getRightX() + x);
                canvas.drawBitmap(bitmap, x, region.top, mainPaint);
            } else {
                int y = ((drawHeight - bitmap.getHeight()) / 2) + region.top;
                // region.top was already added above, so only the centering offset y - region.top
                // is applied here.
                zzIndexHintImage.setLeftY(zzIndexHintImage.getLeftY() + y - region.top);
                zzIndexHintImage.setRightY(zzIndexHintImage.getRightY() + y - region.top);
                canvas.drawBitmap(bitmap, 0, y, mainPaint);
            }
            // A fresh Rect on each hint draw becomes the area that getClickMonitorDistrict
            // returns.
            rect = new Rect();
            rect.left = zzIndexHintImage.getLeftX();
            rect.top = zzIndexHintImage.getLeftY();
            rect.right = zzIndexHintImage.getRightX();
            rect.bottom = zzIndexHintImage.getRightY();
            // Returns false here, as for a missing bitmap; true is returned only after the bands
            // are drawn.
            return false;
        }
        return true;

    }

    @Override
    public void clickMonitorDistrictListener() {
        // Uses the hint image from the last hint draw, so it expects zzDrawIndex to have set
        // zzIndexHintImage.
        ZZIndexManager.getInstance().openPermissions(zzIndexHintImage.getUrl());
    }

    ZZIndexHintImage zzIndexHintImage;

    @Override
    public Rect getClickMonitorDistrict() {
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }

    /**
     * Hides ZZBaseIndex's rect; code in this class, including its getClickMonitorDistrict
     * override, reads and writes this field.
     */
    Rect rect;

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // Rebuilds colors at once; theme is not updated here, so getIndexData may rebuild them
        // again when it sees the id differ.
        initColors();
    }

    @Override
    String getIndexID() {
        // Also serves as the name through ZZBaseIndex.getIndexName.
        return "YJTP";
    }

    private void initColors() {
        // Entry order must match the indexes 0 to 4 that zzDrawIndex uses.
        colors = new int[]{PbThemeManager.getInstance().getColorById("c_zz_yjbp_1"), PbThemeManager.getInstance().getColorById("c_zz_yjbp_2"), PbThemeManager.getInstance().getColorById("c_zz_2"), PbThemeManager.getInstance().getColorById("c_zz_3"), PbThemeManager.getInstance().getColorById("c_zz_bg_2")};
    }
}
