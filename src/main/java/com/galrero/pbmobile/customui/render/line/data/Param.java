/*
 * Groups one parameter's index, pen, brush, lookup key and display text.
 */
package com.galrero.pbmobile.customui.render.line.data;

/**
 * 参数
 */
public class Param {
    int index;
    Pen pen;
    Brush brush;
    String key;
    String text;
}
