// Stand-in for the SDK's contract detail page (page 801001): shows the contract of the intent (market, code, groupflag,
// stockindex in PbGlobalData.mCurrentStockArray) in a detail fragment, with a switchable contract list on the left;
// in landscape, and as page 801703, the landscape detail.
package com.galrero.pbmobile.stockdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.tools.PbViewTools;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.util.ArrayList;

public class PbMarketDetailActivity extends PbDetailBaseActivity {
    private ListView mContractList;
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page 801703: the landscape detail
        if (getIntent().getIntExtra("pageId", 0) == PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        LinearLayout root = new LinearLayout(this);
        mContractList = new ListView(this);
        mContractList.setVisibility(View.GONE);
        root.addView(mContractList, new LinearLayout.LayoutParams(PbViewTools.dip2px(this, 140), LinearLayout.LayoutParams.MATCH_PARENT));
        mContainer = new FrameLayout(this);
        mContainer.setId(View.generateViewId());
        root.addView(mContainer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);

        ArrayList<String> names = new ArrayList<>();
        for (PbNameTableItem item : PbGlobalData.getInstance().mCurrentStockArray) {
            names.add(item.ContractName == null || item.ContractName.isEmpty() ? item.ContractID : item.ContractName);
        }
        mContractList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mContractList.setOnItemClickListener((parent, view, position, id) -> showContract(position));
        showContract(getIntent().getIntExtra("stockindex", -1));
    }

    /** shows the listed contract at index, or the intent's contract when the index is not in the list */
    private void showContract(int index) {
        Bundle args = new Bundle();
        ArrayList<PbNameTableItem> list = PbGlobalData.getInstance().mCurrentStockArray;
        if (index >= 0 && index < list.size()) {
            args.putShort("market", list.get(index).MarketID);
            args.putString("code", list.get(index).ContractID);
            args.putShort("groupflag", list.get(index).GroupFlag);
            getIntent().putExtra("stockindex", index);
        } else {
            args.putShort("market", getIntent().getShortExtra("market", (short) 0));
            args.putString("code", getIntent().getStringExtra("code"));
            args.putShort("groupflag", getIntent().getShortExtra("groupflag", (short) 0));
        }
        PbHQDetailComFragment fragment;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || getIntent().getIntExtra("pageId", 0) == PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN) {
            fragment = new PbWaiPanLandDetailFragment();
        } else {
            PbStockRecord record = new PbStockRecord();
            PbHQDataManager.getInstance().getHQData(record, args.getShort("market"), args.getString("code"), args.getShort("groupflag"));
            fragment = record.OptionRecord != null ? new PbQHQiQuanPortDetailFragment() : new PbQiHuoPortDetailFragment();
        }
        fragment.setArguments(args);
        showFragment(mContainer.getId(), fragment);
    }

    public boolean bSupportContractList() {
        return PbGlobalData.getInstance().mCurrentStockArray.size() > 1;
    }

    public boolean bShowContractListView() {
        return mContractList.getVisibility() == View.VISIBLE;
    }

    public void showOrDismissContractListView(boolean show) {
        mContractList.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
