/*
 * Holds one drawn chart line: its type code, instrument identifiers, control points, pen and
 * settings, and a bit field in state for selected, locked and hidden. Subclasses override
 * getTotalSteps and createPathFromControlPoints. Building paths also refills edges, and for some
 * types refStrings, which isInRegion and the subclass isInsideArea overrides read, so hit tests
 * only reflect the last build. createNewLine maps a numeric type to a subclass and is the factory
 * that clone and parseJson use. toJSON and parseJson exchange the type name, state, pen, anchors
 * and text and scale settings as JSON.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.PointF;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbmobile.customui.PbToastUtils;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.Distance;
import com.galrero.pbmobile.customui.render.line.PbLineConstants;
import com.galrero.pbmobile.customui.render.line.PbLineType;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.data.Pen;
import com.galrero.pbmobile.customui.render.line.data.Setting;
import com.galrero.pbmobile.customui.render.line.view.PbDrawingView;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.LinkedList;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class PbLineItem implements Cloneable {

    /**
     * Numeric type code. createNewLine picks the subclass from it, and toJSON and toString use it
     * as the index into PbLineType's name arrays.
     */
    public int lineType;

    /**
     * extCode, marketId and contractId are copied by clone and shown by toString, but toJSON does
     * not write them and parseJson does not set them.
     */
    public String extCode;

    public int marketId;

    public String contractId;

    /**
     * Label texts rebuilt with the paths. The list is null unless a subclass constructor creates
     * it, as PbPercentLine does, and clearStrings skips a null list.
     */
    public ArrayList<PbLineRefText> refStrings;
    public Pen paintAttrs;
    public Setting setting;

    /**
     * Private, so every instance goes through PbLineItem(int), which also creates the pen and
     * setting for the type.
     */
    private PbLineItem() {
        currentControlIndex = -1;
    }


    /**
     * Both tag queries return false when setting is null.
     */
    public boolean isTagShow() {
        if (setting != null) {
            return setting.showTag();
        }
        return false;
    }

    public boolean isTagShowLeft() {
        if (setting != null) {
            return setting.showTagAtLeft();
        }
        return false;
    }

    /**
     * 默认画线对象
     *
     * @param lineType
     */
    public PbLineItem(int lineType) {
        // Chains to the private constructor so currentControlIndex starts at -1 before the pen and
        // setting are made from the type.
        this();
        this.lineType = lineType;
        paintAttrs = new Pen(this.lineType);
        setting = new Setting(this.lineType);
    }

    /**
     * Returns the point at currentControlIndex only while that index is valid for controlPoints,
     * otherwise null. -1 means no point is picked.
     */
    public PbPoint getSelectedPoint() {
        if (currentControlIndex != -1 && controlPoints != null && !controlPoints.isEmpty() && currentControlIndex >= 0 &&
            currentControlIndex < controlPoints.size()) {
            return controlPoints.get(currentControlIndex);
        }
        return null;
    }

    /**
     * Index into controlPoints of the picked point. findSelectedPoint sets it and
     * setSelected(false) resets it to -1.
     */
    public int currentControlIndex = -1;
    /**
     * Bit field: bit 0 is selected, bit 8 locked and bit 9 hidden. toJSON saves it unchanged under
     * "State". For example, selected and locked gives 1 + 256 = 257.
     */
    public int state = 0;

    public LinkedList<PbPoint> controlPoints = new LinkedList<PbPoint>();

    public void addEdgeSegment(PointF start, PointF end) {
        addEdgeSegment(start.x, start.y, end.x, end.y);
    }

    /**
     * The edge list is created on the first segment. Segments accumulate until clearSegments runs,
     * so a rebuild must clear first or old edges stay in the hit test.
     */
    public void addEdgeSegment(float x1, float y1, float x2, float y2) {
        if (edges == null)
            edges = new LinkedList<PbSegment>();
        PbSegment seg = new PbSegment();
        seg.setStart(x1, y1);
        seg.setEnd(x2, y2);
        edges.add(seg);
    }

    protected void clearSegments() {
        if (edges != null)
            edges.clear();
    }


    protected void clearStrings() {
        if (refStrings != null)
            refStrings.clear();
    }


    /**
     * Drops labels and edges so no stale geometry is hit-tested before the next path build.
     */
    public void clearStateBeforeInvalid() {
        clearStrings();
        clearSegments();
    }


    public boolean isSelected() {
        return (state & (1 << 0)) > 0;
    }


    /**
     * Deselecting also forgets the picked control point. Selecting keeps the current index.
     */
    public void setSelected(boolean value) {
        if (!value) {
            currentControlIndex = -1;
        }
        if (value) {
            state = state | (1 << 0);
        } else {
            state = state & ~(1 << 0);
        }
    }


    public boolean isLocked() {
        return (state & (1 << 8)) > 0;
    }


    public void setLocked(boolean value) {
        if (value) {
            state = state | (1 << 8);
        } else {
            state = state & ~(1 << 8);
        }
    }


    public boolean isHidden() {
        return (state & (1 << 9)) > 0;
    }

    public void setHidden(boolean value) {
        if (value) {
            state = state | (1 << 9);
        } else {
            state = state & ~(1 << 9);
        }
    }

    public boolean isInRegion(PointF pt) {

        return isInRegion(pt.x, pt.y);
    }


    /**
     * A touch hits the line if it lies inside the shape (the subclass isInsideArea) or within
     * getPathWidth of any edge.
     */
    public boolean isInRegion(float x, float y) {
        return isCloseOrInArea(x, y);
    }


    /**
     * The base line has no interior. Subclasses that enclose an area override this.
     */
    protected boolean isInsideArea(float x, float y) {
        return false;
    }


    /**
     * Works only with exactly two control points. It tests the box spanned by them, grown by
     * getPathWidth on every side, with its left and top kept at 0 or more.
     */
    protected boolean isInRectArea(float x, float y) {
        float dim = getPathWidth();

        if (controlPoints != null && controlPoints.size() == 2) {
            PbPoint pt1 = controlPoints.get(0);
            PbPoint pt2 = controlPoints.get(1);
            float x1 = Math.max(0, Math.min(pt1.x, pt2.x) - dim);
            float y1 = Math.max(0, Math.min(pt1.y, pt2.y) - dim);

            float x2 = Math.max(pt1.x, pt2.x) + dim;
            float y2 = Math.max(pt1.y, pt2.y) + dim;

            // |x1-x| + |x2-x| equals the box width when x lies between x1 and x2, and is larger
            // outside. Example with x1=10 and x2=30: x=20 gives 20 (inside), while x=35 gives 30 >
            // 20 (outside). The same test is applied to y.
            float dl = Math.abs(x1 - x) + Math.abs(x2 - x);
            float dh = Math.abs(y1 - y) + Math.abs(y2 - y);


            float dkl = Math.abs(x1 - x2);
            float dkh = Math.abs(y1 - y2);

            return dl <= dkl && dh <= dkh;
        }
        return false;
    }


    protected boolean isCloseOrInArea(float x, float y) {
        return isInsideArea(x, y) || isCloseWithEdge(x, y);
    }


    /**
     * With no edges the minimum stays Float.MAX_VALUE, so a line whose paths were never built is
     * never close.
     */
    protected boolean isCloseWithEdge(float x, float y) {

        float min = calcMinEdgeDistance(x, y);

        return min <= getPathWidth();
    }


    public float getMinDistanceOfEdges(PointF point) {
        return calcMinEdgeDistance(point.x, point.y);
    }


    /**
     * Smallest Distance.pointToLine over all edges, or Float.MAX_VALUE when edges is null or
     * empty.
     */
    private float calcMinEdgeDistance(float x, float y) {
        float min = Float.MAX_VALUE;

        if (edges == null || edges.isEmpty()) {
            return min;
        }

        for (PbSegment seg : edges) {
            min = Math.min(min, Distance.pointToLine(x, y, seg));
        }

        return min;
    }

    public float getPathWidth() {
        return PbLineConstants.getTouchRangeWidth();
    }

    public float getPointWidth() {
        return PbLineConstants.getPointTouchRangeWidth();
    }

    /**
     * 选中点的序号
     *
     * @param pc
     */
    public int findSelectedPoint(PointF pc) {
        // Picks the first control point in list order that lies within getPointWidth of pc and
        // stores its index in currentControlIndex. On a miss it returns -1 and leaves
        // currentControlIndex unchanged.
        if (controlPoints == null) {
            return -1;
        }
        for (PbPoint point : controlPoints) {
            float distance = Distance.distance(pc, point);
            if (distance <= getPointWidth()) {
                currentControlIndex = controlPoints.indexOf(point);
                return currentControlIndex;
            }
        }
        return -1;
    }

    public LinkedList<PbPoint> getControlPoints() {
        return this.controlPoints;
    }

    /**
     * 添加控制点，点数够了（isControlPointsEnough）由调用方完成画线
     */
    public void addControlPoint(PbPoint point) {
        controlPoints.add(point);
    }

    /**
     * 标注文字与线的间距，无标注的线为0
     */
    public int getTextPadding() {
        return 0;
    }

    /**
     * Subclass hook that fills the given paths for drawLimit's rect and rebuilds edges and labels.
     * The base draws nothing.
     */
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest,
            Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {

    }

    /**
     * Builds from this line's own control points into the five Path objects the caller passes in.
     */
    public void createPathAndTexts(PbRenderView.PbDrawLimit drawLimit, Path linePathDest, Path frameLinePathDest,
                                   Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        createPathFromControlPoints(drawLimit, getControlPoints(), linePathDest, frameLinePathDest, oblQLPathDest, fcPathDest, otherFrontPathDest);
    }

    /**
     * Segments of the drawn shape that hit testing measures against, filled by the subclass path
     * builders through addEdgeSegment.
     */
    public LinkedList<PbSegment> edges;

    public boolean isDrawControlPoints() {
        return true;
    }


    /**
     * True when the point count equals getTotalSteps. For example, PbNormalLine needs 2 points and
     * PbParallelLine 3, while the base returns 0.
     */
    public boolean isControlPointsEnough() {
        return controlPoints.size() == getTotalSteps();
    }


    public int getTotalSteps() {
        return 0;
    }


    /**
     * Maps each known type code to one subclass. Any other code, such as 9, shows a toast naming
     * the code and falls back to a PbNormalLine, whose own type is 1, so the returned item's
     * lineType can differ from the argument.
     */
    public static PbLineItem createNewLine(int lineType) {
        if (1 == lineType) {
            // 直线
            return new PbNormalLine();
        } else if (2 == lineType) {
            // 射线
            return new PbHalfLine();
        } else if (4 == lineType) {
            // 水平
            return new PbHorizontalLine();
        } else if (8 == lineType) {
            // 垂直
            return new PbVerticalLine();
        } else if (3 == lineType) {
            // 线段
            return new PbSegmentLine();
        } else if (10 == lineType) {
            // 矩形
            return new PbRectLine();
        } else if (5 == lineType) {
            // 折线
            return new PbPolyLine();
        } else if (7 == lineType) {
            // 平行线
            return new PbParallelLine();
        } else if (11 == lineType) {
            // 黄金分割线
            return new PbGoldenLine();
        } else if (6 == lineType) {
            // 平行通道
            return new PbChannelLine();
        } else if (13 == lineType) {
            // 波浪数
            return new PbWaveLine();
        } else if (15 == lineType) {
            return new PbFibonacciLine();
        } else if (14 == lineType) {
            // 等距延长
            return new PbEqualCycleLine();
        } else if (12 == lineType) {
            // 百分比
            return new PbPercentLine();
        } else {
            PbToastUtils.showToast("未知画线类型:" + lineType);
            return new PbNormalLine();
        }
    }

    /**
     * Replaces item's control points with copies of this line's points, clearing the target first
     * so points are not appended twice. Does nothing if item is null.
     */
    public void clonePoints(PbLineItem item) {
        if (item != null && controlPoints != null) {
            item.controlPoints.clear();
        } else {
            return;
        }
        for (PbPoint point : controlPoints) {
            item.controlPoints.add(point.clone());
        }
    }

    @Override
    public PbLineItem clone() {
        // Created through createNewLine so the copy has the same subclass and the fields its
        // constructor makes, such as refStrings. Edges and labels are not copied; they come back
        // on the next path build.
        PbLineItem item = PbLineItem.createNewLine(lineType);
        item.lineType = lineType;
        item.state = state;
        item.marketId = marketId;
        item.contractId = contractId;
        item.extCode = extCode;
        item.setSelected(isSelected());
        // With no points, the copy keeps the empty list its constructor made.
        if (controlPoints != null && !controlPoints.isEmpty()) {
            item.controlPoints = new LinkedList<PbPoint>();
            for (PbPoint point : controlPoints) {
                item.controlPoints.add(point.clone());
            }
        }
        item.currentControlIndex = currentControlIndex;
        // paintAttrs and setting must be non-null here.
        item.paintAttrs = paintAttrs.clone();
        item.setting = setting.clone();
        return item;
    }

    @Override
    public String toString() {
        return "PbLineItem{" + " marketId:" + marketId + " extCode:" + extCode + " contractId:" + contractId + ", lineType:" +
            PbLineType.chinaNameArray.get(lineType) + ", refStrings=" + refStrings + ", paintAttrs=" +
            paintAttrs + ", lineShape=" + lineType + ", controlPoints=" + controlPoints.toString() +
            ", currentControlIndex=" + currentControlIndex +
            ", edges=" + edges + ", state=" + state + ", setting=" + setting.toString() + '}';
    }

    /**
     * Layout is {"EntImpl": {"Indefinite", "ParamSet" pen array, "anchorList" points,
     * "nTotalSteps", optional "Text" and "Scale"}, "State", "Type_Name", "Type", "TotalSteps"}.
     * Text is written only when getTextJSON is non-null, and Scale only when the ratio array is
     * non-null.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        JSONObject entImplJsonObj = new JSONObject();

        entImplJsonObj.put("Indefinite", false);

        JSONArray penJsonArray = paintAttrs.getPenAttrJson();
        entImplJsonObj.put("ParamSet", penJsonArray);
        entImplJsonObj.put("anchorList", getPointsJsonArray());
        entImplJsonObj.put("nTotalSteps", getTotalSteps());
        if (setting != null) {
            if (setting.getTextJSON() != null) {
                entImplJsonObj.put("Text", setting.getTextJSON());
            }
            JSONArray ratioJsonArray = setting.getRatioJsonArray();
            if (ratioJsonArray != null) {
                entImplJsonObj.put("Scale", ratioJsonArray);
            }
        }
        object.put("EntImpl", entImplJsonObj);
        object.put("State", state);
        object.put("Type_Name", PbLineType.chinaNameArray.get(lineType));
        object.put("Type", PbLineType.typeNameArray.get(lineType));
        object.put("TotalSteps", getTotalSteps());
        return object;
    }

    /**
     * Reverses toJSON. "Type" chooses the type code and subclass, then state, pen, anchors and any
     * text and scale are read. Type_Name and the step counts are not read. cycle is stamped on
     * every parsed point because anchors do not store it.
     */
    public static PbLineItem parseJson(JSONObject json, int cycle) {
        String type = json.getAsString("Type");
        int lineType = PbLineType.reverseNameTypeArray.get(type);
        PbLineItem lineItem = PbLineItem.createNewLine(lineType);
        // "State" must hold an Integer or the cast fails.
        lineItem.state = (Integer) json.get("State");
        JSONObject entImpls = (JSONObject) json.get("EntImpl");
        JSONArray penJson = (JSONArray) entImpls.get("ParamSet");
        lineItem.paintAttrs.parsePenAttrJson(penJson);
        JSONArray pointArray = (JSONArray) entImpls.get("anchorList");
        lineItem.parsePointsJsonArray(pointArray, cycle);
        if (lineItem.setting != null) {
            lineItem.setting.parseTextJSON((JSONObject) entImpls.get("Text"));
            JSONArray scaleArray = (JSONArray) entImpls.get("Scale");
            lineItem.setting.parseRatioJsonArray(scaleArray);
        }
        return lineItem;
    }

    /**
     * Each point is saved as Date, Time and Price only. Screen coordinates and cycle are not
     * written.
     */
    public JSONArray getPointsJsonArray() {
        JSONArray pointsJsonArray = new JSONArray();
        for (PbPoint point : controlPoints) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Date", point.date);
            jsonObject.put("Time", point.time);
            jsonObject.put("Price", point.price);
            pointsJsonArray.add(jsonObject);
        }
        return pointsJsonArray;
    }

    /**
     * Appends to controlPoints without clearing. Null entries are skipped, and an absent or empty
     * array adds nothing. Date, Time and Price must each be an Integer in the JSON.
     */
    public void parsePointsJsonArray(JSONArray pointsJsonArray, int cycle) {
        if (pointsJsonArray != null && !pointsJsonArray.isEmpty()) {
            for (JSONObject pointJson : (Iterable<JSONObject>) (Iterable) pointsJsonArray) {
                if (pointJson != null) {
                    PbPoint point = new PbPoint();
                    point.date = (Integer) pointJson.get("Date");
                    point.time = (Integer) pointJson.get("Time");
                    point.price = (Integer) pointJson.get("Price");
                    point.cycle = cycle;
                    controlPoints.add(point);
                }
            }
        }
    }
}
