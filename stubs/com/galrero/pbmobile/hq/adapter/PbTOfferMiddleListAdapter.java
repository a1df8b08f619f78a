// Stand-in for the SDK's T-quote strike column adapter: one strike price per row, the at-the-money row marked.
package com.galrero.pbmobile.hq.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrero.uimanager.data.theme.PbThemeManager;

import java.util.ArrayList;

public class PbTOfferMiddleListAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<String> mDatas;
    private int mPosition;

    public PbTOfferMiddleListAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setDatas(ArrayList<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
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
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PbTOfferListAdapter2.itemHeight(mContext)));
        tv.setGravity(Gravity.CENTER);
        tv.setText(mDatas.get(position));
        tv.setTextColor(PbThemeManager.getInstance().getColorById(position == mPosition ? "c_21_9" : "c_21_1"));
        tv.setBackgroundColor(position == mPosition ? PbThemeManager.getInstance().getColorById("c_24_15") : 0);
        return tv;
    }
}
