/*
 * Draws vertical lines at Fibonacci offsets from the single control point, measured in units of
 * drawLimit.XScale. Lines are drawn at offsets 0 and 1, then at 2, 3, 5, 8 and so on, until a line
 * would pass rect.right. Each line gets an edge segment and, if tags are shown, a label carrying
 * its offset. The area from the point to the right edge is added to otherFrontPathDest.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * description: 斐波那契线
 */
public class PbFibonacciLine extends PbLineItem {

    public PbFibonacciLine() {
        super(15);

        refStrings = new ArrayList<>();
    }

    public PbLineItem createNewItem() {
        return new PbFibonacciLine();
    }

    @Override
    public boolean isDrawControlPoints() {
        return false;
    }

    @Override
    public int getTextPadding() {
        return PbViewTools.dip2px( 2 );
    }

    @Override
    public int getTotalSteps() {
        return 1;
    }

    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        // Paths and labels are reset only when a rect exists. A null rect returns just below with
        // the old content kept.
        if ( rect != null ) {
            linePathDest.reset();
            otherFrontPathDest.reset();
            refStrings.clear();
        }
        if ( rect == null || controlPoints.size() == 0 ) {
            return;
        }
        PbPoint pp = controlPoints.get( 0 );
        float windowXWidth = (float) drawLimit.XScale;
        int textPositionY = rect.top;
        linePathDest.moveTo( pp.x, rect.bottom );
        linePathDest.lineTo( pp.x, rect.top );
        if ( isTagShow() ) {
            refStrings.add( new PbLineRefText( 0, pp.x, textPositionY ) );
        }

        // Offset 1 is drawn here once, even though the sequence below seeds both prev and cur with
        // 1, so the loop starts at offset 2.
        linePathDest.moveTo( pp.x + windowXWidth, rect.bottom );
        linePathDest.lineTo( pp.x + windowXWidth, rect.top );
        if ( isTagShow() ) {

            refStrings.add( new PbLineRefText( 1, pp.x + windowXWidth, textPositionY ) );
        }

        clearSegments();
        addEdgeSegment( pp.x, rect.bottom, pp.x, rect.top );
        addEdgeSegment( pp.x + windowXWidth, rect.bottom, pp.x + windowXWidth, rect.top );

        // Trace: with pp.x 0, width 10 and rect.right 60, the loop draws lines at 20, 30 and 50.
        // The next offset, 8, gives 80, which passes 60 and breaks the loop.
        int prev = 1;
        int cur = 1;
        int loop = 1;
        // The counter ends the loop after at most 99 passes, even if fx never passes rect.right.
        while ( loop < 100 ) {
            int next = prev + cur;
            float fx = pp.x + windowXWidth * next;
            if ( fx > rect.right ) {
                break;
            }
            linePathDest.moveTo( fx, rect.bottom );
            linePathDest.lineTo( fx, rect.top );
            if ( isTagShow() ) {

                refStrings.add( new PbLineRefText( next, fx, textPositionY ) );
            }
            addEdgeSegment( fx, rect.bottom, fx, rect.top );
            loop++;
            prev = cur;
            cur = next;
        }
        otherFrontPathDest.addRect( pp.x, rect.top, rect.right, rect.bottom, Path.Direction.CW );
    }
}
