/*
 * Gates android.util.Log behind the constant DEBUG: every e and i overload returns 0 without
 * logging while DEBUG is false.
 */
package com.elrovex.base_lib.util;

import android.util.Log;

public class MLog {

    public final static boolean DEBUG = false;

    public static final String PUBLIC_TAG = "ZGYJ";

    /**
     * Walks the trimmed text in 4000-character steps; a 9000-character message yields pieces at
     * 0–4000, 4000–8000 and 8000–9000.
     */
    public static void show(String msg){
        msg = msg.trim();
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < msg.length()) {
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }
            index += maxLength;
        }
    }

    public static int e(String tag, String msg){
        return DEBUG? Log.e(tag, msg):0;
    }

    public static int e(String tag, Throwable throwable){
        // Logs under PUBLIC_TAG, passing the caller's tag as the message text alongside the
        // throwable.
        return DEBUG? Log.e(PUBLIC_TAG, tag, throwable):0;
    }

    public static int i(String tag, String msg){
        return DEBUG? Log.i(tag, msg):0;
    }

    public static int i(String msg){
        return DEBUG?Log.i(PUBLIC_TAG,msg):0;
    }
}
