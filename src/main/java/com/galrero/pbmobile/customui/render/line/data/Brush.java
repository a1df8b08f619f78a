/*
 * Holds a brush colour as one long value.
 */
package com.galrero.pbmobile.customui.render.line.data;

/**
 * 画刷
 */
public class Brush {
    long color; // 颜色
}
