// Stand-in for the ShareInstall attribution SDK, which the app drives by reflection only. init keeps the context;
// the first install stays "first" in the SDK's own preferences until its parameters were fetched; an install is
// answered with no parameters, a wake-up with the query parameters of the launching intent's data as JSON; a
// register report is counted. Every answer comes on the main looper.
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();
    private Context context;

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("shareinstall_sdk", Context.MODE_PRIVATE);
    }

    private void post(Runnable task) {
        new Handler(context.getMainLooper()).post(task);
    }

    public boolean isFirstInstall() {
        return !prefs().getBoolean("installFetched", false);
    }

    public void reportRegister(final OnReportRegisterListener listener) {
        prefs().edit().putInt("registers", prefs().getInt("registers", 0) + 1).apply();
        post(listener::onSuccess);
    }

    public void getInstallParams(final AppGetInstallListener listener) {
        prefs().edit().putBoolean("installFetched", true).apply();
        post(() -> listener.onGetInstallFinish(""));
    }

    public void getWakeUpParams(Intent intent, final AppGetWakeUpListener listener) {
        Uri data = intent.getData();
        final JSONObject params = new JSONObject();
        try {
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onGetWakeUpFinish(params.toString()));
    }
}
