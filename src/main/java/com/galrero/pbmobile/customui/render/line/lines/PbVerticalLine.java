/*
 * Draws a vertical line through one tapped point, running from the top to the bottom of the draw
 * limit's rect; the point's y is not used.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;

import java.util.LinkedList;

public class PbVerticalLine extends PbLineItem {


    public PbVerticalLine(){
        super(8);
    }

    public PbLineItem createNewItem() {
        return new PbVerticalLine();
    }


    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit limit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect limitRect = limit.getRect();
        if(limitRect == null){
            return;
        }
        linePathDest.reset();
        // Exactly one control point is needed; a null limit rect has already returned and left the
        // old path in place.
        if (controlPoints.size() != 1)
            return;
        PbPoint point = controlPoints.get(0);
        linePathDest.moveTo(point.x,limitRect.top);
        linePathDest.lineTo(point.x,limitRect.bottom);
        clearSegments();
        // The edge segment spans the same full height as the drawn line.
        addEdgeSegment(point.x,limitRect.top, point.x, limitRect.bottom);

    }


    @Override
    public int getTotalSteps() {
        // A single tap finishes this line.
        return 1;
    }
}
