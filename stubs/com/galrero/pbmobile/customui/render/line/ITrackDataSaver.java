// Stand-in for the SDK's drawing-tool callback: the view that hosts a TouchTracker supplies, stores and shows lines.
package com.galrero.pbmobile.customui.render.line;

import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;

public interface ITrackDataSaver {
    void saveNewLineItem(PbLineItem item);

    PbPoint attachKlineInfoToPoint(PbPoint point);

    boolean isOutOfBoundary(float x, float y);

    PbLineItem getNewLine();

    void setDrawFinish();

    void setDrawingPel(PbLineItem item);
}
