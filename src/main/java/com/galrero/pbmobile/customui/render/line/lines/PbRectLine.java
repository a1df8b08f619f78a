/*
 * Draws an axis-aligned rectangle from two tapped corners. The outline goes into linePathDest and
 * is copied into the fill path. Hit tests count a point only when it lies inside the rectangle.
 * getMinDistanceOfEdges gives the distance to the nearest of the four edge lines.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;

import java.util.LinkedList;

public class PbRectLine extends PbLineItem {


    public PbRectLine(){
        // Each line subclass passes its own integer to the PbLineItem constructor; this one passes
        // 10.
        super(10);
    }

    public PbLineItem createNewItem() {
        return new PbRectLine();
    }

    @Override
    protected boolean isCloseOrInArea(float x, float y) {
        // Nearness to the border alone does not count; the point has to lie inside the rectangle.
        return isInsideArea(x,y);
    }

    @Override
    protected boolean isInsideArea(float x, float y) {
        return isInRectArea(x,y);
    }

    @Override
    public float getMinDistanceOfEdges(PointF point) {
        float distance = Float.MAX_VALUE;
        // With fewer or more than two corners the result stays Float.MAX_VALUE, so a half-built
        // rectangle always loses a nearest-edge comparison.
        if (controlPoints == null || controlPoints.size() != 2)
            return distance;
        PbPoint point1 = controlPoints.get(0);
        PbPoint point2 = controlPoints.get(1);
        // For each axis the code keeps the distance to the nearer edge line, then takes the
        // smaller of the two axes. For example, corners (0,0) and (100,50) with the point (30,45)
        // give min(30,70)=30 on x and min(45,5)=5 on y, so the result is 5. These are distances to
        // infinite lines, so a point far outside the box can still score low.
        float d1 = Math.abs(point.x - point1.x);
        float d2 = Math.abs(point.x - point2.x);
        d1 = Math.min(d1, d2);
        d2 = Math.abs(point.y - point1.y);
        distance = Math.abs(point.y - point2.y);
        d2 = Math.min(d2, distance);
        distance = Math.min(d1,d2);
        return distance;
    }

    private RectF getExpandedRect(float expand){
        if (controlPoints == null || controlPoints.size() != 2)
            return new RectF();
        PbPoint point1 = controlPoints.get(0);
        PbPoint point2 = controlPoints.get(1);
        // Only left and top are clamped at 0 after expanding. For example, corners (5,5) and
        // (20,20) with expand 10 give (0,0,30,30).
        float left = Math.max(0, Math.min(point1.x, point2.x) - expand);
        float top = Math.max(0, Math.min(point1.y, point2.y) - expand);
        float right = Math.max(point1.x, point2.x) + expand;
        float bottom = Math.max(point1.y, point2.y) + expand;
        return new RectF(left,top, right, bottom);
    }

    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit limit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect limitRect = limit.getRect();
        if(limitRect == null){
            return;
        }
        linePathDest.reset();
        if (controlPoints.size() != 2)
            return;
        PbPoint point1 = controlPoints.get(0);
        PbPoint point2 = controlPoints.get(1);
        // The corners are normalised as in getExpandedRect but without expansion, so they may be
        // tapped in any order.
        float left = Math.max(0, Math.min(point1.x, point2.x));
        float top = Math.max(0, Math.min(point1.y, point2.y));
        float right = Math.max(point1.x, point2.x);
        float bottom = Math.max(point1.y, point2.y);
        linePathDest.addRect(left,top,right,bottom, Path.Direction.CW);
        // The fill path copies the outline, and no edge segments are added after
        // clearing.
        fcPathDest.reset();
        fcPathDest.set(linePathDest);
        clearSegments();
    }


    @Override
    public int getTotalSteps() {
        // One tap for each corner.
        return 2;
    }
}
