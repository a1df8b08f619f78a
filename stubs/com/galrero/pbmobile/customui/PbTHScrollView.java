// Stands in for the SDK's PbTHScrollView: the T-quote board's horizontal scroller. It marks itself
// touched (sleftouched) and its related scroller untouched, sets its content width, and returns to its
// default end (left or right) on request; its content is measured at that width.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PbTHScrollView extends PbHScrollView {
    public boolean sleftouched;
    public View mListHead;
    private PbTHScrollView mRelated;
    private boolean mLeftToRight = true;
    private int mWidth;

    public PbTHScrollView(Context context) { super(context); }

    public PbTHScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRelatedScrollView(PbTHScrollView related) { mRelated = related; }

    public void setLeftToRight(boolean leftToRight) { mLeftToRight = leftToRight; }

    /** Sets the width of the scrolled content (the first child). */
    public void setWidth(int width) {
        mWidth = width;
        if (getChildCount() > 0) {
            ViewGroup.LayoutParams lp = getChildAt(0).getLayoutParams();
            lp.width = width;
            getChildAt(0).setLayoutParams(lp);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        if (mWidth <= 0) {
            super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height));
    }

    public void resetToDefaultPos() {
        scrollTo(mLeftToRight ? 0 : Math.max(0, mWidth - getWidth()), 0);
    }

    public void resetToDefaultPosWithDelay(int delay) { postDelayed(this::resetToDefaultPos, delay); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sleftouched = true;
            if (mRelated != null) mRelated.sleftouched = false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
