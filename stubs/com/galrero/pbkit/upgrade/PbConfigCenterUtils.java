// Stand-in for the SDK's config centre and native batch download: with no server here the configuration and native
// resources are already current, so each request is marked done at once and its callback runs on the main looper.
package com.galrero.pbkit.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PbConfigCenterUtils {
    public interface OnConfigCenterCallback {
        void onConfigCenterReady();
    }

    public interface OnBatNativeCallback {
        void onBatNativeReady();
    }

    public static volatile boolean isWorkDone;
    public static volatile boolean isNativeDone;
    private static PbConfigCenterUtils sInstance;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private OnConfigCenterCallback mConfigCallback;
    private OnBatNativeCallback mBatCallback;

    public static synchronized PbConfigCenterUtils getInstance(Context context) {
        if (sInstance == null) sInstance = new PbConfigCenterUtils();
        return sInstance;
    }

    public synchronized void requestConfigCenter(OnConfigCenterCallback callback) {
        mConfigCallback = callback;
        isWorkDone = true;
        mMain.post(() -> {
            OnConfigCenterCallback cb;
            synchronized (this) {
                cb = mConfigCallback;
                mConfigCallback = null;
            }
            if (cb != null) cb.onConfigCenterReady();
        });
    }

    public synchronized void clearConfigCenterCallback() {
        mConfigCallback = null;
    }

    public synchronized void batDownloadNativeData(OnBatNativeCallback callback) {
        mBatCallback = callback;
        isNativeDone = true;
        mMain.post(() -> {
            OnBatNativeCallback cb;
            synchronized (this) {
                cb = mBatCallback;
                mBatCallback = null;
            }
            if (cb != null) cb.onBatNativeReady();
        });
    }

    public synchronized void clearBatNativeCallback() {
        mBatCallback = null;
    }
}
