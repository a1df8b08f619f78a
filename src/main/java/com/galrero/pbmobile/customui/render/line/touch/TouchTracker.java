/*
 * Base touch state for line-drawing tools. Callers feed positions through setCurrentPoints, then
 * call down1 or down2, move and up. move adds the total finger travel to dis, and dis together
 * with downTime decides whether a gesture counts as a single tap. Helpers that need the saver
 * forward to ITrackDataSaver when one is set; otherwise they return the input point, false or
 * null, or do nothing.
 */
package com.galrero.pbmobile.customui.render.line.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbmobile.customui.render.line.ITrackDataSaver;
import com.galrero.pbmobile.customui.render.line.PbPoint;
import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;
import com.galrero.pbmobile.customui.render.line.view.PbDrawingView;
import com.galrero.uimanager.data.tools.PbViewTools;

public abstract class TouchTracker {

    protected ITrackDataSaver trackSaver;

    /**
     * Set by DrawTouch.completeDrawing; resetState does not clear it.
     */
    public boolean hasFinished = false;

    protected long downTime = 0;

    public PointF curPoint = new PointF();
    public PointF secPoint = new PointF();
    /**
     * Travel in pixels since the last down1, summing the per-step Manhattan distances of both
     * pointers.
     */
    public float dis = 0;
    public PointF orgPoint1 = new PointF();
    public PointF orgPoint2 = new PointF();

    protected MotionEvent curMotion;

    public void setTrackSaver(ITrackDataSaver saver){
        trackSaver = saver;
    }

    public void setCurPoint(final PointF point){
        curPoint.set(point);
    }

    public void setSecPoint(final PointF point){
        secPoint.set(point);
    }


    public boolean isSingleTapped() {
        // A tap must end within 300 ms of down1 and travel no more than 10 dp in total. For
        // example, 200 ms with 12 px of travel at density 1 is not a tap.
        return !isEnoughTime(300)
                && !isEnoughDistance();
    }

    protected boolean isEnoughTime(int deltaTime){
        return (System.currentTimeMillis() - downTime) > deltaTime;
    }

    protected boolean isEnoughDistance(){
        return dis > PbViewTools.dip2px(10);
    }

    protected void addToPathList(PbLineItem pel) {
        if (trackSaver != null){
            trackSaver.saveNewLineItem(pel);
        }
    }

    protected PbPoint attachPoint(PbPoint point){
        if(trackSaver != null){
            return trackSaver.attachKlineInfoToPoint(point);
        }
        // With no saver set, the same point comes back unchanged.
        return point;
    }

    protected boolean isOutOfBoundary(float x, float y){
        if(trackSaver != null){
            return trackSaver.isOutOfBoundary(x,y);
        }
        return false;
    }

    protected void attachLinePoints(PbLineItem item){
        //给划线控制点增加数据
        if(trackSaver != null){
            if(item.controlPoints != null){
                for (PbPoint point: item.controlPoints) {
                    attachPoint(point);
                }
            }
        }
    }

    protected PbLineItem geNewLine(){
        if(trackSaver != null){
            return trackSaver.getNewLine();
        }
        return null;
    }

    public void drawReady(){
        resetState();
    }

    public void drawFinish(){
        if (trackSaver != null){
            trackSaver.setDrawFinish();
        }
    }

    public void setDrawingLine(PbLineItem item){
        if(trackSaver!= null)
            trackSaver.setDrawingPel(item);
    }


    protected void resetState(){
        // Only the travel is reset; downTime and the stored points stay until the next down1.
        dis = 0;
    }

    public void setCurrentPoints(MotionEvent me){
        curMotion = me;
        setCurPoint(new PointF(me.getX(0), me.getY(0)));
        // MotionEvent.getX(1) throws when the event has a single pointer, and secPoint then falls
        // back to (1,1).
        try {
            setSecPoint(new PointF(me.getX(1), me.getY(1)));
        } catch (Exception e) {
            // no second pointer
            setSecPoint(new PointF(1, 1));
        }
    }

    public void setCurrentPoints(PbPoint point){
        // Only curPoint changes; secPoint keeps its earlier value.
        setCurPoint(new PointF(point.x, point.y));
    }

    public void down1(){
        // The press point becomes the reference, so the first move measures from it.
        orgPoint1.set(curPoint);
        downTime = System.currentTimeMillis();
        dis = 0;
    }

    public void down2(){
        orgPoint2.set(secPoint);
    }

    public void scale(){

    }

    public void move(){
        updateMoveDistance();
    }

    public void onSingleTapped(){}

    private void updateMoveDistance(){
        // Each call adds only the step since the last move, because orgPoint1 is advanced at the
        // end. For example, going from (0,0) to (3,4) adds 7.
        float dis1 = Math.abs(curPoint.x - orgPoint1.x) + Math.abs(curPoint.y - orgPoint1.y);
        float dis2 = 0;
        if(secPoint != null){
            dis2 = Math.abs(secPoint.x - orgPoint2.x) + Math.abs(secPoint.y - orgPoint2.y);
            // Advancing orgPoint2 means a second pointer held still adds nothing on later moves.
            orgPoint2.set(secPoint);
        }

        dis += dis1 + dis2;

        PbLog.d(PbDrawingView.TAG, "getMoveDis. dis:" + dis);

        orgPoint1.set(curPoint);
    }

    public void up(){

    }

    public void cancelDrawing(){
        resetState();
    }

    public void completeDrawing(){

    }

}
