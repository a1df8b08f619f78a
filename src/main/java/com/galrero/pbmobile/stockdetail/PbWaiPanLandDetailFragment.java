/*
 * Runs the landscape quote-detail screen on top of PbHQDetailComFragment: a header panel with a
 * contract-list switcher, a drawing frame, a cycle selector, trend and K-line charts, and a
 * bottom-right menu. The charts' sub-view visibility is stored through PbContractDetailUtil, and
 * the switch and every chart, including ones created later, are aligned with that stored flag.
 * Views are set up in a fixed order in initFragmentView, data refreshes go through
 * setFragmentData, and most data callbacks are handed to the base class.
 */
package com.galrero.pbmobile.stockdetail;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.customui.PbThemeImageView;
import com.galrero.pbmobile.customui.hqdetail.PbHqDetailHeadPanKou;
import com.galrero.pbmobile.customui.hqdetail.PbHqDetailQhxhLanHeadPanKou;
import com.galrero.pbmobile.customui.hqdetail.PbHqIndicatorData;
import com.galrero.pbmobile.customui.hqdetail.PbHqLandBottomRightMenuPanel;
import com.galrero.pbmobile.settings.PbQhCycleSettingActivity;
import com.galrero.pbmobile.stockdetail.util.PbContractDetailUtil;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.tools.PbDataTools;
import com.galrero.uimanager.data.tools.PbViewTools;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.util.ArrayList;

import net.minidev.json.JSONObject;

public class PbWaiPanLandDetailFragment extends PbHQDetailComFragment
{
    private static final String TAG = "PbWaiPanDetailLFragment";

    private PbHqDetailQhxhLanHeadPanKou headPanel;
    private PbThemeImageView subViewSwitch;
    private PbHqLandBottomRightMenuPanel bottomRightMenu;

    @Override
    protected int getFragmentLayoutResId() {
        return (R.layout.pb_hq_detail_fragment_qihuo_landscape);
    }

    @Override
    protected void initFragmentData() {
        super.initFragmentData();
        parseBundle(getArguments());
    }

    @Override
    protected void initFragmentView() {
        super.initFragmentView();
        initTitleBar();
        // initDrawLayout has to run before initLandscapeViews, which reads mDrawFrameLayout's
        // layout params and would get a null view otherwise.
        initDrawLayout();
        initConnectLayout();
        initLandscapeViews();
    }

    protected void initConnectLayout() {
        initNetWorkState(mView);
    }

    private void initLandscapeViews()
    {
        initLineTradeWindow();
        initTrendKlineRGLayout();

        //使涂鸦layout高度不受底部交易区高度遮挡
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDrawFrameLayout.getLayoutParams();
        // Measuring with 0, 0 (unspecified specs) gives the bottom trade area's natural height
        // before layout has run. That height becomes the drawing frame's bottom margin, so a 120px
        // bottom area lifts the frame's bottom edge by 120px.
        mBottomLayout.measure(0, 0);
        params.bottomMargin = mBottomLayout.getMeasuredHeight();
        mDrawFrameLayout.setLayoutParams(params);

        subViewSwitch = mView.findViewById(R.id.iv_landscape_switch_sub_show);
        // The switch and both charts start from the same stored flag so they agree when the screen
        // opens.
        boolean landscapeSubViewShow = PbContractDetailUtil.isLandscapeSubViewShow();
        subViewSwitch.setChecked(landscapeSubViewShow);
        applySubViewShow(landscapeSubViewShow);
        subViewSwitch.setOnCheckedChangeListener((isChecked, fromOutside) ->
        {
            onSubViewSwitched(isChecked, fromOutside);
        });

        bottomRightMenu = mView.findViewById(R.id.pb_hq_detail_bottom_right_menu);
        // Only the draw-line callback acts; the other three buttons have no handling in this
        // fragment.
        bottomRightMenu.setShowBtn(new PbHqLandBottomRightMenuPanel.OnItemClickListener()
        {
            @Override
            public void onLinTradeBtnClick(boolean isOpen)
            {

            }

            @Override
            public void onDrawLineBtnClick(boolean isOpen)
            {
                onDrawLineClick(isOpen);
            }

            @Override
            public void onQuickTradeBtnClick(boolean isOpen)
            {

            }

            @Override
            public void onDeleteLineTradeBtnClick()
            {

            }
        }, false, false, isNeedShowDrawLine());
    }

    /**
     * 切换是否显示副图
     *
     * @param isChecked
     * @param fromOutside
     */
    private void onSubViewSwitched(boolean isChecked, boolean fromOutside)
    {
        // Toggles from the stored flag rather than from isChecked, and fromOutside is not used.
        // With the flag stored as true, the charts hide their sub-views and the stored setting is
        // closed; with it stored as false, both are opened.
        boolean landscapeSubViewShow = PbContractDetailUtil.isLandscapeSubViewShow();
        applySubViewShow(!landscapeSubViewShow);
        if (!landscapeSubViewShow)
        {
            PbContractDetailUtil.openLandscapeSubView();
        }
        else
        {
            PbContractDetailUtil.closeLandscapeSubView();
        }
    }

    @Override
    protected void setFragmentData() {
        super.setFragmentData();
        // The header refresh and the menu reset need an option record and an attached activity.
        // Without them the base data is still set, but the header and menu keep their previous
        // state.
        if (mDataManager != null && mDataManager.getPbOptionRecord() != null && mActivity != null) {
            refreshHeadData();

            if (bottomRightMenu != null)
            {
                bottomRightMenu.resetStateWithoutOperating();
            }
        }
    }

    @Override
    public int[] getDisableVerticalChangeRect()
    {
        // 价格表展开状态，禁止左右划动切换合约
        if (headPanel != null && headPanel.isOpenList())
        {
            // While the contract list is open, a strip from the left edge, 140dp wide and as tall
            // as the screen, is returned as the region where vertical contract switching is
            // disabled. At 3x density that strip is 420px wide.
            return new int[] { 0, 0, PbViewTools.dip2px(PbGlobalData.getInstance().getContext(), 140.0F),
                    PbViewTools.getScreenSize(PbGlobalData.getInstance().getContext()).heightPixels };
        }
        return null;
    }

    private void refreshHeadData() {
        if (headPanel != null && mDataManager != null) {
            headPanel.setData(mDataManager.getPbOptionRecord(), null ,null);
        }
    }

    private void initTitleBar() {
        headPanel = mView.findViewById(R.id.pb_hq_detail_landscape_title);
        headPanel.setOnCallBackListener(new PbHqDetailHeadPanKou.OnCallBackListener() {
            @Override
            public void openListCallBack(boolean isOpen) {
                if (mDetailActivity != null) {
                    mDetailActivity.showOrDismissContractListView(isOpen);
                }
            }

            @Override
            public void switchPortraitCallBack() {
                switchOrientation();
            }
        });

        // The switcher is shown only when the activity supports a contract list, and its open
        // state is copied only when it is shown.
        if (mDetailActivity != null) {
            headPanel.setListSwitcherVisible(mDetailActivity.bSupportContractList());
            if (headPanel.getListSwitcherVisible()) {
                headPanel.setListSwitcherOpen(mDetailActivity.bShowContractListView());
            }
        }
    }

    @Override
    public void switchOrientation()
    {
        if (headPanel != null)
        {
            // Closes the list switcher first, so the header is not left in the open state when the
            // base class changes orientation.
            headPanel.setListSwitcherOpen(false);
        }
        super.switchOrientation();
    }

    private void applySubViewShow(boolean subViewShow)
    {
        // Either chart may not exist yet because they are created on demand. Charts created later
        // read the stored flag in createTrendViewIfNull and createKlineViewIfNull instead.
        if (mTrendLineView != null)
        {
            mTrendLineView.resetSubViewShowOfLand(subViewShow);
        }

        if (mKLineView != null)
        {
            mKLineView.resetLandSubViewShow(subViewShow);
        }
    }

    private void initDrawLayout() {
        mDrawFrameLayout =
                mView.findViewById(R.id.pb_hq_detail_landscape_qhxh_framelayout);
        mDrawFrameLayout.setLongClickable(true);
        mDrawFrameLayout.setFocusable(true);
        mDrawFrameLayout.setClickable(true);
        mFlipper =
                mView.findViewById(R.id.pb_detail_trend_kline_flipper);
    }

    protected void initTrendKlineRGLayout()
    {
        mTrendKLineRGLayout = mView.findViewById(R.id.pb_hq_detail_kline_trend_indicator);
        mTrendKLineRGLayout.setShowPopSetting(true, ()-> {
            showCycleSetting();
        });
        mTrendKLineRGLayout.setData(mActivity, new PbHqIndicatorData()
        {
            // Uses the same WP key that showCycleSetting passes to the cycle setting screen, so
            // the cycle lists here and that screen work on one key.
            private PbCycleManager cycleManager = new PbCycleManager("WP");

            @Override
            public ArrayList<String> initCommonTypeNames()
            {
                return cycleManager.getCommonCycleStrings();
            }

            @Override
            public ArrayList<Integer> initCommonTypes()
            {
                return cycleManager.getCommonCycleTypes();
            }

            @Override
            public ArrayList<Integer> initMoreTypes()
            {
                return cycleManager.getMoreCycleTypes();
            }

            @Override
            public ArrayList<String> initMoreTypeNames()
            {
                return cycleManager.getMoreCycleStrings();
            }
        });
        mTrendKLineRGLayout.setOnCheckedChangeListener((checkedId) ->
        {
            onIndicatorChanged(checkedId);
        });
        setHqIndicatorDefaultChecked();
    }

    private void showCycleSetting()
    {
        PbQhCycleSettingActivity.startActForResult(mActivity, "WP", 1221);
    }

    private void onIndicatorChanged(int checkedId)
    {
        onChangeView(checkedId);
    }

    @Override
    protected void createTrendViewIfNull()
    {
        super.createTrendViewIfNull();
        if (null != mTrendLineView)
        {
            setWuDangStockStyle(true); // 设置为无档样式
            // A trend view created after the sub-view switch was toggled still picks up the stored
            // flag here.
            mTrendLineView.resetSubViewShowOfLand(PbContractDetailUtil.isLandscapeSubViewShow());
        }
    }

    @Override
    protected void createKlineViewIfNull(int klineType)
    {
        super.createKlineViewIfNull(klineType);
        if (null != mKLineView)
        {
            setWuDangStockStyle(true); // 设置为无档样式
            mKLineView.resetLandSubViewShow(PbContractDetailUtil.isLandscapeSubViewShow());
        }
    }

    @Override
    public void onHQQuotationPushResult(ArrayList<PbCodeInfo> codeTable, int pagerNo, int pageUserId, int total, JSONObject jsReslt)
    {
        super.onHQQuotationPushResult(codeTable, pagerNo, pageUserId, total, jsReslt);
    }

    @Override
    public void updateStockData(PbStockRecord stock)
    {
        super.updateStockData(stock);
        // notifyStockChange runs only after the base update has finished.
        notifyStockChange();
    }

    @Override
    public void onHQTrendDataResult(ArrayList<PbCodeInfo> codeTable, int pageId) {
        super.onHQTrendDataResult(codeTable, pageId);
    }

    @Override
    public void onHQReChaoDataResult(ArrayList<PbCodeInfo> codeTable, int pageId) {
    }

    @Override
    public void onHQDataPush(int msgId, int requestId, int anClass, int anResult, JSONObject pObjData)
    {
        // Passes mPagerId to the base class in place of the msgId that was received.
        super.onHQDataPush(mPagerId, requestId, anClass, anResult, pObjData);
    }

    @Override
    protected int getFragmentPagerId()
    {
        return PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN;
    }

    @Override
    public void onOtherMessage(int what, Bundle bundle)
    {
    }

    @Override
    public void onDataCurStatus(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject pObjData)
    {
    }

    @Override
    public void onDataPush(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject pObjData)
    {
        super.onDataPush(msgId, requestId, anClass, anStatus, anResult, pObjData);
    }

    @Override
    public void onDataAllReturn(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject pObjData)
    {
        super.onDataAllReturn(msgId, requestId, anClass, anStatus, anResult, pObjData);
    }

    @Override
    protected boolean hasWudang() {
        // Global index markets report no order-book levels. The option record is read without null
        // checks, so mDataManager and its record must exist whenever this is called.
        return !PbDataTools.isGlobalIndex(mDataManager.getPbOptionRecord().MarketID);
    }

    @Override
    boolean isHorizontalScrollable() {
        return false;
    }

}
