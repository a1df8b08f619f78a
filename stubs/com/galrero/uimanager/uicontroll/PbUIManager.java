// Stand-in for the SDK's page registry: page id -> activity class and listener; opens pages and routes replies.
package com.galrero.uimanager.uicontroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galrero.uimanager.data.PbGlobalData;

import java.util.HashMap;

public class PbUIManager {
    private static final PbUIManager sInstance = new PbUIManager();
    private final HashMap<Integer, Class<?>> mPages = new HashMap<>();
    private final HashMap<Integer, PbUIListener> mListeners = new HashMap<>();
    private int mTopPageId;

    public static PbUIManager getInstance() {
        return sInstance;
    }

    /** The first registration of an id stands: a later one of the same id is ignored (the app registers
     *  9111001 twice, its option screen first; the screen's replies use that page's listener). */
    public void regUIListener(int pageId, Class<?> activityClass, PbUIListener listener) {
        mPages.putIfAbsent(pageId, activityClass);
        mListeners.putIfAbsent(pageId, listener);
    }

    public PbUIListener getUIListener(int pageId) {
        return mListeners.get(pageId);
    }

    public void registerTop(int pageId) {
        mTopPageId = pageId;
    }

    public void execUICommand(PbUICommand cmd) {
        Class<?> cls = mPages.get(cmd.mPageId);
        if (cls == null) {
            Log.w("PbUIManager", "no page registered for " + cmd.mPageId);
            return;
        }
        Context from = cmd.mActivity != null ? cmd.mActivity : PbGlobalData.getInstance().getContext();
        Intent intent = cmd.mIntent != null ? new Intent(cmd.mIntent) : new Intent();
        intent.setClass(from, cls);
        if (!intent.hasExtra("pageId")) {
            intent.putExtra("pageId", cmd.mPageId);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (cmd.mFinishCurrent && cmd.mActivity != null) {
            cmd.mActivity.finish();
        }
    }

    /** Sends a data reply to the handler of the receiver page, or of the top page when the receiver has none. */
    public boolean sendToPage(int receiverId, int what, Bundle data) {
        PbUIListener listener = mListeners.get(receiverId);
        if (listener == null || listener.getHandler() == null) {
            listener = mListeners.get(mTopPageId);
        }
        Handler handler = listener == null ? null : listener.getHandler();
        if (handler == null) {
            return false;
        }
        Message msg = handler.obtainMessage(what);
        msg.setData(data);
        return handler.sendMessage(msg);
    }
}
