// Stand-in for the SDK's quote-detail fragment base: holds the contract, the cycle bar, the trend / k-line charts in a
// flipper (bars from the HQ store), the VIP-indicator key, the sub indicator chooser, the bar countdown of minute cycles,
// the line-drawing overlay, the line-trade feed and the third-party menus (PbThirdMenuManager) under the chart; while
// shown it subscribes the contract's quotes, and each push refreshes the quote from the HQ store.
package com.galrero.pbmobile.stockdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbHQArrayRetData;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQController;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbkit.hq.PbHQListener;
import com.galrero.pbkit.hq.internal.PbHQControllerImpl;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.customui.hqdetail.PbHqBottomBtnData;
import com.galrero.pbmobile.customui.hqdetail.PbHqIndicatorData;
import com.galrero.pbmobile.customui.hqdetail.PbHqIndicatorLayout;
import com.galrero.pbmobile.customui.hqdetail.PbThirdMenusData;
import com.galrero.pbmobile.customui.render.IPDetail;
import com.galrero.pbmobile.customui.render.PbDataInjectorForTJD;
import com.galrero.pbmobile.customui.render.index.IPAbsIndexData;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;
import com.galrero.pbmobile.customui.render.line.view.PbDrawingView;
import com.galrero.pbmobile.customui.render.trendview.PbFFTrendView;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.ZZIndexSwitchPopUtil;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import net.minidev.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PbHQDetailComFragment extends Fragment implements IPDetail {
    public static final int TREND_TYPE = 1000;

    /** the contract's quote as the page shows it */
    public static class DataManager {
        private PbStockRecord record;

        public PbStockRecord getPbOptionRecord() {
            return record;
        }
    }

    protected View mView;
    protected Activity mActivity;
    protected PbMarketDetailActivity mDetailActivity;
    protected DataManager mDataManager = new DataManager();
    protected FrameLayout mDrawFrameLayout;
    protected View mBottomLayout;
    protected ViewFlipper mFlipper;
    protected PbHqIndicatorLayout mTrendKLineRGLayout;
    protected int mPagerId;
    protected PbFFTrendView mTrendLineView;
    protected PbFFKLineView mKLineView;
    protected PbDrawingView mDrawingView;
    protected PbDataInjectorForTJD mLineTradeInjector;
    protected PbCodeInfo mCodeInfo;
    protected boolean mWuDangStyle;
    private int targetViewType = TREND_TYPE;
    /** cycle type → minutes of the minute cycles (1分 … 60分) */
    private static final int[][] MINUTE_CYCLES = {{1, 1}, {2, 3}, {3, 5}, {4, 15}, {7, 30}, {8, 60}};
    private final Handler mTicker = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::updateCountDown;
    /** the quote controller's replies, handed to the page's callbacks */
    private final PbHQListener mHQListener = new PbHQListener() {
        public void onHQQuotationPushResult(ArrayList<PbCodeInfo> list, int reqNo, int fn, int size, JSONObject data) {
            PbHQDetailComFragment.this.onHQQuotationPushResult(list, reqNo, fn, size, data);
        }

        public void onHQTrendDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
            PbHQDetailComFragment.this.onHQTrendDataResult(list, reqNo);
        }

        public void onHQKLineDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
        }

        public void onHQDetailDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
        }

        public void onHQDataAllReturn(int reqNo, int fn, int market, int count, int index, int flag, long time, int size, int total, JSONObject data) {
        }

        public void onHQDataPush(int reqNo, int fn, int size, int flag, JSONObject data) {
            PbHQDetailComFragment.this.onHQDataPush(reqNo, fn, size, flag, data);
        }

        public void onHQReChaoDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
            PbHQDetailComFragment.this.onHQReChaoDataResult(list, reqNo);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        if (context instanceof PbMarketDetailActivity) mDetailActivity = (PbMarketDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragmentData();
        int layout = getFragmentLayoutResId();
        mView = layout != 0 ? inflater.inflate(layout, container, false) : buildDefaultView();
        initFragmentView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentData();
    }

    /** the contract's quotes are pushed while the page shows */
    @Override
    public void onResume() {
        super.onResume();
        PbHQController.getInstance().addHQListener(mHQListener);
        if (mCodeInfo != null) {
            PbHQControllerImpl.getInstance().HQSubscribe(mPagerId, mPagerId, 0,
                    "{\"1\":[{\"2\":\"" + mCodeInfo.MarketID + "\",\"3\":\"" + mCodeInfo.ContractID + "\"}]}");
        }
    }

    @Override
    public void onPause() {
        PbHQController.getInstance().removeHQListener(mHQListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mLineTradeInjector != null) mLineTradeInjector.onDestroyView();
        mTicker.removeCallbacks(mTick);
        super.onDestroyView();
    }

    protected int getFragmentLayoutResId() {
        return 0;
    }

    protected int getFragmentPagerId() {
        return PbUIPageDef.PBPAGE_ID_STOCK_DETAIL;
    }

    protected void initFragmentData() {
        mPagerId = getFragmentPagerId();
    }

    /** contract from the page arguments: market (short), code, groupflag (short) */
    public void parseBundle(Bundle bundle) {
        if (bundle == null) return;
        short market = bundle.getShort("market");
        String code = bundle.getString("code", "");
        mCodeInfo = new PbCodeInfo(market, code);
        mCodeInfo.GroupFlag = bundle.getShort("groupflag");
        PbStockRecord record = new PbStockRecord();
        record.MarketID = market;
        record.ContractID = code;
        record.GroupFlag = mCodeInfo.GroupFlag;
        PbHQDataManager.getInstance().getHQData(record, market, code, mCodeInfo.GroupFlag);
        mDataManager.record = record;
    }

    @Override
    public PbCodeInfo getCodeInfo() {
        return mCodeInfo;
    }

    /** the page's own layout holds the bottom menu that the drawing area must stay above */
    protected void initFragmentView() {
        mBottomLayout = mView.findViewById(R.id.pb_hq_detail_bottom_right_menu);
    }

    /** a page without a layout: cycle bar and VIP-indicator key over the chart flipper, the third-party menus under it */
    private View buildDefaultView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(mActivity);
        mTrendKLineRGLayout = new PbHqIndicatorLayout(mActivity);
        bar.addView(mTrendKLineRGLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView vip = new TextView(mActivity);
        vip.setText("VIP指标");
        vip.setOnClickListener(v -> ZZIndexSwitchPopUtil.getInstance().showZZIndexSwitchPop(this, v));
        bar.addView(vip);
        root.addView(bar);
        mDrawFrameLayout = new FrameLayout(mActivity);
        mFlipper = new ViewFlipper(mActivity);
        mDrawFrameLayout.addView(mFlipper);
        root.addView(mDrawFrameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout menus = new LinearLayout(mActivity);
        for (PbHqBottomBtnData menu : PbThirdMenuManager.getInstance().getMenus()) {
            TextView item = new TextView(mActivity);
            item.setText(menu.title);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(v -> openThirdMenu((PbThirdMenusData) menu));
            menus.addView(item);
        }
        root.addView(menus);
        PbCycleManager cycles = new PbCycleManager("QH");
        mTrendKLineRGLayout.setData(mActivity, new PbHqIndicatorData() {
            public ArrayList<String> initCommonTypeNames() { return cycles.getCommonCycleStrings(); }
            public ArrayList<Integer> initCommonTypes() { return cycles.getCommonCycleTypes(); }
            public ArrayList<Integer> initMoreTypes() { return cycles.getMoreCycleTypes(); }
            public ArrayList<String> initMoreTypeNames() { return cycles.getMoreCycleStrings(); }
        });
        mTrendKLineRGLayout.setOnCheckedChangeListener(this::onChangeView);
        return root;
    }

    /** a third-party menu's page, its url given the contract, theme and user under the menu's parameter names */
    private void openThirdMenu(PbThirdMenusData menu) {
        StringBuilder url = new StringBuilder(menu.url == null ? "" : menu.url);
        String[][] params = {{menu.paraCode, mCodeInfo == null ? "" : mCodeInfo.ContractID},
                {menu.paraTheme, PbThemeManager.getInstance().getCurrentThemeId()},
                {menu.paraUser, PbGlobalData.getInstance().getCloudCertifyUserId()}};
        for (String[] p : params) {
            if (TextUtils.isEmpty(p[0])) continue;
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(p[0]).append('=').append(android.net.Uri.encode(p[1]));
        }
        try {
            PbUIManager.getInstance().execUICommand(new PbUICommand(Integer.parseInt(menu.pageId), mActivity, new android.content.Intent().putExtra("url", url.toString()), false));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    protected void setFragmentData() {
        PbStockRecord record = mDataManager.getPbOptionRecord();
        if (mTrendLineView != null) mTrendLineView.setStockRecord(record);
        if (mKLineView != null) mKLineView.setStockRecord(record);
        loadKLines(mTrendLineView);
        loadKLines(mKLineView);
    }

    /** the contract's bars from the HQ store into a chart */
    protected void loadKLines(PbFFKLineView view) {
        PbHQArrayRetData data = new PbHQArrayRetData();
        if (view != null && mCodeInfo != null && PbHQDataManager.getInstance().getKLineData(data, mCodeInfo.MarketID, mCodeInfo.ContractID)) {
            view.setKLineRecords(data.datas);
        }
    }

    public int[] getDisableVerticalChangeRect() {
        return null;
    }

    public void switchOrientation() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void createTrendViewIfNull() {
        if (mTrendLineView == null) {
            mTrendLineView = new PbFFTrendView(mActivity, this);
            mTrendLineView.setStockRecord(mDataManager.getPbOptionRecord());
            loadKLines(mTrendLineView);
            mFlipper.addView(mTrendLineView);
        }
    }

    protected void createKlineViewIfNull(int klineType) {
        if (mKLineView == null) {
            mKLineView = new PbFFKLineView(mActivity, this);
            mKLineView.setStockRecord(mDataManager.getPbOptionRecord());
            mKLineView.targetViewType = klineType;
            mKLineView.setSubIndexNameClickListener((x, y, data) -> showIndexChooser(data));
            loadKLines(mKLineView);
            mFlipper.addView(mKLineView);
        }
        mKLineView.targetViewType = klineType;
    }

    /** a sub area's chooser: its indicators, then the parameters of the shown one */
    protected void showIndexChooser(IPAbsIndexData data) {
        ArrayList<PbIndexBean> beans = data.getSelectedIndexes();
        String[] items = new String[beans.size() + 1];
        for (int i = 0; i < beans.size(); i++) items[i] = beans.get(i).getIndexName();
        items[beans.size()] = "参数设置";
        new AlertDialog.Builder(mActivity).setItems(items, (d, which) -> {
            if (which < beans.size()) {
                data.setSelectedPosition(which);
                mKLineView.refreshIndexes();
            } else {
                showParamsDialog(beans.get(data.getIndexPosition()));
            }
        }).setOnDismissListener(d -> mKLineView.setIndexPopWindowOnDismiss()).show();
    }

    /** the parameters, comma separated: saved with the user's indicators, then the chart recomputes */
    private void showParamsDialog(PbIndexBean bean) {
        EditText input = new EditText(mActivity);
        input.setText(TextUtils.join(",", bean.getUserParams()));
        new AlertDialog.Builder(mActivity).setTitle(bean.getIndexName()).setView(input)
                .setPositiveButton("确定", (d, w) -> {
                    bean.setUserParams(new ArrayList<>(Arrays.asList(input.getText().toString().trim().split("\\s*,\\s*"))));
                    PbIndexManager.getInstance().updateSubIndicatorSelected(mActivity, PbIndexManager.getInstance().getSelectedSubIndex());
                    mKLineView.refreshIndexes();
                }).setNegativeButton("取消", null).show();
    }

    /** on a minute cycle the k-line shows the time left of its current bar, once a second */
    protected void updateCountDown() {
        mTicker.removeCallbacks(mTick);
        if (mKLineView == null) return;
        int minutes = 0;
        for (int[] c : MINUTE_CYCLES) if (c[0] == targetViewType) minutes = c[1];
        mKLineView.setDrawCountDown(minutes > 0);
        mKLineView.setCountDownText(null);
        if (minutes > 0) {
            Calendar now = Calendar.getInstance();
            int left = minutes * 60 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)) % (minutes * 60);
            mKLineView.setCountDownText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
            mTicker.postDelayed(mTick, 1000);
        }
        mKLineView.invalidate();
    }

    /** shows the trend (TREND_TYPE) or the k-line of the checked cycle */
    public void onChangeView(int checkedId) {
        targetViewType = checkedId;
        if (checkedId == TREND_TYPE) {
            createTrendViewIfNull();
            mFlipper.setDisplayedChild(mFlipper.indexOfChild(mTrendLineView));
        } else {
            createKlineViewIfNull(checkedId);
            mFlipper.setDisplayedChild(mFlipper.indexOfChild(mKLineView));
        }
        updateCountDown();
    }

    public int getTargetViewType() {
        return targetViewType;
    }

    public void setTargetViewType(int type) {
        targetViewType = type;
        setHqIndicatorDefaultChecked();
    }

    public List<Integer> getTrendKLineRGLayoutCommonTypes() {
        PbHqIndicatorData data = mTrendKLineRGLayout == null ? null : mTrendKLineRGLayout.getData();
        return data == null ? new ArrayList<>() : data.initCommonTypes();
    }

    /** checks the cycle of targetViewType, or the first cycle when the bar lacks it */
    public void setHqIndicatorDefaultChecked() {
        PbHqIndicatorData data = mTrendKLineRGLayout == null ? null : mTrendKLineRGLayout.getData();
        if (data == null) return;
        ArrayList<Integer> all = new ArrayList<>(data.initCommonTypes());
        all.addAll(data.initMoreTypes());
        int index = all.indexOf(targetViewType);
        mTrendKLineRGLayout.setCheckedByIndex(Math.max(index, 0));
    }

    public void setWuDangStockStyle(boolean noWuDang) {
        mWuDangStyle = noWuDang;
    }

    /** applies an indicator group to the k-line chart: main indicator and sub indicators in area order */
    public void switchIndexGroup(String mainIndexId, String[] otherIndexIds) {
        if (mKLineView == null) createKlineViewIfNull(targetViewType);
        mKLineView.switchIndexGroup(mainIndexId, otherIndexIds);
    }

    /** a bar under the page when there is no network */
    public void initNetWorkState(View root) {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (root instanceof ViewGroup && cm != null && cm.getActiveNetwork() == null) {
            TextView bar = new TextView(mActivity);
            bar.setText("网络连接不可用");
            ((ViewGroup) root).addView(bar);
        }
    }

    /** untriggered line trades / stop orders of the contract, redrawn on the k-line when they arrive */
    public void initLineTradeWindow() {
        mLineTradeInjector = new PbDataInjectorForTJD(this, () -> {
            if (mKLineView != null) mKLineView.invalidate();
        });
        mLineTradeInjector.queryUnTriggerLine();
        mLineTradeInjector.queryUnTriggerZSZY();
        mLineTradeInjector.queryUnTriggerTJD();
    }

    public boolean isNeedShowDrawLine() {
        return true;
    }

    /** opens or closes the drawing overlay over the k-line chart */
    public void onDrawLineClick(boolean isOpen) {
        if (isOpen && mDrawingView == null && mDrawFrameLayout != null) {
            if (mKLineView == null) createKlineViewIfNull(targetViewType == TREND_TYPE ? 9 : targetViewType);
            mDrawingView = new PbDrawingView(mActivity, mKLineView);
            mDrawFrameLayout.addView(mDrawingView);
        } else if (!isOpen && mDrawingView != null) {
            mDrawFrameLayout.removeView(mDrawingView);
            mDrawingView = null;
        }
    }

    public void notifyStockChange() {
        if (mLineTradeInjector != null) mLineTradeInjector.onStockChange();
        if (mTrendLineView != null) mTrendLineView.invalidate();
        if (mKLineView != null) mKLineView.invalidate();
    }

    public void updateStockData(PbStockRecord stock) {
        mDataManager.record = stock;
        setFragmentData();
    }

    /** re-reads the quote of the shown contract from the HQ store */
    protected void reloadStockData() {
        PbStockRecord record = mDataManager.getPbOptionRecord();
        if (record != null && PbHQDataManager.getInstance().getHQData(record, record.MarketID, record.ContractID, record.GroupFlag)) {
            updateStockData(record);
        }
    }

    public void onHQQuotationPushResult(ArrayList<PbCodeInfo> codeTable, int pagerNo, int pageUserId, int total, JSONObject jsResult) {
        if (mCodeInfo == null || codeTable == null) return;
        for (PbCodeInfo info : codeTable) {
            if (info.MarketID == mCodeInfo.MarketID && mCodeInfo.ContractID.equals(info.ContractID)) {
                reloadStockData();
                return;
            }
        }
    }

    public void onHQTrendDataResult(ArrayList<PbCodeInfo> codeTable, int pageId) {
        if (mTrendLineView != null) mTrendLineView.invalidate();
    }

    public void onHQReChaoDataResult(ArrayList<PbCodeInfo> codeTable, int pageId) {
        if (mKLineView != null) mKLineView.invalidate();
    }

    public void onHQDataPush(int msgId, int requestId, int anClass, int anResult, JSONObject data) {
        reloadStockData();
    }

    public void onOtherMessage(int what, Bundle bundle) {
    }

    /** trade replies: the base page shows no trade data */
    public void onDataCurStatus(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject data) {
    }

    public void onDataPush(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject data) {
    }

    public void onDataAllReturn(int msgId, int requestId, int anClass, long anStatus, int anResult, JSONObject data) {
    }

    protected boolean hasWudang() {
        return true;
    }

    boolean isHorizontalScrollable() {
        return true;
    }
}
