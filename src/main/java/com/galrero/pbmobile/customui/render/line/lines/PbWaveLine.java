/*
 * Three-tap tool. The first two points draw a base leg, and the third point extends the polyline
 * and anchors a vertical ruler of ticks on frameLinePathDest. Each tick sits at point2.y plus the
 * base leg's signed height times a ratio from setting.ratio. When tags are shown, each tick also
 * gets a PbLineRefText label in refStrings. Edge segments are kept for both legs and for the
 * ruler.
 */
package com.galrero.pbmobile.customui.render.line.lines;

import android.graphics.Path;

import com.galrero.pbmobile.customui.render.PbRenderView;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.data.Setting;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.LinkedList;

public class PbWaveLine extends PbLineItem {


    public PbWaveLine(){
        super(13);
        // refStrings gets its own list here, so the clear in createPathFromControlPoints has
        // something to act on.
        refStrings = new ArrayList<>();
    }


    public PbLineItem createNewItem() {
        return new PbWaveLine();
    }

    @Override
    public int getTextPadding(){
        return PbViewTools.dip2px(10);
    }

    private int getTickHalfWidth(){
        return PbViewTools.dip2px(8);
    }


    @Override
    protected void createPathFromControlPoints(PbRenderView.PbDrawLimit limit, LinkedList<PbPoint> controlPoints, Path linePathDest, Path frameLinePathDest, Path oblQLPathDest, Path fcPathDest, Path otherFrontPathDest) {
        // The paths and labels are reset only when a limit rect exists; with a null rect nothing
        // is changed.
        if(limit.getRect() != null){
            linePathDest.reset();
            frameLinePathDest.reset();
            refStrings.clear();
        }
        if (limit.getRect() != null && controlPoints.size() >= 2){
            PbPoint point0 = controlPoints.get(0);
            PbPoint point1 = controlPoints.get(1);
            linePathDest.moveTo(point0.x, point0.y);
            linePathDest.lineTo(point1.x, point1.y);
            clearSegments();
            addEdgeSegment(point0, point1);
            if (controlPoints.size() == 3){
                PbPoint point2 = controlPoints.get(2);
                // This height is signed: it is negative when point1 is above point0, and then the
                // ticks run upward from point2.
                float baseLen = point1.y - point0.y;
                linePathDest.lineTo(point2.x, point2.y);

                // Ticks are horizontal dashes getTickHalfWidth() either side of point2.x, kept on
                // frameLinePathDest.
                frameLinePathDest.moveTo(point2.x - getTickHalfWidth(), point2.y);
                frameLinePathDest.lineTo(point2.x + getTickHalfWidth(), point2.y);

                addEdgeSegment(point1, point2);

                ArrayList<Setting.Ratio> ratios = setting.ratio;
                for (int i = 0; i < ratios.size(); i++){
                    if (ratios.get(i).show){
                        // For example, with point0.y=100, point1.y=200 and point2.y=300, baseLen
                        // is 100 and a ratio of 0.5 puts the tick at y=350.
                        float y = point2.y + baseLen * ratios.get(i).value;
                        frameLinePathDest.moveTo(point2.x - getTickHalfWidth(), y);
                        frameLinePathDest.lineTo(point2.x + getTickHalfWidth(), y);
                        if (isTagShow()){
                            refStrings.add(new PbLineRefText(ratios.get(i).value, point2.x, y));
                        }
                    }
                }
                // The ruler runs to the last ratio in the list whether or not that ratio is shown,
                // and the result is truncated to int. With the numbers above and a last ratio of
                // 1.0, the ruler ends at 400.
                int y = (int) (point2.y + baseLen * ratios.get(ratios.size() - 1).value);
                frameLinePathDest.moveTo(point2.x, point2.y);
                frameLinePathDest.lineTo(point2.x, y);
                addEdgeSegment(point2.x, point2.y, point2.x, y);
            }
        }
    }

    @Override
    public int getTotalSteps() {
        // The shape is complete after three taps.
        return 3;
    }

}
