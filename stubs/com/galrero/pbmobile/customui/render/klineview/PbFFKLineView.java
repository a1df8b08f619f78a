// Stand-in for the SDK's k-line chart: lays out the main and sub areas, draws candles and the bound indicators of PbFFIndexView.
package com.galrero.pbmobile.customui.render.klineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.customui.render.IPDetail;
import com.galrero.pbmobile.customui.render.PbFFConstants;
import com.galrero.pbmobile.customui.render.PbFFIndexView;
import com.galrero.pbmobile.customui.render.index.PbIndexSelection;

import java.util.ArrayList;
import java.util.List;

public class PbFFKLineView extends PbFFIndexView {
    private final IPDetail ipData;
    private final ArrayList<PbKLineRecord> records = new ArrayList<>();
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** bars that fit across the chart */
    private int mCapacity;

    public PbFFKLineView(Context context, IPDetail ipData) {
        super(context);
        this.ipData = ipData;
        indexSelection = createIndexSelection();
        setIpIndexData(indexSelection.getIndexDataImpls());
    }

    protected PbIndexSelection createIndexSelection() {
        return new PbIndexSelection();
    }

    public IPDetail getIpData() {
        return ipData;
    }

    @Override
    protected PbIndexSelection getIndexSelection() {
        return indexSelection;
    }

    @Override
    public ArrayList<PbKLineRecord> getIndexInputRecords() {
        return records;
    }

    /** replaces the bars; the window then ends at the newest bar */
    public void setKLineRecords(List<PbKLineRecord> data) {
        records.clear();
        records.addAll(data);
        dataInit();
        invalidate();
    }

    /** rebinds the areas to their (changed) indicators, recomputes and redraws */
    public void refreshIndexes() {
        updateIndexData(indexSelection.getIndexDataImpls());
        invalidate();
    }

    public PbDrawLimit getMainDrawLimit() {
        return drawAR0;
    }

    /** shows the given main indicator and sub indicators (in area order) */
    public void switchIndexGroup(String mainIndexId, String[] otherIndexIds) {
        ArrayList<com.galrero.pbmobile.customui.render.index.IPAbsIndexData> list = indexSelection.getIndexDataImpls();
        if (!list.isEmpty() && list.get(0) != null && mainIndexId != null) list.get(0).setIndexById(mainIndexId, 0);
        for (int i = 0; otherIndexIds != null && i < otherIndexIds.length && i + 1 < list.size(); i++) {
            if (list.get(i + 1) != null) list.get(i + 1).setIndexById(otherIndexIds[i], i + 1);
        }
        updateIndexData(list);
        invalidate();
    }

    @Override
    protected void drawInit(Rect r) {
        // areas in local coordinates: a title row, the main area, then equal sub areas
        mLineLeft = HORIZONTAL_MARGIN_BORDER_LEFT;
        mLineRight = Math.max(mLineLeft, r.width() - HORIZONTAL_MARGIN_BORDER_RIGHT);
        int top = VERTICAL_MARGIN_BORDER + mFontH;
        int unit = (int) Math.max(0, (r.height() - top) / (PbFFConstants.getMainSubViewHeightRatio() + showSubViewNum));
        drawAR0 = new PbDrawLimit(0);
        drawAR0.left = mLineLeft;
        drawAR0.right = mLineRight;
        drawAR0.top = top;
        drawAR0.bottom = top + (int) (unit * PbFFConstants.getMainSubViewHeightRatio());
        mLineTopY = drawAR0.top;
        mLineBottomY = drawAR0.bottom;
        mLineMidY = (mLineTopY + mLineBottomY) / 2;
        subViews.clear();
        int y = drawAR0.bottom;
        for (int i = 0; i < showSubViewNum; i++) {
            PbDrawLimit sub = new PbDrawLimit(i + 1);
            sub.left = mLineLeft;
            sub.right = mLineRight;
            sub.top = y + mFontH;
            sub.bottom = y + unit;
            subViews.add(sub);
            y += unit;
        }
        mCapacity = Math.max(1, (int) ((mLineRight - mLineLeft) / getStepWidth()));
        m_iShowNum = Math.min(mCapacity, records.size());
        bindIndexImplToArea();
    }

    @Override
    protected void dataInit() {
        // the newest bars that fit; fewer bars than fit are all shown
        m_iShowNum = Math.min(mCapacity, records.size());
        m_iStart = records.size() - m_iShowNum;
        m_iIndex = records.size() - 1;
        reCalculateIndexData();
    }

    /** a tap acts when the finger lifts: the name box and VIP hint first, else the touched area takes its next indicator */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (!super.onTouchEvent(event) && onTouchArea(event)) invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawAR0 == null) return;
        double[][] mainData = getIndexDataFromLimit(drawAR0, !cacheIndexMode);
        if (!records.isEmpty()) {
            setKLineScale(getCeilMainValue(drawAR0, records, mainData), drawAR0);
            drawCandles(canvas);
        }
        drawIndex(canvas, drawAR0, cacheIndexMode);
        drawMainTitle(canvas, drawAR0, getMainIndex(), mainData);
        drawSubIndex(canvas);
    }

    protected void drawCandles(Canvas canvas) {
        float step = getStepWidth();
        int end = Math.min(records.size(), m_iStart + m_iShowNum);
        for (int i = m_iStart; i < end; i++) {
            PbKLineRecord k = records.get(i);
            boolean yang = k.close >= k.open;
            float left = getDrawStart() + (i - m_iStart) * step, mid = left + m_iItemWidth / 2f;
            candlePaint.setColor(yang ? PbFFConstants.getYangCandleColor() : PbFFConstants.getYinCandleColor());
            canvas.drawLine(mid, drawAR0.getYFromValue(k.high), mid, drawAR0.getYFromValue(k.low), candlePaint);
            setPaintStyle(candlePaint, yang ? isYangHollow() : isYingHollow());
            int top = drawAR0.getYFromValue(Math.max(k.open, k.close)), bottom = drawAR0.getYFromValue(Math.min(k.open, k.close));
            canvas.drawRect(left, top, left + m_iItemWidth, Math.max(bottom, top + 1), candlePaint);
        }
    }
}
