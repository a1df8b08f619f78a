// Stand-in for the SDK's page command: which page to open, from which activity, with which intent.
package com.galrero.uimanager.uicontroll;

import android.app.Activity;
import android.content.Intent;

public class PbUICommand {
    public int mPageId;
    public Activity mActivity;
    public Intent mIntent;
    public boolean mFinishCurrent;

    public PbUICommand(int pageId, Activity activity, Intent intent, boolean finishCurrent) {
        mPageId = pageId;
        mActivity = activity;
        mIntent = intent;
        mFinishCurrent = finishCurrent;
    }
}
