// Stands in for the SDK's PbToastUtils: shows a real short Toast, on the main thread.
package com.galrero.pbmobile.customui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galrero.uimanager.data.PbGlobalData;

public class PbToastUtils {
    public static void showToast(String msg) {
        Runnable show = () -> Toast.makeText(PbGlobalData.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
