// Stand-in for the SDK's line-drawing overlay on a k-line chart: feeds touches to DrawTouch, keeps the drawn lines and draws them.
package com.galrero.pbmobile.customui.render.line.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;
import com.galrero.pbmobile.customui.render.line.ITrackDataSaver;
import com.galrero.pbmobile.customui.render.line.PbLineConstants;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;
import com.galrero.pbmobile.customui.render.line.lines.PbLineRefText;
import com.galrero.pbmobile.customui.render.line.touch.DrawTouch;

import java.util.ArrayList;

public class PbDrawingView extends View implements ITrackDataSaver {
    public static String TAG = "PbDrawingView";

    private final PbFFKLineView kLineView;
    private final DrawTouch tracker = new DrawTouch();
    private final ArrayList<PbLineItem> lines = new ArrayList<>();
    private PbLineItem drawingPel;
    private int lineType = 1;
    private final Path[] paths = {new Path(), new Path(), new Path(), new Path(), new Path()};
    private final Paint pathPaint = PbLineConstants.getInitPathPaint();
    private final Paint fillPaint = PbLineConstants.getInitFillPaint();
    private final Paint dotPaint = PbLineConstants.getInitControlDotsPaint();
    private final Paint textPaint = PbLineConstants.getInitTextPaint();

    public PbDrawingView(Context context, PbFFKLineView kLineView) {
        super(context);
        this.kLineView = kLineView;
        tracker.setTrackSaver(this);
    }

    /** picks the tool (PbLineItem type) for the next line */
    public void setLineType(int type) {
        lineType = type;
        tracker.drawReady();
    }

    public ArrayList<PbLineItem> getLines() {
        return lines;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        tracker.setCurrentPoints(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: tracker.down1(); break;
            case MotionEvent.ACTION_POINTER_DOWN: tracker.down2(); break;
            case MotionEvent.ACTION_MOVE: tracker.move(); break;
            case MotionEvent.ACTION_UP: tracker.up(); break;
            case MotionEvent.ACTION_CANCEL: tracker.cancelDrawing(); break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PbRenderView.PbDrawLimit limit = kLineView.getMainDrawLimit();
        if (limit == null) return;
        for (PbLineItem item : lines) drawLine(canvas, limit, item);
        if (drawingPel != null) drawLine(canvas, limit, drawingPel);
    }

    private void drawLine(Canvas canvas, PbRenderView.PbDrawLimit limit, PbLineItem item) {
        if (item.isHidden()) return;
        for (Path p : paths) p.reset();
        item.clearStateBeforeInvalid();
        item.createPathAndTexts(limit, paths[0], paths[1], paths[2], paths[3], paths[4]);
        PbLineConstants.setPaintAttr(pathPaint, fillPaint, dotPaint, textPaint, item.paintAttrs);
        canvas.drawPath(paths[0], pathPaint);
        canvas.drawPath(paths[1], pathPaint);
        canvas.drawPath(paths[2], pathPaint);
        canvas.drawPath(paths[3], fillPaint);
        canvas.drawPath(paths[4], fillPaint);
        if (item.refStrings != null) {
            for (PbLineRefText t : item.refStrings) {
                String s = t.value == (int) t.value ? String.valueOf((int) t.value) : String.valueOf(t.value);
                canvas.drawText(s, t.x + item.getTextPadding(), t.y - item.getTextPadding(), textPaint);
            }
        }
        if (item.isDrawControlPoints()) {
            for (PbPoint p : item.controlPoints) canvas.drawCircle(p.x, p.y, PbLineConstants.getDrawDotRadius(), dotPaint);
        }
    }

    @Override
    public void saveNewLineItem(PbLineItem item) {
        lines.add(item);
        invalidate();
    }

    /** stamps the point with the bar under it (date), the price at its height and the chart cycle */
    @Override
    public PbPoint attachKlineInfoToPoint(PbPoint point) {
        PbRenderView.PbDrawLimit limit = kLineView.getMainDrawLimit();
        ArrayList<PbKLineRecord> records = kLineView.getIndexInputRecords();
        int index = kLineView.m_iStart + (int) ((point.x - kLineView.getDrawStart()) / kLineView.getStepWidth());
        if (index >= 0 && index < records.size()) point.date = (int) records.get(index).date;
        if (limit != null) point.price = limit.getValueFromY(point.y);
        point.cycle = kLineView.targetViewType;
        return point;
    }

    @Override
    public boolean isOutOfBoundary(float x, float y) {
        PbRenderView.PbDrawLimit limit = kLineView.getMainDrawLimit();
        return limit == null || !limit.getRect().contains((int) x, (int) y);
    }

    @Override
    public PbLineItem getNewLine() {
        return PbLineItem.createNewLine(lineType);
    }

    @Override
    public void setDrawFinish() {
        invalidate();
    }

    @Override
    public void setDrawingPel(PbLineItem item) {
        drawingPel = item;
        invalidate();
    }
}
