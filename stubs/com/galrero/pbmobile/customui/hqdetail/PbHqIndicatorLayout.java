// Stands in for the SDK's PbHqIndicatorLayout: the detail page's cycle bar, a RadioGroup of the cycles that
// PbHqIndicatorData names (common, then more) plus an optional settings key; a check reports the cycle type.
package com.galrero.pbmobile.customui.hqdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class PbHqIndicatorLayout extends LinearLayout {
    public interface OnCheckedChangeListener { void onCheckedChanged(int checkedId); }

    public interface OnPopSettingListener { void onPopSetting(); }

    private final RadioGroup mRadioGroup;
    private final Button mSetting;
    private final ArrayList<Integer> mTypes = new ArrayList<>();
    private OnCheckedChangeListener mListener;

    public PbHqIndicatorLayout(Context context) { this(context, null); }

    public PbHqIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setOrientation(HORIZONTAL);
        mRadioGroup.setOnCheckedChangeListener((group, id) -> {
            RadioButton button = group.findViewById(id);
            if (button != null && button.isChecked() && mListener != null) mListener.onCheckedChanged(mTypes.get(group.indexOfChild(button)));
        });
        addView(mRadioGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSetting = new Button(context);
        mSetting.setText("设置");
        mSetting.setVisibility(GONE);
        addView(mSetting);
    }

    public void setShowPopSetting(boolean show, OnPopSettingListener listener) {
        mSetting.setVisibility(show ? VISIBLE : GONE);
        mSetting.setOnClickListener(v -> listener.onPopSetting());
    }

    private PbHqIndicatorData mData;

    public PbHqIndicatorData getData() { return mData; }

    public void setData(Activity activity, PbHqIndicatorData data) {
        mData = data;
        mRadioGroup.removeAllViews();
        mTypes.clear();
        add(activity, data.initCommonTypeNames(), data.initCommonTypes());
        add(activity, data.initMoreTypeNames(), data.initMoreTypes());
    }

    private void add(Context context, ArrayList<String> names, ArrayList<Integer> types) {
        for (int i = 0; i < names.size() && i < types.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(generateViewId());
            button.setText(names.get(i));
            mRadioGroup.addView(button);
            mTypes.add(types.get(i));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) { mListener = listener; }

    public void setCheckedByIndex(int index) {
        if (index >= 0 && index < mRadioGroup.getChildCount()) ((RadioButton) mRadioGroup.getChildAt(index)).setChecked(true);
    }
}
