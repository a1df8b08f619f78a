// Stand-in for the SDK's line-drawing overlay on a k-line chart: a tool bar (line types, undo, redo, clear) feeding
// DrawTouch and StepStack, a style bar (colour, width, dash, label of the selected line or picked tool, kept as the type's
// default), tap to select and drag to move a line; the lines of a contract and cycle are kept as JSON in a file.
package com.galrero.pbmobile.customui.render.line.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.commutils.fileutils.PbFileService;
import com.galrero.commutils.fileutils.PbLog;
import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;
import com.galrero.pbmobile.customui.render.line.ITrackDataSaver;
import com.galrero.pbmobile.customui.render.line.PbLineConstants;
import com.galrero.pbmobile.customui.render.line.PbLineType;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.data.Pen;
import com.galrero.pbmobile.customui.render.line.lines.PbHorizontalLine;
import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;
import com.galrero.pbmobile.customui.render.line.lines.PbLineRefText;
import com.galrero.pbmobile.customui.render.line.reserve.DrawStep;
import com.galrero.pbmobile.customui.render.line.reserve.StepStack;
import com.galrero.pbmobile.customui.render.line.touch.DrawTouch;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class PbDrawingView extends android.widget.FrameLayout implements ITrackDataSaver {
    public static String TAG = "PbDrawingView";

    private final PbFFKLineView kLineView;
    private final DrawTouch tracker = new DrawTouch();
    private final StepStack steps = new StepStack();
    private final ArrayList<PbLineItem> lines = new ArrayList<>();
    private final PbCodeInfo codeInfo;
    private final int cycle;
    private final String file;
    private PbLineItem drawingPel, selected, template;
    /** the picked tool; 0: none, touches select and move lines */
    private int lineType;
    private float downX, downY;
    private ArrayList<PointF> origin;
    private boolean moved;
    private final GridLayout toolBar;
    private final LinearLayout styleBar;
    private final Path[] paths = {new Path(), new Path(), new Path(), new Path(), new Path()};
    private final Paint pathPaint = PbLineConstants.getInitPathPaint();
    private final Paint fillPaint = PbLineConstants.getInitFillPaint();
    private final Paint dotPaint = PbLineConstants.getInitControlDotsPaint();
    private final Paint textPaint = PbLineConstants.getInitTextPaint();

    public PbDrawingView(Context context, PbFFKLineView kLineView) {
        super(context);
        this.kLineView = kLineView;
        setWillNotDraw(false);
        tracker.setTrackSaver(this);
        codeInfo = kLineView.getIpData().getCodeInfo();
        cycle = kLineView.targetViewType;
        file = "drawline/" + codeInfo.MarketID + "_" + codeInfo.ContractID + "_" + cycle + ".json";
        boolean port = kLineView.isPortrait();
        toolBar = grid(port ? PbLineConstants.pbLineSeleColumnForPortrait : PbLineConstants.pbLineSeleColumnForLandScape);
        for (Integer type : new TreeSet<>(PbLineType.chinaNameArray.keySet())) {
            cell(toolBar, PbLineType.chinaNameArray.get(type), false, v -> setLineType(type)).setTag(type);
        }
        cell(toolBar, "撤销", false, v -> {
            steps.onUndoBtn(v);
            changed();
        });
        cell(toolBar, "重做", false, v -> {
            steps.onRedoBtn(v);
            changed();
        });
        cell(toolBar, "清除", false, v -> {
            lines.clear();
            steps.onClearBtn(v);
            changed();
        });
        addView(scroll(toolBar), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        styleBar = new LinearLayout(context);
        addView(scroll(styleBar), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadLines();
    }

    /** picks the tool (PbLineItem type) for the next line; picking it again drops it, keeping a poly line long enough */
    public void setLineType(int type) {
        boolean again = type == lineType;
        lineType = again ? 0 : type;
        template = again ? null : PbLineItem.createNewLine(type);
        select(null);
        if (again && drawingPel != null && drawingPel.controlPoints.size() >= PbLineConstants.Poly_Line_Point_Least) {
            tracker.completeDrawing();
        }
        tracker.drawReady();
        refreshBars();
    }

    public ArrayList<PbLineItem> getLines() {
        return lines;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lineType != 0) {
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
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: pick(x, y); break;
            case MotionEvent.ACTION_MOVE: drag(x - downX, y - downY); break;
            case MotionEvent.ACTION_UP:
                if (moved) saveLines();
                break;
        }
        return true;
    }

    /** a control point of the selected line, else the topmost line near (x, y), becomes selected; none deselects */
    private void pick(float x, float y) {
        downX = x;
        downY = y;
        moved = false;
        origin = null;
        PbRenderView.PbDrawLimit limit = kLineView.getMainDrawLimit();
        if (limit == null) return;
        PbLineItem hit = null;
        if (selected != null) {
            build(selected, limit);
            if (selected.findSelectedPoint(new PointF(x, y)) >= 0) hit = selected;
        }
        for (int i = lines.size() - 1; i >= 0 && hit == null; i--) {
            PbLineItem item = lines.get(i);
            build(item, limit);
            if (!item.isHidden() && item.isInRegion(x, y)) {
                hit = item;
                hit.currentControlIndex = -1;
            }
        }
        select(hit);
        refreshBars();
        if (hit == null) return;
        origin = new ArrayList<>();
        for (PbPoint p : hit.controlPoints) origin.add(new PointF(p.x, p.y));
    }

    /** moves the selected control point, or the whole selected line, by (dx, dy) from where it was pressed */
    private void drag(float dx, float dy) {
        if (selected == null || origin == null || selected.isLocked()) return;
        for (int i = 0; i < selected.controlPoints.size(); i++) {
            if (selected.currentControlIndex >= 0 && selected.currentControlIndex != i) continue;
            PbPoint p = selected.controlPoints.get(i);
            p.set(origin.get(i).x + dx, origin.get(i).y + dy);
            attachKlineInfoToPoint(p);
        }
        moved = true;
        invalidate();
    }

    private void select(PbLineItem item) {
        for (PbLineItem l : lines) l.setSelected(l == item);
        selected = item;
    }

    /** after undo, redo, clear: the lines are saved and shown */
    private void changed() {
        if (!lines.contains(selected)) select(null);
        saveLines();
        refreshBars();
        invalidate();
    }

    /** places the points by their bar (date) and price on the chart as it is now, then builds paths, labels and edges */
    private void build(PbLineItem item, PbRenderView.PbDrawLimit limit) {
        ArrayList<PbKLineRecord> records = kLineView.getIndexInputRecords();
        for (PbPoint p : item.controlPoints) {
            for (int i = 0; i < records.size() && p.date != 0; i++) {
                if ((int) records.get(i).date == p.date) {
                    p.x = kLineView.getDrawStart() + (i - kLineView.m_iStart) * kLineView.getStepWidth() + kLineView.m_iItemWidth / 2;
                    break;
                }
            }
            p.y = limit.getYFromValue(p.price);
        }
        for (Path p : paths) p.reset();
        item.clearStateBeforeInvalid();
        item.createPathAndTexts(limit, paths[0], paths[1], paths[2], paths[3], paths[4]);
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
        build(item, limit);
        PbLineConstants.setPaintAttr(pathPaint, fillPaint, dotPaint, textPaint, item.paintAttrs);
        canvas.drawPath(paths[0], pathPaint);
        canvas.drawPath(paths[1], pathPaint);
        canvas.drawPath(paths[2], pathPaint);
        canvas.drawPath(paths[3], fillPaint);
        canvas.drawPath(paths[4], fillPaint);
        if (item.refStrings != null && item.isTagShow()) {
            int pad = item.getTextPadding();
            textPaint.setTextAlign(item.isTagShowLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (PbLineRefText t : item.refStrings) {
                // a horizontal line's label is its price (bar units are thousandths); the others ratios or bar counts
                String s = item instanceof PbHorizontalLine ? String.format(Locale.US, "%." + decimals() + "f", t.value / 1000)
                        : t.value == (int) t.value ? String.valueOf((int) t.value) : String.valueOf(t.value);
                canvas.drawText(s, item.isTagShowLeft() ? t.x - pad : t.x + pad, t.y - pad, textPaint);
            }
        }
        if (item.isDrawControlPoints() && (item.isSelected() || item == drawingPel)) {
            for (PbPoint p : item.controlPoints) {
                int r = item.getSelectedPoint() == p ? PbLineConstants.getSelectedPointRadius() : PbLineConstants.getDrawDotRadius();
                canvas.drawCircle(p.x, p.y, item.isLocked() ? PbLineConstants.getLockedDotWidth() : r, dotPaint);
            }
        }
    }

    private int decimals() {
        PbStockRecord record = kLineView.getStockRecord();
        return record == null ? 2 : record.PriceDecimal;
    }

    @Override
    public void saveNewLineItem(PbLineItem item) {
        item.marketId = codeInfo.MarketID;
        item.contractId = codeInfo.ContractID;
        lines.add(item);
        steps.onActionUp(new DrawStep(item, lines));
        lineType = 0;
        template = null;
        select(item);
        saveLines();
        refreshBars();
        invalidate();
    }

    /** stamps the point with the bar under it (date, 0 off the bars), the price at its height and the chart cycle */
    @Override
    public PbPoint attachKlineInfoToPoint(PbPoint point) {
        PbRenderView.PbDrawLimit limit = kLineView.getMainDrawLimit();
        ArrayList<PbKLineRecord> records = kLineView.getIndexInputRecords();
        int index = kLineView.m_iStart + (int) Math.floor((point.x - kLineView.getDrawStart()) / kLineView.getStepWidth());
        point.date = index >= 0 && index < records.size() ? (int) records.get(index).date : 0;
        if (limit != null) point.price = limit.getValueFromY(point.y);
        point.cycle = cycle;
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

    private void saveLines() {
        JSONArray array = new JSONArray();
        for (PbLineItem item : lines) array.add(item.toJSON());
        byte[] data = array.toJSONString().getBytes(StandardCharsets.UTF_8);
        try {
            new PbFileService(getContext()).saveToFile(file, data, data.length);
        } catch (IOException e) {
            PbLog.d(TAG, "save lines: " + e);
        }
    }

    private void loadLines() {
        String text = new PbFileService(getContext()).readFileWithPath(file);
        if (text == null) return;
        for (Object o : (JSONArray) JSONValue.parse(text)) {
            PbLineItem item = PbLineItem.parseJson((JSONObject) o, cycle);
            item.setSelected(false);
            item.marketId = codeInfo.MarketID;
            item.contractId = codeInfo.ContractID;
            lines.add(item);
        }
    }

    /** marks the picked tool; the style bar shows the selected line's style, else the picked tool's default */
    private void refreshBars() {
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            View v = toolBar.getChildAt(i);
            mark(v, v.getTag() != null && (Integer) v.getTag() == lineType);
        }
        styleBar.removeAllViews();
        PbLineItem line = selected != null ? selected : template;
        if (line == null) return;
        Pen pen = line.paintAttrs;
        boolean port = kLineView.isPortrait();
        GridLayout colors = grid(port ? PbLineConstants.pbLineColorColumnForPortrait : PbLineConstants.pbLineColorColumnForLandScape);
        for (String c : PbLineConstants.LINE_COLOR) {
            TextView swatch = cell(colors, c.equals(pen.themeColor) ? "√" : "", false, v -> {
                pen.themeColor = c;
                keep(line);
            });
            swatch.setBackgroundColor(PbThemeManager.getInstance().getColorById(c));
            swatch.setContentDescription(c);
        }
        GridLayout widths = grid(port ? PbLineConstants.pbLineHeightColumnForPortrait : PbLineConstants.pbLineHeightColumnForLandScape);
        SparseArray<Float> lineWidths = PbLineConstants.lineWidthPxArray;
        for (int i = 0; i < lineWidths.size(); i++) {
            int key = lineWidths.keyAt(i);
            cell(widths, "宽" + key, key == pen.lineWidthKey, v -> {
                pen.lineWidthKey = key;
                pen.LineWidth = lineWidths.get(key);
                pen.intervals = PbLineConstants.getEnlargeIntervals(pen.intervalsKey, pen.LineWidth);
                keep(line);
            });
        }
        GridLayout dashes = grid(port ? PbLineConstants.pbLineDashColumnForPortrait : PbLineConstants.pbLineDashColumnForLandScape);
        for (int i = 0; i < PbLineConstants.lineDashArray.size(); i++) {
            int key = PbLineConstants.lineDashArray.keyAt(i);
            cell(dashes, "线" + key, key == pen.intervalsKey, v -> {
                pen.intervalsKey = key;
                pen.intervals = PbLineConstants.getEnlargeIntervals(key, pen.LineWidth);
                keep(line);
            });
        }
        GridLayout tags = grid(4);
        if (line.setting.tagLocations != null) {
            for (int loc : line.setting.tagLocations) {
                cell(tags, PbLineConstants.tagLocateName.get(loc), loc == line.setting.tagShow, v -> {
                    line.setting.tagShow = loc;
                    keep(line);
                });
            }
        }
        for (GridLayout g : new GridLayout[]{colors, widths, dashes, tags}) styleBar.addView(g);
    }

    /** the style becomes the type's default; a drawn line is saved and redrawn */
    private void keep(PbLineItem line) {
        line.paintAttrs.savePenToSharePre(line.lineType);
        line.setting.saveSettingToSharePre(line.lineType);
        if (line != template) saveLines();
        refreshBars();
        invalidate();
    }

    private GridLayout grid(int columns) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(columns);
        grid.setPadding(0, 0, PbViewTools.dip2px(getContext(), 8), 0);
        return grid;
    }

    private TextView cell(GridLayout grid, String text, boolean on, View.OnClickListener listener) {
        TextView v = new TextView(getContext());
        int pad = PbViewTools.dip2px(getContext(), 4);
        v.setPadding(pad * 2, pad, pad * 2, pad);
        v.setMinWidth(PbViewTools.dip2px(getContext(), 28));
        v.setTextSize(11);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        v.setOnClickListener(listener);
        mark(v, on);
        grid.addView(v);
        return v;
    }

    private static void mark(View v, boolean on) {
        v.setSelected(on);
        v.setBackgroundColor(on ? 0x552A7FF5 : 0x22888888);
    }

    private HorizontalScrollView scroll(View content) {
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.addView(content);
        return scroller;
    }
}
