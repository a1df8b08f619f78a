/*
 * Builds a line tap by tap. Each single tap adds the down position as a control point of a pending
 * item taken from the saver. While points are still missing, the partial item is passed to the
 * saver as the line being drawn. Once the item has enough points, a clone is saved, the state is
 * reset and the saver is told drawing has finished.
 */
package com.galrero.pbmobile.customui.render.line.touch;

import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;

public class DrawTouch extends TouchTracker {

    protected PbPoint downPoint = new PbPoint();
    protected PbPoint movePoint = new PbPoint();

    protected PbLineItem newPel = null;

    @Override
    public void down1() {
        super.down1();
        // The down position is stored because addNewControlPoint uses it, not the position where
        // the finger lifts.
        downPoint.set(curPoint);
    }

    @Override
    public void move() {
        super.move();
    }

    @Override
    public void up() {
        // Only quick, short taps add points; drags and long presses add nothing.
        if(isSingleTapped()){
            addNewControlPoint();
        }
    }


    @Override
    public void completeDrawing(){
        if(newPel == null)
            return;
        // The clone is what gets saved, so resetState can drop newPel afterwards.
        PbLineItem pel = newPel.clone();
        attachLinePoints(pel);
        addToPathList(pel);
        hasFinished = true;
        resetState();
        drawFinish();
    }

    public void addNewControlPoint(){
        if(newPel == null) {
            // The first tap of a line starts a new item.
            newPel = geNewLine();
        }

        //添加控制点
        newPel.addControlPoint(attachPoint(new PbPoint(downPoint.x, downPoint.y)));

        if(newPel.isControlPointsEnough()){
            completeDrawing();
        }
        else{
            // Data is attached to every point placed so far before the partial line is shown.
            if(newPel.controlPoints.size() >= 1)
                attachLinePoints(newPel);
            setDrawingLine(newPel);
        }

    }

    @Override
    public void drawReady() {
        super.drawReady();
    }

    @Override
    public void drawFinish(){
        if (trackSaver != null){
            trackSaver.setDrawFinish();
        }
    }

    @Override
    protected void resetState(){
        super.resetState();
        if(trackSaver!= null)
            trackSaver.setDrawingPel(null);
        // Clearing the item both here and in the saver makes the next tap start a new line.
        newPel = null;
    }



}
