// Stand-in for the SDK's MACD indicator: DIF, DEA and MACD of close from the user parameters (short, long, signal EMA periods).
package com.galrero.pbmobile.customui.render.index.indexgraph;

import com.galrero.hqunit.data.PbKLineRecord;

import java.util.ArrayList;

public class MACDIndex extends BaseIndexImpl {

    /** closes are prices in thousandths: so are the values */
    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records) {
        setRate(1000);
        int[] params = getUserParams();
        if (params == null || params.length < 3 || records == null) return new double[0][];
        int n = Math.min(displayCount, records.size());
        double[][] out = new double[3][n];
        double fast = 0, slow = 0;
        for (int i = 0; i < n; i++) {
            double close = records.get(i).close;
            fast = i == 0 ? close : (2 * close + (params[0] - 1) * fast) / (params[0] + 1);
            slow = i == 0 ? close : (2 * close + (params[1] - 1) * slow) / (params[1] + 1);
            out[0][i] = fast - slow;
            out[1][i] = i == 0 ? out[0][i] : (2 * out[0][i] + (params[2] - 1) * out[1][i - 1]) / (params[2] + 1);
            out[2][i] = 2 * (out[0][i] - out[1][i]);
        }
        return out;
    }
}
