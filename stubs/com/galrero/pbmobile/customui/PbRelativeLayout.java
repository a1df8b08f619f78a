// Stands in for the SDK's PbRelativeLayout; here a plain RelativeLayout that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PbRelativeLayout extends RelativeLayout {
    public PbRelativeLayout(Context context) { super(context); }

    public PbRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
