// Stand-in for the SDK's T-quote side list adapter: one row per call (left, columns mirrored, aligned right) or put (right),
// one cell per title field.
package com.galrero.pbmobile.hq.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.commutils.strbuf.PbSTD;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbStockOptionConfigBean;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.uimanager.data.PbMyTitleSetting;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;

public class PbTOfferListAdapter2 extends BaseAdapter {
    private final Context mContext;
    private final int mScreenWidth;
    private final boolean mIsLeft;
    private final int mColumnCount;
    private ArrayList<PbStockRecord> mDatas;
    private PbStockRecord mBiaodi;
    private ArrayList<PbMyTitleSetting> mTitles;
    private int mTPosition;

    public PbTOfferListAdapter2(Context context, int screenWidth, ArrayList<PbStockRecord> datas, boolean isLeft,
                                int columnCount, int tPosition, PbStockRecord biaodi) {
        mContext = context;
        mScreenWidth = screenWidth;
        mDatas = datas;
        mIsLeft = isLeft;
        mColumnCount = columnCount;
        mTPosition = tPosition;
        mBiaodi = biaodi;
        updateNewTitle();
    }

    public static int itemHeight(Context context) {
        return PbViewTools.dip2px(context, 40);
    }

    public int getItemHeight() {
        return itemHeight(mContext);
    }

    public ArrayList<PbStockRecord> getDatas() {
        return mDatas;
    }

    public void setDatas(ArrayList<PbStockRecord> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public int getmTPosition() {
        return mTPosition;
    }

    public void setmTPosition(int position) {
        mTPosition = position;
    }

    public void updateNewTitle() {
        mTitles = PbStockOptionConfigBean.getInstance().getTitleSettingArray_DZ();
    }

    /** refreshes the underlying's quote from the HQ store */
    public void updateBiaodi() {
        if (mBiaodi != null) {
            PbHQDataManager.getInstance().getHQData(mBiaodi, mBiaodi.MarketID, mBiaodi.ContractID, mBiaodi.GroupFlag);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(mContext);
        row.removeAllViews();
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        row.setGravity(mIsLeft ? Gravity.END : Gravity.START);
        PbStockRecord rec = mDatas.get(position);
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            int index = mIsLeft ? n - 1 - i : i;
            int field = PbSTD.StringToInt(mTitles.get(index).id);
            TextView cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setText(PbViewTools.getStringByFieldID(rec, field, mBiaodi));
            cell.setTextColor(PbViewTools.getColorByFieldID(rec, field));
            row.addView(cell, new LinearLayout.LayoutParams(mScreenWidth / (index >= 4 ? mColumnCount - 1 : mColumnCount), getItemHeight()));
        }
        row.setBackgroundColor(isInTheMoney(rec) ? PbThemeManager.getInstance().getColorById(mIsLeft ? "c_24_19" : "c_24_20") : 0);
        return row;
    }

    /** calls are in the money below the underlying's price, puts above it */
    private boolean isInTheMoney(PbStockRecord rec) {
        if (rec == null || rec.OptionRecord == null || mBiaodi == null || mBiaodi.HQRecord.nLastPrice <= 0) return false;
        double strike = rec.OptionRecord.StrikePrice, price = mBiaodi.HQRecord.nLastPrice;
        return mIsLeft ? strike < price : strike > price;
    }
}
