/*
 * Draws a ray that starts at the first control point, passes through the second and ends at the
 * border of the drawing rect. The vertical and horizontal cases are handled apart from the sloped
 * one. In each case only the part from pp0 toward pp1 goes into linePathDest, and that part is
 * registered as the single edge segment.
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
 * description: 射线
 */
public class PbHalfLine extends PbLineItem {

    public PbHalfLine() {
        super(2);
    }

    public PbLineItem createNewItem() {
        return new PbHalfLine();
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    @Override
    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        if ( rect == null ) {
            return;
        }
        // The path is reset only after the rect check, so a null rect leaves the previous path in
        // place.
        linePathDest.reset();
        // The ray needs exactly two points. With any other count the path stays empty.
        if ( controlPoints.size() != 2 ) {
            return;
        }
        PbPoint pp0 = controlPoints.get( 0 );
        PbPoint pp1 = controlPoints.get( 1 );
        PointF pl0 = new PointF();
        PointF pl1 = new PointF();
        linePathDest.moveTo( pp0.x, pp0.y );
        clearSegments();
        if ( pp1.x == pp0.x ) { // 斜率k = 无穷大
            pl0.y = rect.top;
            pl0.x = pp0.x;
            pl1.y = rect.bottom;
            pl1.x = pp0.x;
            // Screen y grows downward, so if pp1 lies below pp0 the ray runs to rect.bottom,
            // otherwise to rect.top.
            if ( pp0.y < pp1.y ) {
                linePathDest.lineTo( pl1.x, pl1.y );
                addEdgeSegment( pp0, pl1 );
            }
            else {
                linePathDest.lineTo( pl0.x, pl0.y );
                addEdgeSegment( pp0, pl0 );
            }
        }
        else if ( pp1.y == pp0.y ) { // 斜率k = 0
            pl0.y = pp0.y;
            pl0.x = rect.left;
            pl1.y = pp0.y;
            pl1.x = rect.right;
            if ( pp0.x < pp1.x ) {
                linePathDest.lineTo( pl1.x, pl1.y );
                addEdgeSegment( pp0, pl1 );
            }
            else {
                linePathDest.lineTo( pl0.x, pl0.y );
                addEdgeSegment( pp0, pl0 );
            }
        }
        else {
            // pl1 is placed where the line meets the right edge. If that y falls outside the rect
            // it is clamped, and x is recomputed for the clamped y so the end stays on the line.
            // Example: for the line y = x with rect.right 100 and rect.bottom 50, the y at the
            // right edge would be 100, which is clamped to 50, giving an end at x 50.
            float lineSlope = (pp1.y - pp0.y) / (pp1.x - pp0.x);
            pl1.x = rect.right;
            pl1.y = Distance.getLineY( lineSlope, pl1, pp0 );
            if ( pl1.y > rect.bottom ) {
                pl1.y = rect.bottom;
            }
            else if ( pl1.y < rect.top ) {
                pl1.y = rect.top;
            }
            // getLineX is anchored on pp1 while getLineY used pp0. Both points lie on the same
            // line, so either one fixes it.
            pl1.x = Distance.getLineX( lineSlope, pl1, pp1 );
            pl0.x = rect.left;
            pl0.y = Distance.getLineY( lineSlope, pl0, pp0 );
            if ( pl0.y < rect.top ) {
                pl0.y = rect.top;
            }
            else if ( pl0.y > rect.bottom ) {
                pl0.y = rect.bottom;
            }

            pl0.x = Distance.getLineX( lineSlope, pl0, pp1 );
            // Only the end on pp1's side is drawn: the right-edge end when pp1 is to the right of
            // pp0, otherwise the left-edge end.
            if ( pp0.x < pp1.x ) {
                linePathDest.lineTo( pl1.x, pl1.y );
                addEdgeSegment( pp0, pl1 );
            }
            else {
                linePathDest.lineTo( pl0.x, pl0.y );
                addEdgeSegment( pp0, pl0 );
            }
        }
    }
}
