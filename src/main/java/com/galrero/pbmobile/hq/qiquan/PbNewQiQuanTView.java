/*
 * Shows an option quote table as three side-by-side lists: rows from getQiQuanUpData on the left,
 * rows from getQiQuanDownData on the right, and getXQJDataList in the narrow center column. The
 * constructor measures the screen, inflates the layout, builds the mirrored header titles, creates
 * the three adapters and applies theme colors. updateData then links the scroll views and lists,
 * applies the provider's position and pushes fresh provider data into the adapters, while
 * updateHQPushData redraws only the visible side rows whose codes were pushed. A tap on a side row
 * fills a global stock array and opens the detail page, and a long press copies the row's identity
 * into the shared selectedCode and hands it to the provider's menu callback.
 */
package com.galrero.pbmobile.hq.qiquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbStockOptionConfigBean;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.customui.PbHScrollView;
import com.galrero.pbmobile.customui.PbHandler;
import com.galrero.pbmobile.customui.PbPbPullableScrollView;
import com.galrero.pbmobile.customui.PbTHScrollView;
import com.galrero.pbmobile.customui.PbTHScrollViewNoDispatch;
import com.galrero.pbmobile.customui.PbTXBJTListView;
import com.galrero.pbmobile.customui.PbTextView;
import com.galrero.pbmobile.hq.adapter.PbTOfferListAdapter2;
import com.galrero.pbmobile.hq.adapter.PbTOfferMiddleListAdapter;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.PbMyTitleSetting;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.util.ArrayList;

public class PbNewQiQuanTView extends LinearLayout {
    /**
     * What value handled by mHandler: on it the two body and two header horizontal scroll views
     * snap back to their default positions.
     */
    private static final int RESET_POSITION_MSG = 1;
    protected Context mContext;
    public PbHandler mHandler;
    /**
     * Source of all list data, sort changes and the long-press menu. It is assigned in the
     * constructor before initView runs, because setListAdapter reads it to build the adapters.
     */
    IPQiQuanData dataProvider;
    /** 一屏显示的列数 */
    private int columnCount = 5;
    /** 左右两个listview scrollview宽像素值 */
    private int totalScrollWidth = 0;
    private int screenWidth; // 当前手机屏幕宽度
    private PbTXBJTListView leftListView = null;
    private PbTXBJTListView centerListView = null;
    private PbTXBJTListView rightListView = null;
    private PbTHScrollView leftScrollView = null;
    private PbTHScrollView rightScrollView = null;
    private PbTHScrollViewNoDispatch leftHeadScrollView = null;
    private PbTHScrollViewNoDispatch rightHeadScrollView = null;
    /** 最外层的ScrollView */
    private PbPbPullableScrollView pullScrollView;
    private LinearLayout redGreenLayout;
    /** 长按选中的合约 */
    private PbCodeInfo selectedCode;
    /** 当前选中的position */
    private int selectedPosition;
    /**
     * 屏幕尺寸
     */
    private DisplayMetrics screenMetrics;
    /**
     * Created only in setListAdapter, together with rightAdapter and centerAdapter.
     */
    private PbTOfferListAdapter2 leftAdapter;
    private PbTOfferListAdapter2 rightAdapter;
    private PbTOfferMiddleListAdapter centerAdapter;
    private ArrayList<PbMyTitleSetting> titleSettings;
    /** 行权价标题栏，点击切换排序 */
    private PbTextView priceTextView;
    /**
     * Toggled by taps on priceTextView. It picks the arrow drawable and the order passed to the
     * provider.
     */
    private boolean ascendOrder = true;
    private View rootView;
    /**
     * Order matters here: initData must fill screenMetrics before initView, because setTitleView
     * and setListAdapter size views from it. dataProvider must also be set before initView.
     */
    public PbNewQiQuanTView(Context context, Handler handler, IPQiQuanData dataProvider) {
        super(context);
        this.mHandler = new PbHandler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RESET_POSITION_MSG:
                        leftScrollView.resetToDefaultPos();
                        rightScrollView.resetToDefaultPos();
                        leftHeadScrollView.resetToDefaultPos();
                        rightHeadScrollView.resetToDefaultPos();
                        break;
                }

            }
        };
        this.mContext = context;
        this.dataProvider = dataProvider;
        initData();
        initView(context);
    }

    /**
     * Only the two side lists are redrawn here. The caller's infoList is consumed: codes matched
     * in the left list are removed before the right list is scanned, so each pushed code redraws
     * at most one row across both sides.
     */
    public void updateHQPushData(ArrayList<PbCodeInfo> infoList, boolean bForceUpdate) {
        refreshVisibleItems(leftListView, dataProvider.getQiQuanUpData(), infoList, bForceUpdate);
        refreshVisibleItems(rightListView, dataProvider.getQiQuanDownData(), infoList, bForceUpdate);
    }

    /**
     * Old scroll links and listeners are removed inside the two bind calls before new ones are
     * added, so calling this repeatedly does not stack them. The provider's position is applied
     * first, then each adapter gets the provider's current lists.
     */
    public void updateData(boolean bScrollToCenter) {
        bindRelatedScrollViews();
        setupScrollListeners();
        changeTitlePosition(dataProvider.getPZPosition(), bScrollToCenter);

        if (leftAdapter != null) {
            leftAdapter.setDatas(dataProvider.getQiQuanUpData());
        }
        if (centerAdapter != null) {
            centerAdapter.setDatas(dataProvider.getXQJDataList());
        }
        if (rightAdapter != null) {
            rightAdapter.setDatas(dataProvider.getQiQuanDownData());
        }
    }

    /**
     * Stores the new order and swaps the arrow icon on priceTextView to match it.
     */
    private void setLeftTitle(boolean newAscendOrder){
        ascendOrder=newAscendOrder;
        if(ascendOrder){
            setArrowDrawable(R.drawable.pb_zx_img_zdf,priceTextView);
        }else{
            setArrowDrawable(R.drawable.pb_zx_img_zdf_jiangxu,priceTextView);
        }
    }

    public boolean getCurrentLeftTitleAscendOrder(){
        return ascendOrder;
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to its
     * minimum size first. The icon goes in the right-hand slot.
     */
    private void setArrowDrawable(int id,TextView textView){
        Resources res = mContext.getResources();
        Drawable drawable = res.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 更换主题
     */
    public void onThemeChanged() {
        // Dividers are rebuilt because a ColorDrawable keeps the color it was created with. The
        // adapters are notified so rows rebind with the new theme colors. This needs
        // setListAdapter to have run, which the constructor does.
        applyThemeColors();
        //更换箭头
        setLeftTitle(ascendOrder);
        // 分割线颜色更换
        leftListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        // ListView.setDivider resets the divider height from the drawable's intrinsic height, so
        // the 1 px height is set again after each setDivider.
        leftListView.setDividerHeight(1);
        rightListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        rightListView.setDividerHeight(1);
        centerListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        centerListView.setDividerHeight(1);
        // 刷新列表
        leftAdapter.notifyDataSetChanged();
        centerAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        screenMetrics = PbViewTools.getScreenSize(mContext);
        screenWidth = screenMetrics.widthPixels;
        // One PbCodeInfo is created here and reused: both long-press handlers overwrite its fields
        // and pass this same object to the provider.
        selectedCode = new PbCodeInfo();
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {

        // With a null parent, the inflated root's layout_ attributes are not applied. The view
        // gets this LinearLayout's default params when addView is called at the end.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.pb_new_qiquan_t_view, null);
        redGreenLayout = rootView
                .findViewById(R.id.red_green_layout);
        leftHeadScrollView = rootView
                .findViewById(R.id.hscrollview_left_head);
        rightHeadScrollView = rootView
                .findViewById(R.id.hscrollview_right_head);
        priceTextView = rootView.findViewById(R.id.tv_toffer_xq_price);
        if (priceTextView != null) {
            priceTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the order, updates the arrow, and asks the provider to reorder.
                    // updateData(false) then loads the reordered lists without resetting the
                    // horizontal scroll.
                    if(ascendOrder){
                        setLeftTitle(false);
                        dataProvider.changeDataViaAscendOrder(false, 2);
                    }else{
                        setLeftTitle(true);
                        dataProvider.changeDataViaAscendOrder(true, 2);
                    }

                    updateData(false);
                }

            });
        }
        pullScrollView = rootView.findViewById(R.id.scrollLayout);
        // This order is required: setTitleView sets columnCount and totalScrollWidth, which
        // setListAdapter reads for the list and scroll widths. applyThemeColors needs rootView and
        // its children in place.
        setLeftTitle(ascendOrder);
        setTitleView();
        setListAdapter();
        applyThemeColors();
        addView(rootView);
    }

    /**
     * 绑定左右ScrollView
     */
    private void bindRelatedScrollViews() {
        // The body scroll views are linked to each other but move in opposite directions: the left
        // one is set right-to-left and the right one left-to-right.
        leftScrollView.setRelatedScrollView(rightScrollView);
        rightScrollView.setRelatedScrollView(leftScrollView);
        leftScrollView.setLeftToRight(false);
        rightScrollView.setLeftToRight(true);

        // Links are cleared before being added so that repeated updateData calls do not register
        // duplicates. Each list is then linked to the other two.
        leftListView.removeAllRelatedListView();
        rightListView.removeAllRelatedListView();
        centerListView.removeAllRelatedListView();

        leftListView.addRelatedListView(centerListView);
        leftListView.addRelatedListView(rightListView);
        rightListView.addRelatedListView(centerListView);
        rightListView.addRelatedListView(leftListView);
        centerListView.addRelatedListView(leftListView);
        centerListView.addRelatedListView(rightListView);

    }

    private void setupScrollListeners() {
        leftScrollView.removeAllOnScrollChangedListener();
        rightScrollView.removeAllOnScrollChangedListener();
        // With columnCount 5, columnCount / 2 is 2, so the start value is 32/34 of
        // totalScrollWidth. For a width of 2820 that is 2820 * 32 / 34 = 2654 after integer
        // division. The multiply comes before the divide so the fraction is not truncated to 0.
        final int defaultScrollX = totalScrollWidth * (34 - columnCount / 2) / 34;
        leftScrollView.addOnScrollChangedListener(new PbHScrollView.OnScrollChangedListener() {
            int scrollX = defaultScrollX;
            int scrollOffset = 0;

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Syncing happens only while the left view's touch flag is set and x has moved
                // past the last synced value. The scrollBy calls below also fire the right view's
                // listener, and that listener skips unless its own view's flag is set.
                if (leftScrollView.sleftouched && x != scrollX) {
                    // 左侧滚动时，右侧列表和表头反向同步滚动
                    rightScrollView.scrollBy(oldx - x, y - oldy);
                    rightHeadScrollView.scrollBy(oldx - x, y - oldy);
                    leftHeadScrollView.scrollBy(x - oldx, y - oldy);
                    scrollX = x;
                }
                scrollOffset += x - oldx;
            }
        });

        rightScrollView.addOnScrollChangedListener(new PbHScrollView.OnScrollChangedListener() {
            // Holds the last synced x. An event that lands on that same x is ignored.
            int scrollX = 0;
            int scrollOffset = 0;

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                if (rightScrollView.sleftouched && x != scrollX) {
                    // 右侧滚动时，左侧列表和表头反向同步滚动
                    leftScrollView.scrollBy(oldx - x, y - oldy);
                    leftHeadScrollView.scrollBy(oldx - x, y - oldy);
                    // The same mirroring as in the left listener, with the two sides swapped.
                    rightHeadScrollView.scrollBy(x - oldx, y - oldy);
                    scrollX = x;
                }
                scrollOffset += oldx - x;
            }
        });

    }

    private void changeTitlePosition(int position, boolean bScrollToCenter) {
        // Passes true so the list heights are recomputed. A reset with zero delay follows only
        // when centering is requested.
        applyTitlePosition(position, true);
        if (bScrollToCenter) {
            resetScrollPositions(0);
        }
    }

    /**
     * 刷新列表中所有的已显示项
     */
    private void refreshVisibleItems(PbTXBJTListView listView, ArrayList<PbStockRecord> records, ArrayList<PbCodeInfo> infoList, boolean bForceUpdate) {
        View view;
        // The scan covers from the first visible row for as many rows as there are children,
        // clipped to the record count. For example, first visible 10, 8 children and 15 records
        // scan indexes 10 to 14.
        int i = Math.max(listView.getFirstVisiblePosition(), 0);
        int count = Math.min(listView.getChildCount() + i, records.size());
        for (; i < count; i++) {
            PbStockRecord item = records.get(i);
            if (item == null) {
                continue;
            }
            if (bForceUpdate) {
                // The child index is the record index minus the first visible position. The
                // existing child is passed to getView as its recycled view so the adapter can
                // refill it in place.
                view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                listView.getAdapter().getView(i, view, listView);
                continue;
            }
            if (infoList == null) {
                // A null list with no forced update ends the whole scan, not just this row.
                return;
            }
            // The scan runs backwards so that removing a match does not shift the entries still to
            // be checked. Codes match on MarketID plus ContractID, ignoring case.
            for (int j = infoList.size() - 1; j >= 0; j--) {
                PbCodeInfo info = infoList.get(j);
                if (info == null) {
                    continue;
                }
                if (info.MarketID == item.MarketID && info.ContractID.equalsIgnoreCase(item.ContractID)) {
                    view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                    listView.getAdapter().getView(i, view, listView);
                    infoList.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * 重置滚动位置
     */
    private void resetScrollPositions(int time) {
        // Passes the delay through to all four scroll views. changeTitlePosition passes 0.
        leftScrollView.resetToDefaultPosWithDelay(time);
        rightScrollView.resetToDefaultPosWithDelay(time);
        leftHeadScrollView.resetToDefaultPosWithDelay(time);
        rightHeadScrollView.resetToDefaultPosWithDelay(time);
    }

    private void applyTitlePosition(int position, boolean bScroll) {
        // This one check guards the whole method. All three adapters are created together in
        // setListAdapter.
        if (leftAdapter == null)
            return;
        if (leftAdapter != null) {
            leftAdapter.setmTPosition(position);
        }
        if (rightAdapter != null) {
            rightAdapter.setmTPosition(position);
        }
        if (centerAdapter != null) {
            centerAdapter.setPosition(position);
        }

        if (bScroll)
            setListViewHeight();
        selectedPosition = position;
        // Both side adapters are refreshed for the new position and then notified, so their
        // visible rows redraw.
        leftAdapter.updateNewTitle();
        leftAdapter.updateBiaodi();
        leftAdapter.notifyDataSetChanged();

        rightAdapter.updateNewTitle();
        rightAdapter.updateBiaodi();
        rightAdapter.notifyDataSetChanged();

        centerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置标题的view
     */
    public void setTitleView() {
        // Five columns fill the screen: two per side and one in the center.
        columnCount = 5;

        if (titleSettings != null)
            titleSettings.clear();
        titleSettings = PbStockOptionConfigBean.getInstance()
                .getTitleSettingArray_DZ();

        // This local copy has the same value as the screenWidth field, since both come from
        // screenMetrics.widthPixels.
        int screenWidth = screenMetrics.widthPixels;
        int itemNum = titleSettings.size();
        int textWidth = 0;
        // Worked example with a 1080 px screen: a narrow title is 1080 / 5 + 1 = 217. Three titles
        // give 651. Six titles give 4 * 217 + 2 * (1080 / 4 + 1) = 868 + 542 = 1410, so
        // totalScrollWidth is 2820.
        if(itemNum<4) {
            textWidth = (screenWidth / columnCount + 1) * itemNum;
        }else{
            textWidth = 4 * (screenWidth / columnCount + 1) + (itemNum-4) * (screenWidth / (columnCount-1) + 1);
        }
        totalScrollWidth = 2 * textWidth;
        // 左侧表头按倒序排列
        LinearLayout leftLayout = leftHeadScrollView
                .findViewById(R.id.hv_head_left);
        leftLayout.removeAllViews();
        // The left header is built in reverse. With six titles it adds titles 5, 4, 3, 2, 1, 0, so
        // it mirrors the right header outward from the center column. Widths follow the title
        // index, so they mirror too.
        for (int index = 0; index < itemNum; index++) {
            PbTextView textView = createPriceTextView(itemNum - 1 - index, screenWidth);
            textView.setTextColor(PbThemeManager.getInstance().getColorById("c_21_2"));
            leftLayout.addView(textView);
        }
        LinearLayout rightLayout = rightHeadScrollView
                .findViewById(R.id.hv_head_right);
        rightLayout.removeAllViews();
        for (int index = 0; index < itemNum; index++) {
            PbTextView textView = createPriceTextView(index, screenWidth);
            textView.setTextColor(PbThemeManager.getInstance().getColorById("c_21_2"));
            rightLayout.addView(textView);
        }

        ViewGroup leftScroll = rootView.findViewById(R.id.hscrollview_left);
        ViewGroup.LayoutParams params = leftScroll.getLayoutParams();
        // Each side body is screenWidth / 5 * 2 wide and the center is one fifth. On a 1080 px
        // screen that gives 432 + 216 + 432 = 1080.
        params.width = screenWidth / columnCount * (columnCount / 2);
        leftScroll.setLayoutParams(params);

        ViewGroup centerScroll = rootView.findViewById(R.id.hscrollview_center);
        params = centerScroll.getLayoutParams();
        params.width = screenWidth / columnCount;
        centerScroll.setLayoutParams(params);

        ViewGroup rightScroll = rootView
                .findViewById(R.id.hscrollview_right);
        params = rightScroll.getLayoutParams();
        params.width = screenWidth / columnCount * (columnCount / 2);
        rightScroll.setLayoutParams(params);

        // The header directions match the body scroll views so that the header and body of each
        // side move together.
        leftHeadScrollView.setLeftToRight(false);
        rightHeadScrollView.setLeftToRight(true);

        leftHeadScrollView.setWidth(totalScrollWidth);
        rightHeadScrollView.setWidth(totalScrollWidth);
    }

    /**
     * 设置listviewadapter
     */
    public void setListAdapter() {
        if (leftListView == null) {
            leftListView = rootView
                    .findViewById(R.id.listView_left);
        }

        leftListView.setOnItemClickListener(this::onLeftItemClick);
        leftListView.setOnItemLongClickListener(this::onLeftItemLongClick);
        leftListView.setScreenItemNum(columnCount / 2);
        leftListView.setLeftToRight(false);
        leftAdapter = new PbTOfferListAdapter2(
                this.mContext.getApplicationContext(), screenWidth,
                dataProvider.getQiQuanUpData(), true, columnCount, 0, dataProvider.getCurrentBiaoDiData());
        leftListView.setAdapter(leftAdapter);
        leftListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        leftListView.setDividerHeight(1);

        if (rightListView == null) {
            rightListView = rootView
                    .findViewById(R.id.listView_right);
        }
        rightListView.setOnItemClickListener(this::onRightItemClick);
        rightListView.setOnItemLongClickListener(this::onRightItemLongClick);
        rightListView.setScreenItemNum(columnCount / 2);
        rightListView.setLeftToRight(true);
        rightAdapter = new PbTOfferListAdapter2(this.mContext.getApplicationContext(),
                screenWidth, dataProvider.getQiQuanDownData(),
                false, columnCount, 0, dataProvider.getCurrentBiaoDiData());
        rightListView.setAdapter(rightAdapter);
        rightListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        rightListView.setDividerHeight(1);

        if (centerListView == null) {
            centerListView = rootView.findViewById(R.id.listView_center);
        }
        centerAdapter = new PbTOfferMiddleListAdapter(this.mContext.getApplicationContext(),
                dataProvider.getXQJDataList());
        centerListView.setAdapter(centerAdapter);
        centerListView.setDivider(new ColorDrawable(PbThemeManager.getInstance().getColorById("c_4_13")));
        centerListView.setDividerHeight(1);

        // A scroll view takes its list's mListHead only on the first lookup.
        if (leftScrollView == null) {
            leftScrollView = rootView.findViewById(R.id.hscrollview_left);
            leftScrollView.mListHead = leftListView.mListHead;
        }
        if (rightScrollView == null) {
            rightScrollView = rootView.findViewById(R.id.hscrollview_right);
            rightScrollView.mListHead = rightListView.mListHead;
        }
        // Uses the totalScrollWidth that setTitleView computed, so that method must run first.
        rightScrollView.setWidth(totalScrollWidth);
        leftScrollView.setWidth(totalScrollWidth);
    }

    private void onLeftItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored when there is no data or while the list's mbNegation flag is set.
        if (leftAdapter == null
                || leftAdapter.getDatas() == null
                || leftAdapter.getDatas().isEmpty())
            return;

        if (leftListView.mbNegation)
            return;
        openStockDetail(leftAdapter.getDatas(), position);
    }

    /**
     * Returns false on empty data or while mbNegation is set, so the press is not consumed. A
     * valid row has its five identifying fields copied into the shared selectedCode before the
     * provider's menu is called.
     */
    private boolean onLeftItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (leftAdapter == null
                || leftAdapter.getDatas() == null
                || leftAdapter.getDatas().isEmpty())
            return false;

        if (leftListView.mbNegation)
            return false;
        if (position >= 0 && leftAdapter.getDatas().get(position) != null) {
            if(null==selectedCode){
                return true;
            }
            try {
                selectedCode.ContractID = leftAdapter.getDatas().get(position).ContractID;
                selectedCode.ContractName = leftAdapter.getDatas().get(position).ContractName;
                selectedCode.MarketID = leftAdapter.getDatas().get(position).MarketID;
                selectedCode.GroupFlag = leftAdapter.getDatas().get(position).GroupFlag;
                selectedCode.GroupOffset = leftAdapter.getDatas().get(position).GroupOffset;
            }catch (NullPointerException e){
                return true;
            }
            if (null != dataProvider) {
                dataProvider.qiquanViewItemLongClickMenu(selectedCode, null);
            }
        }
        return true;
    }

    private void onRightItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (rightAdapter == null
                || rightAdapter.getDatas() == null
                || rightAdapter.getDatas().isEmpty())
            return;
        if (rightListView.mbNegation)
            return;
        openStockDetail(rightAdapter.getDatas(), position);
    }

    /**
     * Early exits here return true, so the press counts as consumed, unlike the left handler.
     * Otherwise the flow is the same: copy the row identity into selectedCode and call the
     * provider's menu.
     */
    private boolean onRightItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (rightAdapter == null
                || rightAdapter.getDatas() == null
                || rightAdapter.getDatas().isEmpty())
            return true;
        if (rightListView.mbNegation)
            return true;

        if (rightAdapter.getDatas() != null) {
            if (!(position >= 0 && rightAdapter.getDatas().get(
                    position) != null))
                return true;
        }
        if(null==selectedCode){
            return true;
        }
        try {
            selectedCode.ContractID = rightAdapter.getDatas().get(position).ContractID;
            selectedCode.ContractName = rightAdapter.getDatas().get(position).ContractName;
            selectedCode.MarketID = rightAdapter.getDatas().get(position).MarketID;
            selectedCode.GroupFlag = rightAdapter.getDatas().get(position).GroupFlag;
            selectedCode.GroupOffset = rightAdapter.getDatas().get(position).GroupOffset;
        }catch (NullPointerException e){
            return true;
        }
        if (null != dataProvider) {
            dataProvider.qiquanViewItemLongClickMenu(selectedCode, null);
        }


        return true;
    }

    /**
     * 将三个列表滚动到选中位置居中显示
     */
    public void scrollListToCenter() {
        // The three scrolls are posted as separate messages on mHandler, so they run after the
        // current work on that thread, when child counts reflect the latest layout.
        mHandler.post(() -> scrollLeftToCenter());
        mHandler.post(() -> scrollRightToCenter());
        mHandler.post(() -> scrollMiddleToCenter());
    }

    /**
     * 滚动左边的的列表到中央
     */
    private void scrollLeftToCenter() {
        // The target row ends up about mid-screen. For example, with 9 children half is 3, so
        // position 20 selects row 17 and row 20 becomes the fourth visible row. With 0 or 1
        // children half is -1, which selects one row past the position.
        int half = (leftListView.getChildCount() / 2) - 1;
        int selection = Math.max(0, leftAdapter.getmTPosition() - half);
        leftListView.setSelection(selection);
    }

    private void scrollRightToCenter() {
        int half = (rightListView.getChildCount() / 2) - 1;
        int selection = Math.max(0, rightAdapter.getmTPosition() - half);
        rightListView.setSelection(selection);
    }

    private void scrollMiddleToCenter() {
        int half = (centerListView.getChildCount() / 2) - 1;
        int selection = Math.max(0, centerAdapter.getPosition() - half);
        centerListView.setSelection(selection);
    }

    /**
     * Sets all three lists to one height: the left adapter's row count times its item height, plus
     * one divider between each pair of rows. For example, 20 rows of 90 px with 1 px dividers give
     * 1800 + 19 = 1819 px. The cast relies on setListAdapter having set a PbTOfferListAdapter2 on
     * the left list.
     */
    public void setListViewHeight() {
        PbTXBJTListView listView = leftListView;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int height = ((PbTOfferListAdapter2) listAdapter).getItemHeight();
        int totalHeight = 0;
        int count = listAdapter.getCount();
        totalHeight += count * height;
        totalHeight += listView.getDividerHeight() * (count - 1);
        ViewGroup.LayoutParams params = leftListView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);

        params = centerListView.getLayoutParams();
        params.height = totalHeight;
        centerListView.setLayoutParams(params);

        params = rightListView.getLayoutParams();
        params.height = totalHeight;
        rightListView.setLayoutParams(params);
    }

    private PbTextView createPriceTextView(int index, int screenWidth) {
        PbTextView textView = new PbTextView(this.mContext);
        LayoutParams params = new LayoutParams(PbViewTools.dip2px(mContext, 100), LayoutParams.MATCH_PARENT);
        // Titles 0 to 3 get a fifth of the screen and later titles a quarter, matching the
        // per-title widths in setTitleView minus its +1.
        if(index>=4){params.width = screenWidth / (columnCount-1);}
        else{params.width = screenWidth / columnCount;}
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        // Callers in setTitleView replace this color with the theme color c_21_2. A title whose
        // name is null or empty leaves the text unset.
        textView.setTextColor(this.mContext.getResources().getColor(
                R.color.pb_color15));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.mContext.getResources().getDimension(R.dimen.pb_xxh_font33));
        textView.setLayoutParams(params);
        String name = titleSettings.get(index).name;
        if (name != null && !name.isEmpty()) {
            textView.setText(name);
        }

        return textView;
    }

    /**
     * 应用皮肤
     */
    private void applyThemeColors() {
        // Each call colors one view found under rootView by its resource id, using the theme color
        // key given.
        PbThemeManager.getInstance().setBackgroundColorByResIdWithPbColorId(rootView, R.id.tv_rengou, "c_22_10");
        PbThemeManager.getInstance().setTextColorByResIdWithPbColorId(rootView, R.id.tv_rengou, "c_21_9");
        PbThemeManager.getInstance().setBackgroundColorByResIdWithPbColorId(rootView, R.id.tv_rengu, "c_22_11");
        PbThemeManager.getInstance().setTextColorByResIdWithPbColorId(rootView, R.id.tv_rengu, "c_21_9");
        PbThemeManager.getInstance().setBackgroundColorByResIdWithPbColorId(rootView, R.id.hv_head_left, "c_22_23");
        PbThemeManager.getInstance().setBackgroundColorByResIdWithPbColorId(rootView, R.id.tv_toffer_xq_price, "c_22_23");
        PbThemeManager.getInstance().setTextColorByResIdWithPbColorId(rootView, R.id.tv_toffer_xq_price, "c_21_1");
        PbThemeManager.getInstance().setBackgroundColorByResIdWithPbColorId(rootView, R.id.hv_head_right, "c_22_23");
    }

    /** 点击视图的消抖处理：记录每次进入时间 */
    private long lastClickTime = 0;

    /** timeout:毫秒数（超过此时间点击一次） */
    private boolean isQuickClick(long timeout) {
        long time = System.currentTimeMillis();
        long timeDuration = time - lastClickTime;
        // The time is recorded even for rejected taps, so fast repeated taps keep being rejected.
        // For example, taps 600 ms apart after an accepted one are each measured as 600 < 1000 and
        // dropped. The first tap ever passes because lastClickTime starts at 0.
        lastClickTime = System.currentTimeMillis();
        PbLog.d("onclick", " on click item. time span:" + timeDuration);
        return timeDuration < timeout;
    }

    private void openStockDetail(ArrayList<PbStockRecord> list,
                                 int position) {
        if(isQuickClick(1000)){
            return;
        }
        PbLog.d("onclick", " on click item. position:" + position);
        PbStockRecord record = list.get(position);
        // Rows with MarketID 0 or an empty ContractID do not open a page.
        if (record.MarketID == 0 || TextUtils.isEmpty(record.ContractID)) {
            return;
        }
        // The global array is replaced with the whole list, one entry per row in the same order,
        // so the "stockindex" extra (the tapped position) indexes into it.
        PbGlobalData.getInstance().mCurrentStockArray.clear();

        ArrayList<PbNameTableItem> stockItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PbStockRecord stock = list.get(i);
            PbNameTableItem item = new PbNameTableItem();
            item.MarketID = stock.MarketID;
            item.ContractID = stock.ContractID;
            item.GroupFlag = stock.GroupFlag;
            stockItems.add(item);
        }
        PbGlobalData.getInstance().mCurrentStockArray.addAll(stockItems);
        Intent intent = new Intent();
        intent.putExtra("market", record.MarketID);
        intent.putExtra("code", record.ContractID);
        intent.putExtra("groupflag", record.GroupFlag);
        intent.putExtra("stockindex", position);

        // The cast requires mContext to be an Activity.
        final PbUICommand command = new PbUICommand(
                PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, (Activity) mContext,
                intent, false);
        PbUIManager.getInstance().execUICommand(command);
    }
}
