/*
 * Stores a moment as separate int fields, from year down to millisecond.
 */
package com.galrero.pbmobile.customui.render.line.data;

/**
 * 时间
 */
public class DateTime {
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    int millisecond;
}
