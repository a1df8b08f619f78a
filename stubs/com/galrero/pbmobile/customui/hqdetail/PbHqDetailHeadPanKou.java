// Stands in for the SDK's detail-page head panel: contract name and last price, a contract-list switcher
// (open/closed, reported to the listener) and a key back to portrait.
package com.galrero.pbmobile.customui.hqdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.uimanager.data.tools.PbViewTools;

public class PbHqDetailHeadPanKou extends LinearLayout {
    public interface OnCallBackListener {
        void openListCallBack(boolean isOpen);

        void switchPortraitCallBack();
    }

    private final TextView mSwitcher, mName, mPrice, mPortrait;
    private boolean mOpen;
    private OnCallBackListener mListener;

    public PbHqDetailHeadPanKou(Context context) { this(context, null); }

    public PbHqDetailHeadPanKou(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwitcher = add(context);
        mName = add(context);
        mPrice = add(context);
        mPortrait = add(context);
        mPortrait.setText("竖屏");
        mSwitcher.setOnClickListener(v -> {
            setListSwitcherOpen(!mOpen);
            if (mListener != null) mListener.openListCallBack(mOpen);
        });
        mPortrait.setOnClickListener(v -> {
            if (mListener != null) mListener.switchPortraitCallBack();
        });
        setListSwitcherOpen(false);
    }

    private TextView add(Context context) {
        TextView view = new TextView(context);
        view.setPadding(12, 0, 12, 0);
        addView(view);
        return view;
    }

    public void setOnCallBackListener(OnCallBackListener listener) { mListener = listener; }

    public void setData(PbStockRecord record, Object optionRecord, Object extra) {
        mName.setText(record.ContractName);
        mPrice.setText(PbViewTools.getStringByFieldID(record, 5));
        mPrice.setTextColor(PbViewTools.getColorByFieldID(record, 5));
    }

    public void setListSwitcherVisible(boolean visible) { mSwitcher.setVisibility(visible ? VISIBLE : GONE); }

    public boolean getListSwitcherVisible() { return mSwitcher.getVisibility() == VISIBLE; }

    public void setListSwitcherOpen(boolean open) {
        mOpen = open;
        mSwitcher.setText(open ? "列表▲" : "列表▼");
    }

    public boolean isOpenList() { return mOpen; }
}
