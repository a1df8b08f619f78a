// Stand-in for the SDK's per-page listener: holds the handler that the page's data replies are sent to.
package com.galrero.uimanager.uicontroll;

import android.os.Handler;

public abstract class PbUIListener {
    private Handler mHandler;

    public void regHandler(Handler handler) {
        mHandler = handler;
    }

    public void unRegHandler() {
        mHandler = null;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
