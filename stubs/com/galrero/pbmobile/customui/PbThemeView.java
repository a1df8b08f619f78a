// Stands in for the SDK's PbThemeView; here a plain View that layouts inflate.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PbThemeView extends View {
    public PbThemeView(Context context) { super(context); }

    public PbThemeView(Context context, AttributeSet attrs) { super(context, attrs); }
}
