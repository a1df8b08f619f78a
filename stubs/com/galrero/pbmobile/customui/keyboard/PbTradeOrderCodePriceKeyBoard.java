// Stands in for the SDK's order-price keyboard: a PopupWindow built in code with a limit-price (限价) panel
// of digit and quote-price keys, a market-price (市价) list, FAK/FOK keys and done; every key carries the R id
// the caller's OnClickListener switches on, and list items go to the caller's item listener.
package com.galrero.pbmobile.customui.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrero.pbmobile.R;

import java.util.ArrayList;

import static com.galrero.pbmobile.customui.keyboard.PbTradeOrderCountKeyBoard.row;

public class PbTradeOrderCodePriceKeyBoard extends PopupWindow {
    public static final int PRICE_TYPE_SJ = 111;
    private final LinearLayout mXjPanel;
    private final ListView mSjList;
    private final ArrayAdapter<String> mSjAdapter;
    private final View mXj, mSj, mFak, mFok;
    private EditText mEdit;
    private int mPriceType;

    public PbTradeOrderCodePriceKeyBoard(Context context, boolean showSJ, View.OnClickListener listener, EditText edit,
                                         boolean showFOKFAK, ArrayList<String> sjList) {
        super(context);
        mEdit = edit;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);
        LinearLayout tabs = row(context, listener, R.id.pb_key_xj, "限价", R.id.pb_key_sj, "市价",
                R.id.pb_key_fak, "FAK", R.id.pb_key_fok, "FOK", R.id.btn_count_wc, "完成");
        mXj = tabs.getChildAt(0);
        mSj = tabs.getChildAt(1);
        mFak = tabs.getChildAt(2);
        mFok = tabs.getChildAt(3);
        mSj.setVisibility(showSJ ? View.VISIBLE : View.GONE);
        mFak.setVisibility(showFOKFAK ? View.VISIBLE : View.GONE);
        mFok.setVisibility(showFOKFAK ? View.VISIBLE : View.GONE);
        root.addView(tabs);
        mXjPanel = new LinearLayout(context);
        mXjPanel.setOrientation(LinearLayout.VERTICAL);
        mXjPanel.addView(row(context, listener, R.id.btn_price_duishoujia, "对手价", R.id.btn_price_1, "1", R.id.btn_price_2, "2", R.id.btn_price_3, "3", R.id.btn_price_del, "删除"));
        mXjPanel.addView(row(context, listener, R.id.btn_price_zuixinjia, "最新价", R.id.btn_price_4, "4", R.id.btn_price_5, "5", R.id.btn_price_6, "6", R.id.btn_price_jia, "+"));
        mXjPanel.addView(row(context, listener, R.id.btn_price_guadanjia, "挂单价", R.id.btn_price_7, "7", R.id.btn_price_8, "8", R.id.btn_price_9, "9", R.id.btn_price_jian, "-"));
        mXjPanel.addView(row(context, listener, R.id.btn_price_chaojia, "超价", R.id.btn_price_zhengfu, "±", R.id.btn_price_0, "0", R.id.btn_price_point, "."));
        root.addView(mXjPanel);
        mSjAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<>(sjList));
        mSjList = new ListView(context);
        mSjList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSjList.setAdapter(mSjAdapter);
        root.addView(mSjList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        upateKeyboardView();
    }

    public void ResetKeyboard(EditText edit) { mEdit = edit; }

    public View getXj() { return mXj; }

    public View getSj() { return mSj; }

    public void setXianJiaSelected(View tab, boolean selected) { mark(tab, selected); }

    public void setCurrentPriceType(int type) { mPriceType = type; }

    /** Shows the market-price list for type 111 (市价), the limit-price keys otherwise. */
    public void upateKeyboardView() {
        boolean sj = mPriceType == PRICE_TYPE_SJ;
        mXjPanel.setVisibility(sj ? View.GONE : View.VISIBLE);
        mSjList.setVisibility(sj ? View.VISIBLE : View.GONE);
    }

    public void setFOKFAKEnabled(boolean enabled) {
        for (View v : new View[] { mFak, mFok }) {
            v.setEnabled(enabled);
            v.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    public void setFakSelected(boolean selected) { mark(mFak, selected); }

    public void setFokSelected(boolean selected) { mark(mFok, selected); }

    private static void mark(View v, boolean selected) {
        v.setSelected(selected);
        v.setBackgroundColor(selected ? Color.rgb(255, 200, 150) : Color.rgb(230, 230, 230));
    }

    public void setSJListViewItemClick(AdapterView.OnItemClickListener listener) { mSjList.setOnItemClickListener(listener); }

    public void updateSJListView(ArrayList<String> list) {
        mSjAdapter.clear();
        mSjAdapter.addAll(list);
    }

    /** Checks the market-price row at index, or none for -1. */
    public void setSJListAdapterSelectIndex(int index) {
        mSjList.clearChoices();
        if (index >= 0) mSjList.setItemChecked(index, true);
        mSjAdapter.notifyDataSetChanged();
    }
}
