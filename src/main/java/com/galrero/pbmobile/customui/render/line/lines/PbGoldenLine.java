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
        // Hit testing uses the rectangle area instead of the drawn lines.
        return isInRectArea( x, y );
    }

    /**
     * pathDraw holds the ratio levels, pathDrawPrice the horizontals at both points' y, and path2
     * the diagonal.
     */
    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit pbDrawLimit, LinkedList<PbPoint> linkedList, Path pathDraw, Path pathDrawPrice, Path path2, Path pathDrawPrice1, Path pathDrawPercentage ) {
        Rect rect = pbDrawLimit.getRect();
        if ( rect != null ) {

            pathDraw.reset();
            pathDrawPrice.reset();
            path2.reset();
            refStrings.clear();

            clearSegments();
        }
        // Exactly two points are needed. The paths are already reset, so a one-point state draws
        // nothing.
        if ( linkedList.size() != 2 ) {
            return;
        }
        PbPoint pp0 = linkedList.get( 0 );
        PbPoint pp1 = linkedList.get( 1 );
        // yRange is signed, so ratio 0 sits at pp0.y and ratio 1 at pp1.y. E.g. pp0.y=100,
        // pp1.y=300, ratio 0.618 gives fy=223.6.
        float yRange = pp1.y - pp0.y;

        pathDrawPrice.moveTo( pp0.x, pp0.y );
        pathDrawPrice.lineTo( pp1.x, pp0.y );

        pathDrawPrice.moveTo( pp1.x, pp1.y );
        pathDrawPrice.lineTo( pp0.x, pp1.y );

        path2.moveTo( pp0.x, pp0.y );
        path2.lineTo( pp1.x, pp1.y );

        ArrayList<Setting.Ratio> ratios = setting.ratio;
        for ( int i = 0; i < ratios.size(); i++ ) {
            // Only ratios flagged show are drawn, labelled and hit-testable.
            if ( ratios.get( i ).show ) {
                float fy = pp0.y + (yRange * ratios.get( i ).value);
                pathDraw.moveTo( pp0.x, fy );
                pathDraw.lineTo( pp1.x, fy );
                addEdgeSegment( pp0.x, fy, pp1.x, fy );
                if ( isTagShow() ) {
                    // The label sits at the box's left or right x, whichever point was placed
                    // first.
                    float fx2 = Math.min( pp0.x, pp1.x );
                    float fx3 = Math.max( pp0.x, pp1.x );
                    fx2 = isTagShowLeft() ? fx2 : fx3;
                    refStrings.add( new PbLineRefText( ratios.get( i ).value, fx2, fy ) );
                }
            }
        }
    }
}
