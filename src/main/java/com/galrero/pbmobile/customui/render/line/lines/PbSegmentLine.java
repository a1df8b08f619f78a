/*
 * Draws a straight segment between two tapped points and keeps a single edge segment matching it.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;

import java.util.LinkedList;

public class PbSegmentLine extends PbLineItem {

    public PbSegmentLine(){
        super(3);
    }

    public PbLineItem createNewItem() {
        return new PbSegmentLine();
    }

    /**
     * Two control points make one straight edge. Any other count leaves linePathDest empty. Segments
     * are rebuilt so they match the drawn path.
     */
    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit limit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect limitRect = limit.getRect();
        // A null limit rect returns before the reset, so the previous path is kept.
        if(limitRect == null){
            return;
        }
        linePathDest.reset();
        // With any count other than two, the path is already empty but the earlier edge segments
        // are not cleared, because clearSegments comes later.
        if (controlPoints.size() != 2)
            return;
        PbPoint p1 = controlPoints.get(0);
        PbPoint p2 = controlPoints.get(1);
        linePathDest.moveTo(p1.x,p1.y);
        linePathDest.lineTo(p2.x,p2.y);
        clearSegments();
        addEdgeSegment(p1,p2);
    }

    @Override
    public int getTotalSteps() {
        // One tap for each end.
        return 2;
    }


}
