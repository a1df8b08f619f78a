// Stand-in for the SDK's intraday trend chart: a price line over the k-line layout, with the trend indicator set (PbTrendIndexSelection).
package com.galrero.pbmobile.customui.render.trendview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.customui.render.IPDetail;
import com.galrero.pbmobile.customui.render.PbFFConstants;
import com.galrero.pbmobile.customui.render.index.PbIndexSelection;
import com.galrero.pbmobile.customui.render.index.PbTrendIndexSelection;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;

public class PbFFTrendView extends PbFFKLineView {
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pricePath = new Path();

    public PbFFTrendView(Context context, IPDetail ipData) {
        super(context, ipData);
        pricePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected PbIndexSelection createIndexSelection() {
        return new PbTrendIndexSelection();
    }

    /** landscape shows the sub charts only when the user switched them on */
    public void resetSubViewShowOfLand(boolean show) {
        resetLandSubViewShow(show);
    }

    @Override
    protected void drawCandles(Canvas canvas) {
        pricePath.reset();
        float step = getStepWidth();
        int end = Math.min(getIndexInputRecords().size(), m_iStart + m_iShowNum);
        for (int i = m_iStart; i < end; i++) {
            PbKLineRecord k = getIndexInputRecords().get(i);
            float x = getDrawStart() + (i - m_iStart) * step + m_iItemWidth / 2f;
            int y = getMainDrawLimit().getYFromValue(k.close);
            if (i == m_iStart) pricePath.moveTo(x, y);
            else pricePath.lineTo(x, y);
        }
        pricePaint.setColor(PbFFConstants.getTrendCurveColor());
        canvas.drawPath(pricePath, pricePaint);
    }
}
