// Stand-in for the SDK's display helper: dp→px with the context's density and the screen width in px.
package com.galrero.pbmobile.utils;

import android.content.Context;

public class PbDisplayUtils {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
