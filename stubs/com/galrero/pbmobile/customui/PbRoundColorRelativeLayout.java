// Stands in for the SDK's PbRoundColorRelativeLayout; here a plain RelativeLayout that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PbRoundColorRelativeLayout extends RelativeLayout {
    public PbRoundColorRelativeLayout(Context context) { super(context); }

    public PbRoundColorRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
