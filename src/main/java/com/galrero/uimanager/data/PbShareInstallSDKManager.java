/*
 * Drives an install-attribution SDK only through reflection: no compile-time reference to it
 * exists, and a missing class ends in a caught ClassNotFoundException. Every reflective failure is
 * printed and swallowed. init hands the Application to the SDK's init(Context).
 * processShareInstallInfo reports a registration, then requests install parameters on first
 * install, or otherwise wake-up parameters when the Activity's Intent scheme matches the
 * configured one. Listener interfaces are built as dynamic proxies whose callbacks pass the
 * returned JSON text to saveInstallData, which stores channelId and csrcOrgID through
 * PbShareInstallDataManager. Both entry points do nothing when no app key is configured.
 */
package com.galrero.uimanager.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galrero.commutils.fileutils.PbLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PbShareInstallSDKManager {
    public static void init(Application app) {
        // Skips the SDK entirely when the manifest app key is empty or null.
        if (!TextUtils.isEmpty(PbShareInstallDataManager.getInstance().getShareInstallAppKey())) {
            try {
                Object obShareInstall = getShareInstallSDK();
                // The method is looked up by the exact parameter type Context and invoked with the
                // Application. Exceptions thrown inside it arrive wrapped in
                // InvocationTargetException.
                Method initMethod = obShareInstall.getClass().getMethod("init", new Class[]{Context.class});
                initMethod.invoke(obShareInstall, app);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取ShareInstallSDK 实例
     *
     * @return ShareInstall Object
     */
    private static Object getShareInstallSDK() throws ClassNotFoundException, InvocationTargetException,
            IllegalAccessException, NoSuchMethodException {
        // Calls the static getInstance() of the SDK class; null is passed as the receiver because
        // the method is static. Each call repeats the class lookup.
        Method getInstanceMethod = Class.forName("com.sh.sdk.shareinstall.ShareInstall").getMethod("getInstance");
        return getInstanceMethod.invoke(null);
    }

    /**
     * 处理InstallInfo
     */
    public static void processShareInstallInfo(final Activity activity) {
        // Same app-key guard as init. Without a key, neither the registration report nor the
        // parameter request runs.
        if (TextUtils.isEmpty(PbShareInstallDataManager.getInstance().getShareInstallAppKey())) {
            return;
        }
        reportRegister();
        handleLaunchParams(activity);
    }

    private static void reportRegister() {
        try {
            Object obShareInstall = getShareInstallSDK();
            Class onReportRegisterListener = Class.forName("com.sh.sdk.shareinstall.listener.OnReportRegisterListener");
            Method reportRegisterMethod = obShareInstall.getClass().getMethod("reportRegister", new Class[]{onReportRegisterListener});
            // The proxy implements the SDK's OnReportRegisterListener. Its handler only logs
            // onSuccess and onError, and it returns null for every method.
            reportRegisterMethod.invoke(obShareInstall, Proxy.newProxyInstance(PbShareInstallSDKManager.class.getClassLoader(), new Class[]{onReportRegisterListener}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if ("onSuccess".equals(method.getName())) {
                        PbLog.d("ShareInstall", "reportRegister success");
                    } else if ("onError".equals(method.getName())) {
                        PbLog.d("ShareInstall", "reportRegister error");
                    }
                    return null;
                }
            }));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * 首次安装时获取安装参数，否则在scheme匹配时获取唤醒参数
     */
    private static void handleLaunchParams(final Activity activity) {
        try {
            Object instance = getShareInstallSDK();
            Boolean isFirstInstall = (Boolean) instance.getClass().getMethod("isFirstInstall")
                    .invoke(instance, (Object[]) null);
            // The Boolean from isFirstInstall chooses between the install-parameter request and
            // the wake-up branch.
            if (isFirstInstall) {
                Class appGetInstallListener = Class.forName("com.sh.sdk.shareinstall.listener.AppGetInstallListener");
                Object proxy = Proxy.newProxyInstance(PbShareInstallSDKManager.class.getClassLoader(), new Class[]{appGetInstallListener}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only a callback whose first argument is a String is treated as data. Any
                        // other method or argument shape is ignored, and the proxy returns null.
                        if ("onGetInstallFinish".equals(method.getName()) && args != null && args.length > 0 && args[0] instanceof String) {
                            String appData = (String) args[0];
                            saveInstallData(activity, appData, true);
                        }
                        return null;
                    }
                });
                Method getInstallParams = instance.getClass().getMethod("getInstallParams", new Class[]{appGetInstallListener});
                getInstallParams.invoke(instance, proxy);
            } else {
                Intent intent = activity.getIntent();
                if (null != intent) {
                    String scheme = intent.getScheme();
                    if (null != scheme && scheme
                            .equals(PbShareInstallDataManager.getInstance().getShareInstallAppScheme())) {
                        Class appGetWakeUpListener = Class.forName("com.sh.sdk.shareinstall.listener.AppGetWakeUpListener");
                        Object proxy = Proxy.newProxyInstance(PbShareInstallSDKManager.class.getClassLoader(), new Class[]{appGetWakeUpListener}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                PbLog.d("ShareInstall", "method " + method.getName());
                                if ("onGetWakeUpFinish".equals(method.getName()) && args != null && args.length > 0 && args[0] instanceof String) {
                                    String appData = (String) args[0];
                                    saveInstallData(activity, appData, false);
                                }
                                return null;
                            }
                        });
                        // getWakeUpParams is looked up by the Intent's runtime class plus the
                        // listener interface, then invoked with the Intent and the proxy.
                        Method getWakeUpParams = instance.getClass().getMethod("getWakeUpParams", new Class[]{intent.getClass(), appGetWakeUpListener});
                        getWakeUpParams.invoke(instance, intent, proxy);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存归因数据
     */
    private static void saveInstallData(Activity activity, String appData, boolean isInstall) {
        Log.d("ShareInstall", (isInstall ? "这是App安装时获取的数据" : "这是App被拉起获取的数据") + appData);
        // Both stored values are reset to "" before parsing. Empty data or a JSON parse failure
        // therefore leaves them empty instead of keeping values from an earlier launch.
        PbShareInstallDataManager.getInstance().setShareInstallQDH("");
        PbShareInstallDataManager.getInstance().setShareInstallYYB("");
        if (TextUtils.isEmpty(appData)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(appData);
            // optString returns "" for a missing key, so {"channelId":"c1"} stores "c1" and "".
            String qdh = json.optString("channelId");
            PbShareInstallDataManager.getInstance().setShareInstallQDH(qdh);
            String yyb = json.optString("csrcOrgID");
            PbShareInstallDataManager.getInstance().setShareInstallYYB(yyb);
            // The toast showing the raw data appears only when PbLog logging is enabled.
            if (PbLog.enableLog) {
                Toast.makeText(activity, (isInstall ? "这是App安装时获取的数据\n" : "这是App被拉起获取的数据\n") + appData, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
