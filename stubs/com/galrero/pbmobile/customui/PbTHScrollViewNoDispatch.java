// Stands in for the SDK's PbTHScrollViewNoDispatch: a header scroller of the T-quote board that the
// board scrolls in code; it takes no touches itself.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PbTHScrollViewNoDispatch extends PbTHScrollView {
    public PbTHScrollViewNoDispatch(Context context) { super(context); }

    public PbTHScrollViewNoDispatch(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return false; }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { return false; }
}
