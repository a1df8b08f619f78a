/*
 * Navigates from an activity to SDK pages or outside apps. Internal pages go through PbUIManager
 * commands built from a page id, an intent and a finish flag. URLs with other schemes are opened
 * with a VIEW intent. If no app can open them, an install prompt is shown instead.
 */
package com.elrovex.base_lib.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galrero.h5browser.engine.impl.PbH5Utils
import com.galrero.h5browser.engine.impl.confmanager.PbConfManager
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.galrero.uimanager.uidefine.PbUIPageDef

object SDKPageUtil {
    /**
     * Finishes the calling activity by default, unlike toH5Page.
     */
    fun toLogin(activity: Activity, isFinish: Boolean = true) {
        // The relative path is resolved to a full URL by PbConfManager and passed to the H5 page
        // as the "url" extra.
        val strMainUrl: String = PbConfManager.getInstance().getValidUrl("web1/modules/reg/index.html#/setPassword?visitor=0")
        val intent = Intent()
        intent.putExtra("url", strMainUrl)
        PbUIManager.getInstance().execUICommand(PbUICommand(PbUIPageDef.PBPAGE_ID_H5, activity, intent, isFinish))
    }

    fun toH5Page(activity: Activity, url: String, isFinish: Boolean = false) {
        if (url.startsWith("pobo:")) {
            val bundle = Bundle()
            // The page id comes from the bundle after parsing. Bundle.getInt returns 0 if
            // PbH5Utils did not set "pageId".
            PbH5Utils.putIntoBundle(url, bundle)
            val intent = Intent()
            intent.putExtras(bundle)
            val cmd = PbUICommand(bundle.getInt("pageId"), activity, intent, isFinish)
            PbUIManager.getInstance().execUICommand(cmd)
        } else if (url.startsWith("weixin:")) {
            try {
                val weixinIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                activity.startActivity(weixinIntent)
            } catch (e: Exception) {
                AlertDialog.Builder(activity).setMessage("未检测到微信客户端，请安装后重试。")
                    .setPositiveButton("立即安装") { dialog, which ->
                        val weixinIntent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://weixin.qq.com/")
                        )
                        activity.startActivity(weixinIntent)
                    }.setNegativeButton("取消", null).show()
            }
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装") { dialog, which ->
                        val alipayIntent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://d.alipay.com")
                        )
                        activity.startActivity(alipayIntent)
                    }.setNegativeButton("取消", null).show()
            }
        }

    }
}
