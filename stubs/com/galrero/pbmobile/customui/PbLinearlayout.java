// Stands in for the SDK's PbLinearlayout; here a plain LinearLayout that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PbLinearlayout extends LinearLayout {
    public PbLinearlayout(Context context) { super(context); }

    public PbLinearlayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
