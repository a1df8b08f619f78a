/*
 * Pairs one float value with a DateTime to mark a point.
 */
package com.galrero.pbmobile.customui.render.line.data;

/**
 * 锚点
 */
public class Anchor {
    float value;
    DateTime time;
}
