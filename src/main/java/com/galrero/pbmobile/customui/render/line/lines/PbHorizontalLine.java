/*
 * Draws a horizontal line across the full width of the drawing rect at the single control point's
 * y. If tags are shown, one label carries the point's price and position, and later builds update
 * that label in place.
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
 * description: 水平线
 */
public class PbHorizontalLine extends PbLineItem {

    public PbHorizontalLine() {
        super(4);

        refStrings = new ArrayList<>();
    }

    public PbLineItem createNewItem() {
        return new PbHorizontalLine();
    }

    @Override
    public int getTotalSteps() {
        return 1;
    }

    @Override
    public int getTextPadding() {
        return PbViewTools.dip2px( 6 );
    }

    @Override
    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        if ( rect == null ) {
            return;
        }
        linePathDest.reset();
        // The line needs exactly one point. With any other count the path stays empty.
        if ( controlPoints.size() != 1 ) {
            return;
        }
        PbPoint pp = controlPoints.get( 0 );
        linePathDest.moveTo( rect.left, pp.y );
        linePathDest.lineTo( rect.right, pp.y );
        if ( isTagShow() ) {
            // The first build adds the label and later builds update it through set, so this
            // method never adds a second entry. When tags are hidden, the existing label is left
            // as it is.
            if ( refStrings.size() == 0 ) {
                refStrings.add( new PbLineRefText( pp.price, pp.x, pp.y ) );
            }
            else {
                refStrings.get( 0 ).set( pp.price, pp.x, pp.y );
            }
        }
        // The edge segment spans the full rect width, matching the drawn line rather than just the
        // area near the point.
        clearSegments();
        addEdgeSegment( rect.left, pp.y, rect.right, pp.y );
    }
}
