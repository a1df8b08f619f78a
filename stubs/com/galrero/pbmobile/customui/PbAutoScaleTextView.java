// Stands in for the SDK's PbAutoScaleTextView: a TextView that shrinks its text size so one line fits its width.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class PbAutoScaleTextView extends TextView {
    private float mMaxSize;

    public PbAutoScaleTextView(Context context) { this(context, null); }

    public PbAutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return;
        float avail = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        Paint paint = new Paint(getPaint());
        float size = mMaxSize;
        paint.setTextSize(size);
        String text = getText().toString();
        while (avail > 0 && size > 8 && paint.measureText(text) > avail) paint.setTextSize(--size);
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
