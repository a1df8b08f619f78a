/*
 * Object handed to a WebView so page JavaScript can call into the app through its
 * @JavascriptInterface methods. Each call is forwarded to the listener set by
 * setJavaScriptObjectListener. With no listener, getters return an empty string and the other
 * calls do nothing. switchIndexGroup first turns the page's JSON into an IndexGroup with Gson.
 * Android runs these calls on the WebView's own background thread, not the UI thread.
 */
package com.galrero.uimanager.data.zzindex;

import android.webkit.JavascriptInterface;

import com.galrero.uimanager.data.zzindex.entity.IndexGroup;
import com.elrovex.base_lib.util.GsonUtil;

class IndexSwitchJs {
    /**
     * Can be changed or set to null at any time, and the next JavaScript call sees the new value.
     */
    public void setJavaScriptObjectListener(IndexSwitchJsListener javaScriptObjectListener) {
        this.javaScriptObjectListener = javaScriptObjectListener;
    }

    private IndexSwitchJsListener javaScriptObjectListener;

    @JavascriptInterface
    public String getCurrentThemeId() {
        if (javaScriptObjectListener != null) {
            return javaScriptObjectListener.getCurrentThemeId();
        }
        return "";
    }

    @JavascriptInterface
    public void switchIndexGroup(String groupInfoJsonString) {
        if (javaScriptObjectListener != null) {
            // JSON is parsed only when a listener is there to receive the result.
            IndexGroup info = GsonUtil.GSON.fromJson(groupInfoJsonString, IndexGroup.class);
            javaScriptObjectListener.switchIndexGroup(info);
        }
    }

    @JavascriptInterface
    public String getUserServices() {
        if (javaScriptObjectListener != null) {
            return javaScriptObjectListener.getUserServices();
        }
        return "";
    }

    @JavascriptInterface
    public void closePop() {
        if (javaScriptObjectListener != null) {
            javaScriptObjectListener.closePop();
        }
    }

    @JavascriptInterface
    public void call(String number) {
        if (javaScriptObjectListener != null) {
            javaScriptObjectListener.call(number);
        }
    }

    @JavascriptInterface
    public String getCustomerServicePhone() {
        if (javaScriptObjectListener != null) {
            return javaScriptObjectListener.getCustomerServicePhone();
        }
        return "";
    }

    public interface IndexSwitchJsListener {
        void switchIndexGroup(IndexGroup info);

        String getUserServices();

        void closePop();

        void call(String number);

        String getCurrentThemeId();

        String getCustomerServicePhone();
    }
}
