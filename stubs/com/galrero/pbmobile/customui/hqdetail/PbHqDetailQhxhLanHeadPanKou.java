// Stands in for the SDK's landscape futures head panel; here the plain PbHqDetailHeadPanKou.
package com.galrero.pbmobile.customui.hqdetail;

import android.content.Context;
import android.util.AttributeSet;

public class PbHqDetailQhxhLanHeadPanKou extends PbHqDetailHeadPanKou {
    public PbHqDetailQhxhLanHeadPanKou(Context context) { super(context); }

    public PbHqDetailQhxhLanHeadPanKou(Context context, AttributeSet attrs) { super(context, attrs); }
}
