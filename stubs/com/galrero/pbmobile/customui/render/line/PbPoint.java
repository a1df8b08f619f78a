// Stand-in for the SDK's drawn-line control point: a screen PointF plus the bar date/time, price and cycle it sits on.
package com.galrero.pbmobile.customui.render.line;

import android.graphics.PointF;

public class PbPoint extends PointF {
    public int date;
    public int time;
    public int price;
    public int cycle;

    public PbPoint() {
    }

    public PbPoint(float x, float y) {
        super(x, y);
    }

    @Override
    public PbPoint clone() {
        PbPoint copy = new PbPoint(x, y);
        copy.date = date;
        copy.time = time;
        copy.price = price;
        copy.cycle = cycle;
        return copy;
    }

    @Override
    public String toString() {
        return "PbPoint(" + x + "," + y + " d:" + date + " t:" + time + " p:" + price + ")";
    }
}
