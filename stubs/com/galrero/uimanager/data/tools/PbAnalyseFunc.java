// Stand-in for the SDK's indicator math: only the moving average the tree uses.
package com.galrero.uimanager.data.tools;

public class PbAnalyseFunc {
    /** Simple moving average over n values; the first n-1 points average what is there so far. */
    public static double[] MA2(double[] src, int n) {
        double[] out = new double[src.length];
        double sum = 0;
        for (int i = 0; i < src.length; i++) {
            sum += src[i];
            if (i >= n) sum -= src[i - n];
            out[i] = sum / Math.min(i + 1, Math.max(n, 1));
        }
        return out;
    }
}
