// Stand-in for the SDK's status-bar helper: makes the status bar translucent or not and shows the placeholder view
// (status-bar high) only when the content must not slide under the bar.
package com.galrero.pbmobile.systembartint;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class PbSystemBarEngine {
    private final Activity mActivity;

    public PbSystemBarEngine(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTranslucentOrNot(boolean translucent, ImageView statusView, boolean needOccupation) {
        if (translucent) mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (statusView == null) return;
        boolean show = translucent && needOccupation;
        if (show) {
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            if (lp != null && id > 0) {
                lp.height = mActivity.getResources().getDimensionPixelSize(id);
                statusView.setLayoutParams(lp);
            }
        }
        statusView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
