// Stand-in for the SDK's indicator base: bean, user params, value rate and the default title / axis formatting.
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.customui.render.PbFFIndexView;
import com.galrero.pbmobile.customui.render.PbRenderView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexImpl implements IndexDrawInterface {
    /** written by PbIndexManager.createIndexImpl */
    PbIndexBean indexBean;
    /** series values are stored multiplied by this rate */
    private long rate = 1;

    @Override
    public PbIndexBean getBean() {
        return indexBean;
    }

    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public int[] getUserParams() {
        if (indexBean == null || indexBean.UserParams == null) return null;
        int[] params = new int[indexBean.UserParams.size()];
        for (int i = 0; i < params.length; i++) {
            try {
                params[i] = (int) Double.parseDouble(indexBean.UserParams.get(i).trim());
            } catch (NumberFormatException e) {
                params[i] = 0;
            }
        }
        return params;
    }

    public int getDecimal() {
        return indexBean == null ? 2 : indexBean.decimal;
    }

    String getIndexName() {
        return indexBean == null ? "" : indexBean.getIndexName();
    }

    String getIndexCode() {
        return indexBean == null ? "" : indexBean.IndexId;
    }

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records) {
        return new double[0][];
    }

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records, int targetViewType) {
        return getIndexData(displayCount, records);
    }

    @Override
    public boolean zzDrawIndex(Canvas canvas, PbRenderView.PbDrawLimit limit, int start, int showNum, Paint paint,
                               float stepWidth, float separateWidth, float drawStart, PbFFIndexView view) {
        return false;
    }

    @Override
    public ArrayList<IndexDrawInterface> getOverlayIndex() {
        return null;
    }

    @Override
    public String[] getYCoordinates(double max, double min, PbStockRecord contract) {
        return getYCoordinates(max, min, getDecimal(), (int) rate);
    }

    public String[] getYCoordinates(double max, double min, int decimal, int scale) {
        return new String[]{format(max, decimal, scale), format(min, decimal, scale)};
    }

    @Override
    public Pair<Pair<Double, Double>, Double> getRangeValue() {
        return null;
    }

    @Override
    public Object getDescription() {
        return null;
    }

    @Override
    public boolean drawZeroLine() {
        return false;
    }

    @Override
    public List<String> getFormatTitleStrings(double[][] values, int curIndex, PbStockRecord contract) {
        return getFormatTitleStrings(values, curIndex, getDecimal(), (int) rate);
    }

    public List<String> getFormatTitleStrings(double[][] values, int curIndex, int decimal, int scale) {
        return getTitles(values, curIndex, decimal, scale);
    }

    /** main-area values are prices in thousandths: shown with the contract's decimals */
    @Override
    public List<String> getTitles(double[][] values, int curIndex, PbStockRecord contract) {
        if (indexBean != null && indexBean.isMainIndicator()) {
            return getTitles(values, curIndex, contract == null ? getDecimal() : contract.PriceDecimal, 1000);
        }
        return getTitles(values, curIndex, getDecimal(), (int) rate);
    }

    /** one "OUTPUT:value" per series at curIndex; "OUTPUT:--" where the series has no value there */
    public List<String> getTitles(double[][] values, int curIndex, int decimal, int scale) {
        List<String> titles = new ArrayList<>();
        if (values == null) return titles;
        for (int i = 0; i < values.length; i++) {
            String name = indexBean != null && indexBean.OutputId != null && i < indexBean.OutputId.size()
                    ? indexBean.OutputId.get(i) : getIndexCode();
            double[] series = values[i];
            boolean has = series != null && curIndex >= 0 && curIndex < series.length;
            titles.add(name + ":" + (has ? format(series[curIndex], decimal, scale) : "--"));
        }
        return titles;
    }

    @Override
    public String getTitleDigestParams() {
        if (indexBean == null || indexBean.UserParams == null || indexBean.UserParams.isEmpty()) return "";
        return "(" + String.join(",", indexBean.UserParams) + ")";
    }

    /** index of the first valid value of each series; 0 unless an indicator knows better */
    @Override
    public int[] getPeriodParams(int displayCount) {
        return new int[displayCount];
    }

    static String format(double value, int decimal, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        return new BigDecimal(value / (scale == 0 ? 1 : scale)).setScale(Math.max(decimal, 0), RoundingMode.HALF_UP).toPlainString();
    }
}
