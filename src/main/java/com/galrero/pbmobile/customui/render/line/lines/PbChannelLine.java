/*
 * Draws a channel from up to three control points. The first two points form a base segment. The
 * third point centres a parallel segment of the same length, and a second parallel is mirrored on
 * the other side of the base. createPathFromControlPoints writes the three segments into
 * linePathDest and the filled quadrilateral into fcPathDest, registers the base and the four sides
 * as edge segments, and stores the corners in vertex_X/vertex_Y. isInsideArea reads those corners,
 * so it only reflects the most recent path build.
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
 * description: 通道线
 */
public class PbChannelLine extends PbLineItem{

    public PbChannelLine() {
        super(6);
    }

    /**
     * Returns a new instance of this line type rather than a copy of this one.
     */
    public PbLineItem createNewItem() {
        return new PbChannelLine();
    }

    /**
     * Corner x coordinates of the channel, in the order pl2, pl3, pl0, pl1. vertex_Y holds the
     * matching y values at the same indices.
     */
    protected float[] vertex_X;
    protected float[] vertex_Y;

    @Override
    protected boolean isInsideArea( float x, float y ) {
        // Before any path build the arrays are null, and then no point counts as inside.
        if ( vertex_X == null || vertex_Y == null || vertex_X.length != 4 || vertex_Y.length != 4 ) {
            return false;
        }
        return Distance.pInQuadrangle( vertex_X, vertex_Y, x, y );
    }

    @Override
    protected void createPathFromControlPoints( PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest ) {
        Rect rect = drawLimit.getRect();
        if ( rect == null ) {
            return;
        }
        // The corner arrays are replaced on every call, so corners from an earlier build never
        // survive. They are filled only in the three-point case.
        linePathDest.reset();
        vertex_X = new float[4];
        vertex_Y = new float[4];
        if ( controlPoints.size() < 2 ) {
            return;
        }
        PbPoint pp0 = controlPoints.get( 0 );
        PbPoint pp1 = controlPoints.get( 1 );
        // With just two points the base segment is already drawn, before the third point exists.
        linePathDest.moveTo( pp0.x, pp0.y );
        linePathDest.lineTo( pp1.x, pp1.y );
        // The fill is cleared before the three-point check, so a two-point build shows no filled
        // area.
        fcPathDest.reset();
        if ( controlPoints.size() == 3 ) {
            PointF pl0 = new PointF();
            PointF pl1 = new PointF();
            PointF pl2 = new PointF();
            PointF pl3 = new PointF();

            // For a vertical base this division has no finite result, but lineSlope is only used
            // when pp0.x differs from pp1.x.
            float lineSlope = (pp1.y - pp0.y) / (pp1.x - pp0.x);
            PbPoint pp2 = controlPoints.get( 2 );
            // w and h are half the base length along x and y, so pl1–pl0 is as long as the base
            // and centred on pp2. E.g. pp0=(0,0), pp1=(6,8): slope 4/3, s=5, w=3, h=4. A vertical base
            // has no finite slope: w is 0 and h is half of pp0 - pp1, as the else branch below pairs them.
            double s = Distance.distance( pp1, pp0 ) / 2.0;
            float w = pp0.x == pp1.x ? 0 : (float) (s / Math.sqrt( lineSlope * lineSlope + 1 ));
            float h = pp0.x == pp1.x ? (pp0.y - pp1.y) / 2 : lineSlope * w;
            pl0.x = pp2.x + w;
            pl0.y = pp2.y + h;
            pl1.x = pp2.x - w;
            pl1.y = pp2.y - h;
            // w is never negative, so pl1 is the left end. It is mirrored through the left base
            // point and pl0 through the right one. This puts pl2–pl3 opposite pp2, with the base
            // midway. E.g. pp2=(0,10) gives pl0=(3,14), pl1=(-3,6), pl2=(3,-6), pl3=(9,2).
            if ( pp0.x < pp1.x ) {
                pl2.x = 2 * pp0.x - pl1.x;
                pl2.y = 2 * pp0.y - pl1.y;
                pl3.x = 2 * pp1.x - pl0.x;
                pl3.y = 2 * pp1.y - pl0.y;
            }
            else {
                pl2.x = 2 * pp1.x - pl1.x;
                pl2.y = 2 * pp1.y - pl1.y;
                pl3.x = 2 * pp0.x - pl0.x;
                pl3.y = 2 * pp0.y - pl0.y;
            }
            // linePathDest now holds three parallel segments: the base, the one through pp2, and
            // its mirror.
            linePathDest.moveTo( pl1.x, pl1.y );
            linePathDest.lineTo( pl0.x, pl0.y );
            linePathDest.moveTo( pl2.x, pl2.y );
            linePathDest.lineTo( pl3.x, pl3.y );

            // Both branches trace the corners in the same cyclic order pl0, pl1, pl2, pl3, which
            // is top, left, bottom, then right in the worked example above. They differ only in
            // the base edge segment, which always runs from the left base point to the right one.
            if ( pp0.x < pp1.x ) {
                fcPathDest.moveTo( pl0.x, pl0.y );
                fcPathDest.lineTo( pl1.x, pl1.y );
                fcPathDest.lineTo( pl2.x, pl2.y );
                fcPathDest.lineTo( pl3.x, pl3.y );
                fcPathDest.lineTo( pl0.x, pl0.y );
                fcPathDest.close();

                // Segments are rebuilt from scratch on each build: the base first, then the four
                // sides of the quadrilateral.
                clearSegments();
                addEdgeSegment( pp0, pp1 );
                addEdgeSegment( pl0, pl1 );
                addEdgeSegment( pl1, pl2 );
                addEdgeSegment( pl2, pl3 );
                addEdgeSegment( pl3, pl0 );
                // The corners are stored in the same cyclic order as the fill path, starting at
                // pl2, and are passed to Distance.pInQuadrangle in that order.
                vertex_X[0] = pl2.x;
                vertex_Y[0] = pl2.y;
                vertex_X[1] = pl3.x;
                vertex_Y[1] = pl3.y;
                vertex_X[2] = pl0.x;
                vertex_Y[2] = pl0.y;
                vertex_X[3] = pl1.x;
                vertex_Y[3] = pl1.y;
            }
            else {
                fcPathDest.moveTo( pl0.x, pl0.y );
                fcPathDest.lineTo( pl1.x, pl1.y );
                fcPathDest.lineTo( pl2.x, pl2.y );
                fcPathDest.lineTo( pl3.x, pl3.y );
                fcPathDest.lineTo( pl0.x, pl0.y );
                fcPathDest.close();

                clearSegments();
                addEdgeSegment( pp1, pp0 );
                addEdgeSegment( pl0, pl1 );
                addEdgeSegment( pl1, pl2 );
                addEdgeSegment( pl2, pl3 );
                addEdgeSegment( pl3, pl0 );

                vertex_X[0] = pl2.x;
                vertex_Y[0] = pl2.y;
                vertex_X[1] = pl3.x;
                vertex_Y[1] = pl3.y;
                vertex_X[2] = pl0.x;
                vertex_Y[2] = pl0.y;
                vertex_X[3] = pl1.x;
                vertex_Y[3] = pl1.y;
            }
        }
    }

    /**
     * Three steps, matching the three control points the path uses.
     */
    @Override
    public int getTotalSteps() {
        return 3;
    }
}
