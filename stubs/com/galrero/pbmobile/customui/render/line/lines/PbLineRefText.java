// Stand-in for the SDK's label of a drawn line: the value shown (price, ratio or bar count) and where it is drawn.
package com.galrero.pbmobile.customui.render.line.lines;

public class PbLineRefText {
    public float value;
    public float x;
    public float y;

    public PbLineRefText(float value, float x, float y) {
        set(value, x, y);
    }

    public void set(float value, float x, float y) {
        this.value = value;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "PbLineRefText{" + value + " @" + x + "," + y + "}";
    }
}
