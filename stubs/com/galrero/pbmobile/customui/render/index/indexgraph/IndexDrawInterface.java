// Stand-in for the SDK's indicator contract: computes an indicator's series and titles for PbFFIndexView.
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.customui.render.PbFFIndexView;
import com.galrero.pbmobile.customui.render.PbRenderView;

import java.util.ArrayList;
import java.util.List;

public interface IndexDrawInterface {
    PbIndexBean getBean();

    double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records);

    double[][] getIndexData(int displayCount, ArrayList<PbKLineRecord> records, int targetViewType);

    boolean zzDrawIndex(Canvas canvas, PbRenderView.PbDrawLimit limit, int start, int showNum, Paint paint,
                        float stepWidth, float separateWidth, float drawStart, PbFFIndexView view);

    ArrayList<IndexDrawInterface> getOverlayIndex();

    String[] getYCoordinates(double max, double min, PbStockRecord contract);

    Pair<Pair<Double, Double>, Double> getRangeValue();

    Object getDescription();

    boolean drawZeroLine();

    List<String> getFormatTitleStrings(double[][] values, int curIndex, PbStockRecord contract);

    List<String> getTitles(double[][] values, int curIndex, PbStockRecord contract);

    String getTitleDigestParams();

    int[] getPeriodParams(int displayCount);
}
