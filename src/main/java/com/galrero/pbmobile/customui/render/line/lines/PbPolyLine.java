/*
 * Draws a polyline through any number of points, adding each consecutive pair as a drawn segment
 * and as a hit-test edge.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;

import java.util.LinkedList;

/**
 * 折线
 */
public class PbPolyLine extends PbLineItem {

    public PbPolyLine() {
        super(5);
    }

    /**
     * Always false, so the point-count check never reports this line as complete, and
     * getTotalSteps stays at the base 0.
     */
    @Override
    public boolean isControlPointsEnough() {
        return false;
    }

    public PbLineItem createNewItem() {
        return new PbPolyLine();
    }

    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest,
            Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect rectRender = drawLimit.getRect();
        if (rectRender != null) {
            linePathDest.reset();
            if (controlPoints.size() == 0) {
                return;
            }
            clearSegments();
            PbPoint first = controlPoints.get(0);
            linePathDest.moveTo(first.x, first.y);
            // The moveTo after each lineTo makes every segment its own subpath. With a single
            // point only the first moveTo is written and no edges are added.
            for (int i = 1; i < controlPoints.size(); i++) {
                PbPoint pt = controlPoints.get(i);
                linePathDest.lineTo(pt.x, pt.y);
                linePathDest.moveTo(pt.x, pt.y);
                addEdgeSegment(controlPoints.get(i - 1), pt);
            }
        }
    }
}
