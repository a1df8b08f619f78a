// Stands in for the SDK's PbTextView; here a plain TextView that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PbTextView extends TextView {
    public PbTextView(Context context) { super(context); }

    public PbTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
