// Stand-in for the SDK's moving-average indicator: one simple MA of close per user parameter; its package anchors PbIndexManager's class lookup.
package com.galrero.pbmobile.customui.render.index.indexgraph;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;

import java.util.ArrayList;
import java.util.List;

public class MAIndex extends BaseIndexImpl {

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records) {
        int[] params = getUserParams();
        if (params == null || records == null) return new double[0][];
        int n = Math.min(displayCount, records.size());
        double[][] out = new double[params.length][n];
        for (int p = 0; p < params.length; p++) {
            int period = params[p];
            double sum = 0;
            for (int i = 0; i < n && period > 0; i++) {
                sum += records.get(i).close;
                if (i >= period) sum -= records.get(i - period).close;
                if (i >= period - 1) out[p][i] = sum / period;
            }
        }
        return out;
    }

    @Override
    public int[] getPeriodParams(int displayCount) {
        int[] starts = new int[displayCount];
        int[] params = getUserParams();
        for (int i = 0; params != null && i < Math.min(displayCount, params.length); i++) {
            starts[i] = Math.max(params[i] - 1, 0);
        }
        return starts;
    }

    /** MA values are prices in thousandths: shown with the contract's decimals */
    @Override
    public List<String> getFormatTitleStrings(double[][] values, int curIndex, PbStockRecord contract) {
        return getFormatTitleStrings(values, curIndex, contract == null ? getDecimal() : contract.PriceDecimal, 1000);
    }
}
