// Stands in for the SDK's PbPbPullableScrollView; here a plain ScrollView that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PbPbPullableScrollView extends ScrollView {
    public PbPbPullableScrollView(Context context) { super(context); }

    public PbPbPullableScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
}
