// Stands in for the SDK's PbAutoCompleteTextView; here a plain TextView that layouts inflate (callers assign its text a String, so no EditText).
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PbAutoCompleteTextView extends TextView {
    public PbAutoCompleteTextView(Context context) { super(context); }

    public PbAutoCompleteTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
