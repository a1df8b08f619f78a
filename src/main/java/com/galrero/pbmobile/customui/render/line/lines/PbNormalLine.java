/*
 * Draws an infinite straight line through two control points, clipped to the render rect. The path
 * and the single hit-test edge run between the points where the line leaves that rect.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.Distance;
import com.galrero.pbmobile.customui.render.line.PbPoint;

import java.util.LinkedList;

/**
 * 直线
 */
public class PbNormalLine extends PbLineItem {

    public PbNormalLine() {
        super(1);
    }

    public PbLineItem createNewItem() {
        return new PbNormalLine();
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    /**
     * Vertical pairs span top to bottom at their shared x, and horizontal pairs span left to right
     * at their shared y. Other pairs are clipped by slope.
     */
    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest,
            Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect rectRender = drawLimit.getRect();
        if (rectRender != null) {
            // The reset comes before the point check, so with any count other than two the path
            // stays empty.
            linePathDest.reset();
            if (controlPoints.size() != 2) {
                return;
            }
            PbPoint firstPoint = controlPoints.get(0);
            PbPoint secondPoint = controlPoints.get(1);
            PointF ptOut = new PointF();
            PointF ptIn = new PointF();
            if (secondPoint.x == firstPoint.x) {
                // 垂直
                ptIn.y = rectRender.top;
                ptIn.x = firstPoint.x;
                ptOut.y = rectRender.bottom;
                ptOut.x = firstPoint.x;
            } else if (secondPoint.y == firstPoint.y) {
                // 水平
                ptIn.y = firstPoint.y;
                ptIn.x = rectRender.left;
                ptOut.y = firstPoint.y;
                ptOut.x = rectRender.right;
            } else {
                // 线性
                float k = (secondPoint.y - firstPoint.y)
                    /(secondPoint.x - firstPoint.x);
                // Right end: y is taken on the line at the right edge and clamped into
                // top..bottom. x is then solved again from the clamped y through secondPoint, so
                // the end stays on the line where it crosses the top or bottom instead.
                ptOut.x = rectRender.right;
                ptOut.y = Distance.getLineY(k, ptOut, firstPoint);
                if (ptOut.y > rectRender.bottom) {
                    ptOut.y = rectRender.bottom;
                } else if (ptOut.y < rectRender.top) {
                    ptOut.y = rectRender.top;
                }
                ptOut.x = Distance.getLineX(k, ptOut, secondPoint);

                // The left end is found the same way from the left edge.
                ptIn.x = rectRender.left;
                ptIn.y = Distance.getLineY(k, ptIn, firstPoint);
                if (ptIn.y < rectRender.top) {
                    ptIn.y = rectRender.top;
                } else if (ptIn.y > rectRender.bottom) {
                    ptIn.y = rectRender.bottom;
                }
                ptIn.x = Distance.getLineX(k, ptIn, secondPoint);
            }
            linePathDest.moveTo(ptIn.x, ptIn.y);
            linePathDest.lineTo(ptOut.x, ptOut.y);

            // Edges are replaced by one segment between the clipped ends, which is what isInRegion
            // measures against.
            clearSegments();
            addEdgeSegment(ptIn, ptOut);
        }
    }
}
