/*
 * Builds a parallel channel from three points. The first two give a base segment, and the third is
 * the centre of an equal-length copy in the same direction. The path builder draws both segments,
 * a closed fill outline, four hit-test edges and four corner vertices. isInsideArea tests those
 * vertices, so a touch inside the band also hits the line.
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
 * 平行线
 */
public class PbParallelLine extends PbLineItem {


    public PbParallelLine() {
        super(7);
    }

    /**
     * Two points give the base and the third places the parallel copy.
     */
    @Override
    public int getTotalSteps() {
        return 3;
    }

    /**
     * Uses the corners from the last build that had three points.
     */
    @Override
    protected boolean isInsideArea(float x, float y) {
        if (vertex_X != null && vertex_Y != null && vertex_X.length == 4 && vertex_Y.length == 4) {
                return Distance.pInQuadrangle(vertex_X, vertex_Y, x, y);
        }
        return false;
    }

    public PbLineItem createNewItem() {
        return new PbParallelLine();
    }

    /**
     * Corners in loop order, replaced by new zero-filled arrays on every build.
     */
    protected float vertex_X[];
    protected float vertex_Y[];

    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest,
            Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        Rect rectRender = drawLimit.getRect();
        if (rectRender != null) {
            linePathDest.reset();
            // The arrays are replaced before the point check, so with fewer than three points they
            // hold zeros.
            vertex_X = new float[4];
            vertex_Y = new float[4];
            if (controlPoints.size() < 2) {
                return;
            }
            PbPoint first = controlPoints.get(0);
            PbPoint second = controlPoints.get(1);
            // The base goes on both the line path and the fill path, which starts at the first
            // point.
            linePathDest.moveTo(first.x, first.y);
            linePathDest.lineTo(second.x, second.y);
            fcPathDest.reset();
            fcPathDest.moveTo(first.x, first.y);
            fcPathDest.lineTo(second.x, second.y);
            if (controlPoints.size() == 3) {
                // Equal x values make k infinite or undefined; the ternaries below do not use k in
                // that case.
                float k = (second.y - first.y) /
                    (second.x - first.x);
                PbPoint extendTo = controlPoints.get(2);
                // Horizontal half-offset that gives the copy the same length L as the base. For
                // base (0,0)-(30,40): L=50, k=4/3, sqrt(1+16/9)=5/3, diff=15. The ends are then
                // third ±(15,20), 50 apart. A vertical base has no finite slope: diff is 0 and the
                // y half-offset is half of first - second, as the else branch below pairs them.
                float diff = first.x == second.x ? 0 : (float) (Distance.distance(second, first) / 2.0 / Math.sqrt(k * k + 1.0F));
                float diffY = first.x == second.x ? (first.y - second.y) / 2 : diff * k;
                PointF ptOut = new PointF();
                // ptOut is the third point plus the half-offset and ptIn the third point minus it,
                // so the copy is centred on the third point.
                ptOut.x = extendTo.x + diff;
                ptOut.y = extendTo.y + diffY;
                PointF ptIn = new PointF();
                ptIn.x = extendTo.x - diff;
                ptIn.y = extendTo.y - diffY;
                linePathDest.moveTo(ptIn.x, ptIn.y);
                linePathDest.lineTo(ptOut.x, ptOut.y);

                // ptOut在右侧
                if (first.x < second.x) {
                    fcPathDest.lineTo(ptOut.x, ptOut.y);
                    fcPathDest.lineTo(ptIn.x, ptIn.y);
                    fcPathDest.lineTo(first.x, first.y);
                    fcPathDest.close();

                    clearSegments();
                    addEdgeSegment(first, second);
                    addEdgeSegment(second, ptOut);
                    addEdgeSegment(ptOut, ptIn);
                    addEdgeSegment(ptIn, first);
                    vertex_X[0] = first.x;
                    vertex_Y[0] = first.y;
                    vertex_X[1] = second.x;
                    vertex_Y[1] = second.y;
                    vertex_X[2] = ptOut.x;
                    vertex_Y[2] = ptOut.y;
                    vertex_X[3] = ptIn.x;
                    vertex_Y[3] = ptIn.y;
                } else {
                    // The fill path continues from second to ptIn on second's side, then to ptOut,
                    // and closes at first.
                    fcPathDest.lineTo(ptIn.x, ptIn.y);
                    fcPathDest.lineTo(ptOut.x, ptOut.y);
                    fcPathDest.lineTo(first.x, first.y);
                    fcPathDest.close();

                    clearSegments();
                    addEdgeSegment(second, first);
                    addEdgeSegment(first, ptOut);
                    addEdgeSegment(ptOut, ptIn);
                    addEdgeSegment(ptIn, second);

                    vertex_X[0] = second.x;
                    vertex_Y[0] = second.y;
                    vertex_X[1] = first.x;
                    vertex_Y[1] = first.y;
                    vertex_X[2] = ptOut.x;
                    vertex_Y[2] = ptOut.y;
                    vertex_X[3] = ptIn.x;
                    vertex_Y[3] = ptIn.y;
                }
            }
        }
    }
}
