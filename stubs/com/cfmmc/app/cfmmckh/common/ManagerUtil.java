// Stand-in for the CFMMC account-opening SDK's entry: getCfmmcUrl answers success, on the main looper,
// with a map whose "url" is the URL it was given (plus the broker id); an empty URL answers fail.
package com.cfmmc.app.cfmmckh.common;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class ManagerUtil {
    public static void getCfmmcUrl(String url, String brokerId, HttpCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (url == null || url.isEmpty()) {
                callback.fail("url");
                return;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("url", url);
            info.put("brokerId", brokerId);
            callback.success(info);
        });
    }
}
