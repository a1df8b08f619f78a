// Stand-in for the SDK's edge segment of a drawn line, used for hit-testing.
package com.galrero.pbmobile.customui.render.line.lines;

public class PbSegment {
    public float startX, startY, endX, endY;

    public void setStart(float x, float y) {
        startX = x;
        startY = y;
    }

    public void setEnd(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    public String toString() {
        return "PbSegment{" + startX + "," + startY + " - " + endX + "," + endY + "}";
    }
}
