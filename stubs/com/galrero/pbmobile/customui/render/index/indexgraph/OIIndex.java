// Stand-in for the SDK's open-interest indicator: one line of the records' open interest.
package com.galrero.pbmobile.customui.render.index.indexgraph;

import com.galrero.hqunit.data.PbKLineRecord;

import java.util.ArrayList;

public class OIIndex extends BaseIndexImpl {

    @Override
    public double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records) {
        if (records == null) return new double[0][];
        int n = Math.min(displayCount, records.size());
        double[][] out = new double[1][n];
        for (int i = 0; i < n; i++) out[0][i] = records.get(i).openInterest;
        return out;
    }
}
