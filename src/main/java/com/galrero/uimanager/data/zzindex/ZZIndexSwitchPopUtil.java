/*
 * Shows a full-screen popup holding a web page where the user picks an indicator group for a
 * quote-detail fragment; with an empty cloud-certify token it goes to login instead. The page
 * talks to the app through IndexSwitchJs, exposed as AppJS. Through it the page reads the theme,
 * the permissions from ZZIndexManager as JSON and the customer service phone, and it can dial,
 * close the popup or switch the group. A switch runs on the UI thread, adjusts the fragment's view
 * type first, then applies the group and dismisses the popup. The popup and its backdrop view stay
 * in singleton fields until the dismiss listener clears them.
 */
package com.galrero.uimanager.data.zzindex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.galrero.h5browser.engine.impl.PbEngine;
import com.galrero.h5browser.engine.impl.confmanager.PbConfManager;
import com.galrero.h5browser.view.PbWebView;
import com.galrero.pbmobile.stockdetail.PbHQDetailComFragment;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.entity.IndexGroup;
import com.elrovex.base_lib.util.GsonUtil;
import com.elrovex.base_lib.util.SDKPageUtil;
import com.elrovex.networkservice.service.LogRepository;
import com.elrovex.zzindex.R;

import java.util.List;

public class ZZIndexSwitchPopUtil {

    private static ZZIndexSwitchPopUtil mInstance;

    /**
     * Holds the popup currently shown. It is null before the first show and after dismissal, which
     * is why the JS callbacks check it.
     */
    private PopupWindow zzIndexSwitchPop;

    View view_zz_index_switch_pop;

    private ZZIndexSwitchPopUtil() {
    }

    public static synchronized ZZIndexSwitchPopUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ZZIndexSwitchPopUtil();
        }
        return mInstance;
    }

    public void showZZIndexSwitchPop(Fragment fragment, View popOnView) {
        // Only an empty token sends the user to login; a null token is not equal to "" and
        // continues.
        if ("".equals(PbGlobalData.getInstance().getCloudCertifyToken())){
            SDKPageUtil.INSTANCE.toLogin(fragment.getActivity(),false);
            return;
        }
        LogRepository.INSTANCE.operationlog("8j6aDCE270F1153F","打开VIP指标侧边栏",false);
        View contentView = fragment.getLayoutInflater().inflate(R.layout.zz_index_switch_pop, null);
        view_zz_index_switch_pop =contentView.findViewById(R.id.view_zz_index_switch_pop);
        PbWebView webView = contentView.findViewById(R.id.webView_index_switch);
        // The native engine is bridged as pbE, in addition to the AppJS interface added below.
        webView.addJsBridge(PbEngine.getInstance(), "pbE");
        IndexSwitchJs indexSwitchJs = new IndexSwitchJs();
        indexSwitchJs.setJavaScriptObjectListener(new IndexSwitchJs.IndexSwitchJsListener() {
            @Override
            public String getCurrentThemeId() {
                return PbThemeManager.getInstance().getCurrentThemeId();
            }

            @Override
            public void switchIndexGroup(IndexGroup indexGroup) {
                switchIndexGroupm(indexGroup, fragment);
            }

            @Override
            public String getUserServices() {
                return GsonUtil.GSON.toJson(ZZIndexManager.getInstance().getPermissionsList());
            }

            @Override
            public void closePop() {
                // JavaScript interface calls arrive off the UI thread, so the dismissal is posted
                // to the activity's UI thread.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (zzIndexSwitchPop!=null)zzIndexSwitchPop.dismiss();
                    }
                });
            }

            @Override
            public void call(String phone) {
                // An empty or null phone falls back to the customer service phone from
                // ZZIndexManager. Any failure to start the dialer is swallowed.
                if (TextUtils.isEmpty(phone)){
                    phone = ZZIndexManager.getInstance().CustomerServicePhone;
                }
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }catch (Exception e){

                }
            }

            @Override
            public String getCustomerServicePhone() {
                return ZZIndexManager.getInstance().CustomerServicePhone;
            }
        });
        webView.addJavascriptInterface(indexSwitchJs,"AppJS");
        String filePath = "web1/modules/sidetab/index.html";
        // PbConfManager resolves the relative page path into the URL that is loaded.
        webView.loadUrl(PbConfManager.getInstance().getValidUrl(filePath));
        // The transparent background lets the tinted backdrop view behind the page show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setAlpha(1);
        zzIndexSwitchPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部消失
        zzIndexSwitchPop.setOutsideTouchable(true);
        //设置可以点击
        zzIndexSwitchPop.setBackgroundDrawable(new BitmapDrawable());
        zzIndexSwitchPop.setTouchable(true);
        zzIndexSwitchPop.setFocusable(true);
        //进入退出的动画
        zzIndexSwitchPop.setAnimationStyle(R.style.AlertDialogStyle);
        // Anchored below popOnView with no offset.
        zzIndexSwitchPop.showAsDropDown(popOnView,0,0);
        // The backdrop is tinted after the popup is shown and set back to transparent on
        // dismissal.
        view_zz_index_switch_pop.setBackgroundColor(fragment.getContext().getColor(R.color.result_view));
        //设置关闭监听
        zzIndexSwitchPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skips recoloring when the fragment no longer has a context.
                if (fragment!=null&&fragment.getContext()!=null){
                    view_zz_index_switch_pop.setBackgroundColor(fragment.getContext().getColor(R.color.transparent));
                }
                // 关闭后释放弹窗，单例不再持有页面的视图与fragment
                zzIndexSwitchPop = null;
                view_zz_index_switch_pop = null;
            }
        });
        // Tapping the backdrop outside the web content dismisses the popup.
        view_zz_index_switch_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zzIndexSwitchPop.dismiss();
            }
        });
    }

    /**
     * Called from the JavaScript thread, so the work is posted to the activity's UI thread. The
     * fragment must be a PbHQDetailComFragment, or the cast throws.
     */
    public void switchIndexGroupm(IndexGroup indexGroup, Fragment fragment) {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs first, so the fragment's target view type is already updated when
                // switchIndexGroup is called.
                switchCommonTypes((PbHQDetailComFragment) fragment);
                ((PbHQDetailComFragment) fragment).switchIndexGroup(indexGroup.getMainIndexId(), indexGroup.getOtherIndexArr());
                if (zzIndexSwitchPop!=null)zzIndexSwitchPop.dismiss();
            }
        });
    }

    /**
     * Acts only when the target view type is 1000: takes 9 when the common types hold it, else
     * the first common type other than 1000.
     */
    private void switchCommonTypes(PbHQDetailComFragment pbHQDetailComFragment) {
        int targetViewType = pbHQDetailComFragment.getTargetViewType();
        if (targetViewType == PbHQDetailComFragment.TREND_TYPE) {
            List<Integer> trendKLineRGLayoutCommonTypes = pbHQDetailComFragment.getTrendKLineRGLayoutCommonTypes();
            if (!trendKLineRGLayoutCommonTypes.contains(9)) {
                // Common types [TREND_TYPE, 5, 9] give 9 and [TREND_TYPE, 5] give 5. If the list
                // is empty or holds only TREND_TYPE, the view type stays unchanged.
                for (int value : trendKLineRGLayoutCommonTypes) {
                    if (value != PbHQDetailComFragment.TREND_TYPE) {
                        pbHQDetailComFragment.setTargetViewType(value);
                        break;
                    }
                }
            } else {
                pbHQDetailComFragment.setTargetViewType(9);
            }
        }
    }
}
