// Stands in for the SDK's landscape bottom-right menu: toggle keys for line trade (with delete), quick trade
// and line drawing, shown as asked; a toggle reports its new state to the listener.
package com.galrero.pbmobile.customui.hqdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import android.widget.Button;

public class PbHqLandBottomRightMenuPanel extends LinearLayout {
    public interface OnItemClickListener {
        void onLinTradeBtnClick(boolean isOpen);

        void onDrawLineBtnClick(boolean isOpen);

        void onQuickTradeBtnClick(boolean isOpen);

        void onDeleteLineTradeBtnClick();
    }

    private final ToggleButton mLineTrade, mQuickTrade, mDrawLine;
    private final Button mDelete;
    private OnItemClickListener mListener;

    public PbHqLandBottomRightMenuPanel(Context context) { this(context, null); }

    public PbHqLandBottomRightMenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineTrade = toggle(context, "画线下单");
        mDelete = new Button(context);
        mDelete.setText("删除");
        addView(mDelete);
        mQuickTrade = toggle(context, "闪电下单");
        mDrawLine = toggle(context, "画线");
        mLineTrade.setOnClickListener(v -> {
            mDelete.setVisibility(mLineTrade.isChecked() ? VISIBLE : GONE);
            if (mListener != null) mListener.onLinTradeBtnClick(mLineTrade.isChecked());
        });
        mDelete.setOnClickListener(v -> {
            if (mListener != null) mListener.onDeleteLineTradeBtnClick();
        });
        mQuickTrade.setOnClickListener(v -> {
            if (mListener != null) mListener.onQuickTradeBtnClick(mQuickTrade.isChecked());
        });
        mDrawLine.setOnClickListener(v -> {
            if (mListener != null) mListener.onDrawLineBtnClick(mDrawLine.isChecked());
        });
        setShowBtn(null, false, false, false);
    }

    private ToggleButton toggle(Context context, String text) {
        ToggleButton button = new ToggleButton(context);
        button.setText(text);
        button.setTextOn(text);
        button.setTextOff(text);
        addView(button);
        return button;
    }

    public void setShowBtn(OnItemClickListener listener, boolean showLineTrade, boolean showQuickTrade, boolean showDrawLine) {
        mListener = listener;
        mLineTrade.setVisibility(showLineTrade ? VISIBLE : GONE);
        mQuickTrade.setVisibility(showQuickTrade ? VISIBLE : GONE);
        mDrawLine.setVisibility(showDrawLine ? VISIBLE : GONE);
        resetStateWithoutOperating();
    }

    /** Turns every toggle off without telling the listener. */
    public void resetStateWithoutOperating() {
        mLineTrade.setChecked(false);
        mQuickTrade.setChecked(false);
        mDrawLine.setChecked(false);
        mDelete.setVisibility(GONE);
    }
}
