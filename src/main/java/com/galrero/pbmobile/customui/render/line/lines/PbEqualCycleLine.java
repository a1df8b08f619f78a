/*
 * Draws vertical lines at equal intervals. A line is always drawn at the first control point. Once
 * a second point is placed, further lines repeat every k units of drawLimit.XScale from the first
 * point, where k is the x distance between the points in those units, rounded. Lines are generated
 * only across the visible rect, on the side of pp0 that faces pp1. The connecting segment goes
 * into oblQLPathDest, a rectangle covering that side goes into otherFrontPathDest, and each line's
 * multiple goes into refStrings as a label.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * description: 平均周期线
 */
public class PbEqualCycleLine extends PbLineItem {

    public PbEqualCycleLine() {
        super(14);
        // Labels are appended on each build, after the list is cleared.
        refStrings = new ArrayList<>();
    }

    public PbLineItem createNewItem() {
        return new PbEqualCycleLine();
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    @Override
    public boolean isDrawControlPoints() {
        return true;
    }

    @Override
    public int getTextPadding() {
        return PbViewTools.dip2px( 2 );
    }

    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        // Paths and labels are cleared only when a rect exists. With a null rect the previous
        // content stays and the method returns.
        if ( rect != null ) {
            linePathDest.reset();
            refStrings.clear();
            otherFrontPathDest.reset();
            oblQLPathDest.reset();
        }
        if ( rect == null || controlPoints.size() < 1 ) {
            return;
        }
        // Set when the points are less than 10 dp apart. It suppresses the labels on the repeated
        // lines, but pp0's own label is still added.
        int pointsTooClose = 0;
        PbPoint pp0 = controlPoints.get( 0 );
        float drawRange = 0;
        float windowXWidth = (float) drawLimit.XScale;
        int textPositionY = rect.top;
        linePathDest.moveTo( pp0.x, rect.bottom );
        linePathDest.lineTo( pp0.x, rect.top );
        if ( isTagShow() ) {
            refStrings.add( new PbLineRefText( 0, pp0.x, textPositionY ) );
        }
        clearSegments();
        addEdgeSegment( pp0.x, rect.bottom, pp0.x, rect.top );
        if ( controlPoints.size() == 2 ) {
            PbPoint pp1 = controlPoints.get( 1 );
            // Example: xRange 50 and windowXWidth 10 give drawRange 5.0 and round 5.
            float xRange = Math.abs( pp1.x - pp0.x );
            if ( xRange < PbViewTools.dip2px( 10 ) ) {
                pointsTooClose = 1;
            }
            drawRange = xRange/windowXWidth;
            PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints.  interval:" + drawRange );
            // Below 0.99 only pp0's line is drawn. Any value from 0.99 upward rounds to at least
            // 1, so round is never 0 and the loop always advances.
            if ( drawRange < 0.99 ) {
                return;
            }
            int round = Math.round( drawRange );
            int increment = round;
            oblQLPathDest.moveTo( pp0.x, pp0.y );
            oblQLPathDest.lineTo( pp1.x, pp1.y );
            if ( pp0.x < pp1.x ) {
                // start and end are the rect's left and right edges, counted in units from pp0 and
                // truncated toward zero. first rounds start to a multiple of round, and last is
                // the next multiple above end. Example: left 0, right 200, pp0.x 50, width 10,
                // round 5 gives start -5, end 15, first -5 and last 20. cur then takes 5, 10, 15,
                // drawing lines at x 100, 150, 200.
                int start = (int) ((rect.left - pp0.x) / windowXWidth);
                int end = (int) ((rect.right - pp0.x) / windowXWidth);
                int first = (start / round) * round;
                int last = (end / round + 1) * round;
                PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints.  start: " + start + " end:" + end + " increment : " + increment );

                // Taking the max with increment makes the first repeated line fall one interval
                // past pp0, never on or behind it, since pp0's line is already drawn.
                int cur = Math.max( increment, first );
                while ( cur < last ) {
                    float fx = pp0.x + (cur * windowXWidth);
                    PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints. increment: " + cur + "  fx:" + fx );
                    linePathDest.moveTo( fx, rect.bottom );
                    linePathDest.lineTo( fx, rect.top );
                    addEdgeSegment( fx, rect.bottom, fx, rect.top );
                    // no labels when the two control points are too close together
                    if ( isTagShow() && pointsTooClose == 0 ) {
                        refStrings.add( new PbLineRefText( cur, fx, textPositionY ) );
                    }
                    cur += round;
                }
                PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints. times:" + (end - start) );
                // The shaded rectangle runs from pp0 to the right edge.
                otherFrontPathDest.addRect( pp0.x, rect.top, rect.right, rect.bottom, Path.Direction.CW );
            }
            else {
                // This branch mirrors the one above. Distances are counted leftward from pp0,
                // lines sit at pp0.x minus cur units, and the shaded rectangle runs to the left
                // edge.
                int start = (int) ((pp0.x - rect.right) / windowXWidth);
                int end = (int) ((pp0.x - rect.left) / windowXWidth);
                int first = (start / round) * round;
                int last = (end / round + 1) * round;
                PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints.  start: " + start + " end:" + end + " increment : " + increment );
                int cur = Math.max( increment, first );
                while ( cur < last ) {
                    float fx = pp0.x - (cur * windowXWidth);
                    PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints. increment: " + cur + "  fx:" + fx );
                    linePathDest.moveTo( fx, rect.bottom );
                    linePathDest.lineTo( fx, rect.top );
                    addEdgeSegment( fx, rect.bottom, fx, rect.top );
                    if ( isTagShow() && pointsTooClose == 0 ) {
                        refStrings.add( new PbLineRefText( cur, fx, textPositionY ) );
                    }
                    cur += round;
                }
                PbLog.d( "PbEqualCycleLine", "createPathFromControlPoints. times:" + (end - start) );
                otherFrontPathDest.addRect( pp0.x, rect.top, rect.left, rect.bottom, Path.Direction.CW );
            }
        }
    }
}
