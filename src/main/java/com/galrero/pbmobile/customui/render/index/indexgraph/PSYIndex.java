/*
 * Computes the psychological line for a K-line chart and a moving average of it from
 * PbAnalyseFunc.MA2. For each bar it counts how many of the last N closes rose over the close
 * before them, as a percentage. Every value is stored multiplied by scale. The same scale goes to
 * setRate, the title and Y-axis formatters and the 20/80 band, so they all read the stored numbers
 * the same way.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.util.Pair;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.uimanager.data.tools.PbAnalyseFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理线
 * 计算公式：PSY:COUNT(CLOSE>REF(CLOSE,1),N)*100/N;
 *          MAPSY:MA(PSY,M);
 */
public class PSYIndex extends BaseIndexImpl {

    /**
     * Fixed-point factor: a PSY of 50% is stored as 500000.
     */
    int scale = 10000;

    public PSYIndex() {
    }

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records) {

        setRate(scale);

        int[] params = getUserParams();
        if (params == null || params.length < 2) {
            return new double[][]{};
        }

        // params[0] is the count window N and params[1] the moving-average length M.
        int PSY = params[0];
        int MA = params[1];

        double riseCount = 0;
        double[] dPSY = new double[displayCount];
        // Starts at 1, so dPSY[0] stays 0. records must hold at least displayCount records.
        for (int i = 1; i < displayCount; i++) {
            riseCount = 0;
            for (int j = 0; j < PSY; j++) {
                // Only i close-to-close pairs exist before bar i, so the count stops early: for
                // i=3 with N=12 it compares only bars 3/2, 2/1 and 1/0.
                if (j > (i - 1)) {
                    break;
                }
                PbKLineRecord record = records.get(i - j);
                PbKLineRecord previousRecord = records.get(i - j - 1);
                if (record.close > previousRecord.close) {
                    riseCount = riseCount + 1;
                }
            }

            // The divisor stays N even when fewer pairs were counted: two rises at i=3 with N=12
            // give 2/12*100*10000, about 166666.7.
            dPSY[i] = riseCount / PSY * 100 * scale;
        }

        return new double[][]{dPSY, PbAnalyseFunc.MA2(dPSY, MA)};
    }

    @Override
    public int[] getPeriodParams(int displayCount) {

        int[] periodPara = new int[displayCount];
        int[] params = getUserParams();
        if (params == null || params.length < 1) {
            return periodPara;
        }

        periodPara[0] = 1;
        if (displayCount >= 2) {
            // The average line's first index is 1 + M - 1, so with M=6 it is 6.
            periodPara[1] = periodPara[0] + params[1] - 1;
        }
        return periodPara;
    }

    @Override
    public List<String> getTitles(double[][] dIndexData, int displayNumber, PbStockRecord currentContract) {

        return super.getTitles(dIndexData,displayNumber, getDecimal(), scale);
    }

    @Override
    public List<String> getFormatTitleStrings(double[][] values, int curIndex, PbStockRecord contract) {
        return getFormatTitleStrings(values, curIndex, getDecimal(), scale);
    }

    @Override
    public String[] getYCoordinates(double max, double min, PbStockRecord contract) {

        return super.getYCoordinates(max, min, 0, scale);
    }

    @Override
    public Pair<Pair<Double, Double>, Double> getRangeValue() {
        // The band lines sit at 80% and 20% in the same scaled units, 800000 and 200000.
        Double upLimitDouble = 80 * scale*1.0;
        Double midLineDouble = 0.0;
        Double bottomLimitDouble = 20 * scale*1.0;

        Pair<Double, Double> upperLowerLimit = new Pair<>(upLimitDouble, bottomLimitDouble);

        return new Pair<>(upperLowerLimit, midLineDouble);
    }

    @Override
    String getIndexCode() {
        return "PSY";
    }


}
