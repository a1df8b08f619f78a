/*
 * Draws ratio levels between two control points. For each ratio in setting.ratio marked show, a
 * horizontal line spans the points' x range at pp0.y + (pp1.y - pp0.y) × value. Each level gets an
 * edge segment and, if tags are shown, a label with the ratio value at the left or right end.
 * Frame lines and the diagonal go into separate paths, and hit testing uses the base class's
 * rectangle test.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.data.Setting;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * description: 黄金分割线
 */
public class PbGoldenLine extends PbLineItem {

    public PbGoldenLine() {
        super(11);

        refStrings = new ArrayList<>();
    }

    public PbLineItem createNewItem() {
        return new PbGoldenLine();
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    @Override
    public int getTextPadding() {
        return PbViewTools.dip2px( 4 );
    }

    @Override
    protected boolean isInsideArea( float x, float y ) {
        return isInRectArea( x, y );
    }

    /**
     * linePathDest holds the ratio levels, frameLinePathDest the horizontals at both points' y, and
     * oblQLPathDest the diagonal.
     */
    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        // A null rect does not stop the build here; only the control point count below does.
        if ( rect != null ) {

            linePathDest.reset();
            frameLinePathDest.reset();
            oblQLPathDest.reset();
            refStrings.clear();

            clearSegments();
        }
        // The build needs exactly two points. With any other count the paths stay as cleared
        // above.
        if ( controlPoints.size() != 2 ) {
            return;
        }
        PbPoint pp0 = controlPoints.get( 0 );
        PbPoint pp1 = controlPoints.get( 1 );
        // yRange is signed, so value 0 lands on pp0.y and value 1 on pp1.y whichever point is
        // higher. Example: pp0.y 100, pp1.y 300 and value 0.5 give fy 200.
        float yRange = pp1.y - pp0.y;

        frameLinePathDest.moveTo( pp0.x, pp0.y );
        frameLinePathDest.lineTo( pp1.x, pp0.y );

        frameLinePathDest.moveTo( pp1.x, pp1.y );
        frameLinePathDest.lineTo( pp0.x, pp1.y );

        oblQLPathDest.moveTo( pp0.x, pp0.y );
        oblQLPathDest.lineTo( pp1.x, pp1.y );

        ArrayList<Setting.Ratio> ratios = setting.ratio;
        for ( int i = 0; i < ratios.size(); i++ ) {
            // Hidden ratios are skipped entirely: they get no line, no segment and no label.
            if ( ratios.get( i ).show ) {
                float fy = pp0.y + (yRange * ratios.get( i ).value);
                linePathDest.moveTo( pp0.x, fy );
                linePathDest.lineTo( pp1.x, fy );
                addEdgeSegment( pp0.x, fy, pp1.x, fy );
                if ( isTagShow() ) {
                    // minX is reused as the label's x: the left end when isTagShowLeft() is true,
                    // otherwise the right end.
                    float minX = Math.min( pp0.x, pp1.x );
                    float maxX = Math.max( pp0.x, pp1.x );
                    minX = isTagShowLeft() ? minX : maxX;
                    refStrings.add( new PbLineRefText( ratios.get( i ).value, minX, fy ) );
                }
            }
        }
    }
}
