// Stands in for the SDK's PbThemeImageView: an ImageView that toggles a checked state on click and reports it.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PbThemeImageView extends ImageView {
    public interface OnCheckedChangeListener { void onCheckedChanged(boolean isChecked, boolean fromOutside); }

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public PbThemeImageView(Context context) { this(context, null); }

    public PbThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) mListener.onCheckedChanged(mChecked, false);
        });
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        setActivated(checked);
    }

    public boolean isChecked() { return mChecked; }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) { mListener = listener; }
}
