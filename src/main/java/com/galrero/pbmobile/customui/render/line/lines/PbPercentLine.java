/*
 * Draws percentage levels between two points: a frame of two horizontal lines at their y values,
 * the diagonal between them, and one horizontal level for each shown ratio, with optional labels.
 * Hit testing counts both the level edges and the whole box through isInRectArea.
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
 * 百分比线
 */
public class PbPercentLine extends PbLineItem {

    /**
     * The box between the two points, grown by the touch width, counts as part of the line.
     */
    @Override
    protected boolean isInsideArea(float x, float y) {
        return isInRectArea(x, y);
    }

    public PbPercentLine() {
        super(12);
        // The label list is created here because each build of this line fills refStrings.
        refStrings = new ArrayList<PbLineRefText>();
    }

    public PbLineItem createNewItem() {
        return new PbPercentLine();
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    /**
     * Labels sit 4 dp from their level.
     */
    public int getTextPadding() {
        return PbViewTools.dip2px(4.0F);
    }

    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit drawLimit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest,
            Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        // Paths, labels and edges are cleared only when the rect exists; the levels below are
        // added either way.
        Rect rectRender = drawLimit.getRect();
        if (rectRender != null) {
            linePathDest.reset();
            frameLinePathDest.reset();
            oblQLPathDest.reset();
            refStrings.clear();
            clearSegments();
        }
        if (controlPoints.size() == 2) {
            PbPoint pStart = controlPoints.get(0);
            PbPoint pEnd = controlPoints.get(1);

            // k is the vertical span, not a slope. With pStart.y=100 and pEnd.y=300, k is 200 and
            // ratio 0.25 places a level at y=150.
            float k = pEnd.y - pStart.y;
            frameLinePathDest.moveTo(pStart.x, pStart.y);
            frameLinePathDest.lineTo(pEnd.x, pStart.y);
            frameLinePathDest.moveTo(pEnd.x, pEnd.y);
            frameLinePathDest.lineTo(pStart.x, pEnd.y);

            oblQLPathDest.moveTo(pStart.x, pStart.y);
            oblQLPathDest.lineTo(pEnd.x, pEnd.y);
            ArrayList<Setting.Ratio> ratios = setting.ratio;
            for (int i = 0; i < ratios.size(); i++) {
                if (ratios.get(i).show) {
                    float percent = ratios.get(i).value;
                    float reachY = pStart.y + k * percent;
                    // Levels 0 and 1 lie on the frame lines, so they go on the frame path. Every
                    // other level goes on linePathDest.
                    if (percent == 0 || percent == 1) {
                        frameLinePathDest.moveTo(pStart.x, reachY);
                        frameLinePathDest.lineTo(pEnd.x, reachY);
                    } else {
                        linePathDest.moveTo(pStart.x, reachY);
                        linePathDest.lineTo(pEnd.x, reachY);
                    }
                    // Every shown level becomes a hit-test edge, whether or not it has a label.
                    addEdgeSegment(pStart.x, reachY, pEnd.x, reachY);
                    if (isTagShow()) {
                        // The label sits at the left end when tags are shown on the left,
                        // otherwise at the right end, and it carries the ratio value.
                        float minX = Math.min(pStart.x, pEnd.x);
                        float maxX = Math.max(pStart.x, pEnd.x);
                        if (!isTagShowLeft()) {
                            minX = maxX;
                        }
                        refStrings.add(new PbLineRefText(ratios.get(i).value, minX, reachY));
                    }
                }
            }
        }
    }
}
