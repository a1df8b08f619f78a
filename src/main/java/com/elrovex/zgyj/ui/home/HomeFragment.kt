/*
 * Home page fragment built on PbHomeFragment. On every show or resume it sets status bar
 * translucency through the activity's PbSystemBarEngine, which it reaches once by reflection and
 * then caches. Its web view gets a chrome client that swaps the page for full-screen custom views
 * in landscape. It also gets an "AppJS" bridge that tells the page whether to show an advertising
 * dialog, counting calls in MMKV.
 */
package com.elrovex.zgyj.ui.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView

import com.galrero.pbmobile.PbMobileApplication
import com.galrero.pbmobile.home.PbFirstMainActivity
import com.galrero.pbmobile.home.PbHomeFragment
import com.galrero.pbmobile.systembartint.PbSystemBarEngine
import com.galrero.uimanager.uidefine.PbUIPageDef
import com.elrovex.base_lib.util.ChannelUtil
import com.elrovex.base_lib.util.DateUtils
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.zgyj.R
import com.elrovex.zgyj.extension.hideBottomMenu
import com.elrovex.zgyj.extension.showBottomMenu
import com.elrovex.zgyj.ui.webview.JavaScriptObject
import com.elrovex.zgyj.util.BillLog
import com.elrovex.zzindex.util.ZZIndexUtil

class HomeFragment : PbHomeFragment() {
    lateinit var mView: View
    /**
     * Holds full-screen views shown by the web page while the web view itself is hidden.
     */
    lateinit var ll_content: FrameLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The BillLog lifecycle observer is attached only for these two application IDs.
        if(ChannelUtil.getApplicationId(PbMobileApplication.getInstance()) == "com.elrovex.hwqh"
                || ChannelUtil.getApplicationId(PbMobileApplication.getInstance()) == "com.elrovex.hwqhyjb"
        ) {
            lifecycle.addObserver(BillLog())
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        // The page ID is assigned before the super call, so the value is already set while the
        // parent's handler runs. onResume does the same.
        mPagerId = PbUIPageDef.PBPAGE_ID_HOMEPAGE_STATEBAR ;
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hideStatusBar()
        } else {
            // When hidden, needOccupation is passed as true. When shown, the default false is
            // used.
            hideStatusBar(true)
        }
    }

    override fun onResume() {
        mPagerId = PbUIPageDef.PBPAGE_ID_HOMEPAGE_STATEBAR ;
        super.onResume()
        if (!isHidden) {
            hideStatusBar()
        }
    }
    var mIv_status: ImageView? = null
    var mSystemBarEngine: PbSystemBarEngine? = null
    /**
     * The first call, or any call while either cached field is still null, runs the reflection
     * lookup. Later calls use the cached view and engine. This requires the host activity to be a
     * PbFirstMainActivity, or the cast throws.
     */
    fun hideStatusBar(needOccupation:Boolean = false) {
        if(mIv_status != null && mSystemBarEngine != null){
            mSystemBarEngine!!.setStatusBarTranslucentOrNot(true,mIv_status,needOccupation)
        } else {
            val act = activity as PbFirstMainActivity
            val clazz: Class<*> = act.javaClass
            val parentClass = clazz.superclass

            // the status bar view and engine are private fields of the activity's superclasses
            val statusField = parentClass.getDeclaredField("mIv_status")
            if (statusField != null) {
                statusField.setAccessible(true)
                mIv_status = statusField.get(act) as ImageView?
            }
            // getDeclaredField only sees fields declared on that exact class. So the view is
            // looked up one level up from the activity's class and the engine two levels up, and
            // both levels must match the class hierarchy.
            val grandparentClass = clazz.superclass.superclass
            val engineField = grandparentClass.getDeclaredField("mSystemBarEngine")
            if (engineField != null) {
                engineField.setAccessible(true)
                mSystemBarEngine = engineField.get(act) as PbSystemBarEngine?
            }
            // If the engine is found but the status view is not, the engine is still called with a
            // null view.
            if(mSystemBarEngine != null) {
                mSystemBarEngine!!.setStatusBarTranslucentOrNot(true, mIv_status, needOccupation)
            }
        }
    }
    override fun initView(): View {
        mView = super.initView()
        ll_content = mView.findViewById(R.id.ll_content)
        return mView;
    }

    override fun initData() {
        injectJs()
        super.initData()
        // The client is set after super.initData, so it replaces any chrome client set earlier on
        // mPbWebView.
        mPbWebView.webChromeClient = object : WebChromeClient() {
            private var mCustomView: View? = null
            private var mCustomViewCallback: CustomViewCallback? = null
            override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
                //设置横屏
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                (activity!! as PbFirstMainActivity).hideBottomMenu()
                // The orientation and bottom menu have already changed by this point. A second
                // custom view is refused and told it is hidden at once, while the first one stays
                // shown.
                if (mCustomView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                mCustomView = view
                ll_content.addView(mCustomView)
                mCustomViewCallback = callback
                // The web view is hidden so that the custom view in ll_content is what shows.
                pbWebView.visibility = View.GONE
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                //恢复竖屏
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                (activity!! as PbFirstMainActivity).showBottomMenu()
                // Portrait, the bottom menu and the web view are restored even when no custom view
                // was showing.
                pbWebView.visibility = View.VISIBLE
                if (mCustomView == null) {
                    return
                }
                mCustomView!!.visibility = View.GONE
                ll_content.removeView(mCustomView)
                mCustomViewCallback!!.onCustomViewHidden()
                // This is cleared last, so that the next onShowCustomView is accepted.
                mCustomView = null
                super.onHideCustomView()
            }
        }
    }
    /**
     * Registers the bridge under the name "AppJS". The page reads the dialog decision through
     * getHomeAdvertisingDialogShowMsg and opens quote details through toHqDetail.
     */
    fun injectJs(){
        val javaScriptObject = JavaScriptObject(context)
        javaScriptObject.javaScriptHomeListener = object : JavaScriptObject.JavaScriptHomeListener {
            override fun getHomeAdvertisingDialogShowMsg(): String {
                val showTime = MMKVUtil.get("HOME_ADVERTISING_DIALOG_SHOW_TIME", "")
                val showCount = MMKVUtil.get("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 0)
                val sb = StringBuffer()
                var isShow = true
                sb.append("{\"lastShowTime\":\"")
                        .append(showTime).append("\",\"showCount\":")
                        .append(showCount)
                // Counts 0 to 2 always show, and through this method each of those calls saves a
                // time, so showTime is set by the time the count reaches 3.
                if(showCount<3){
                    sb.append(",\"isShow\":true}")
                }else{
                    val difference = DateUtils.DifferenceDay(showTime,DateUtils.getNowTimeYYYYMMDD())
                    // Example: a count of 3 and a last show one day ago gives isShow false. The
                    // count becomes 4 and the stored time is kept. Two days later the dialog shows
                    // again.
                    if (difference>=2){
                        sb.append(",\"isShow\":true}")
                    }else{
                        sb.append(",\"isShow\":false}")
                        isShow = false
                    }
                }
                // The count is raised on every call, but the time only when isShow is true, so the
                // two-day wait runs from the last show.
                if (isShow) MMKVUtil.save("HOME_ADVERTISING_DIALOG_SHOW_TIME",DateUtils.getNowTimeYYYYMMDD())
                MMKVUtil.save("HOME_ADVERTISING_DIALOG_SHOW_COUNT",showCount+1)

                return sb.toString()
            }

            override fun toHqDetail() {
                ZZIndexUtil.toHqDetail()
            }

        }
        // 向JS添加Java对象
        mPbWebView.addJavascriptInterface(javaScriptObject, "AppJS")
    }

}
