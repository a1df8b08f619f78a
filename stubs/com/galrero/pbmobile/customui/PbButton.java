// Stands in for the SDK's PbButton; here a plain Button that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PbButton extends Button {
    public PbButton(Context context) { super(context); }

    public PbButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
