/*
 * Gives a LinearLayout the system status bar height, read once at construction from the platform
 * dimen status_bar_height. The use_type attribute picks the mode: type 0 makes onMeasure fix the
 * view's own height to that value, and type 1 sets the top padding to it and leaves measuring to
 * LinearLayout.
 */
package com.elrovex.base_lib.util.statusbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elrovex.base_lib.R;

public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;
    private int type;//view的类型：0 为高度等于状态栏高度，1 为 paddingTop 等于状态栏高度

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * statusBarHeight stays 0 below KitKat or when the platform has no such dimen; with null
     * attrs, type keeps its default 0.
     */
    private void init(AttributeSet attrs) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = typedArray.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            typedArray.recycle();
        }

        //paddingTop = 状态栏高度
        if (type == 1) {
            // Replaces any top padding from XML; with a 72px status bar the top padding becomes 72
            // and the other sides keep their values.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores heightMeasureSpec and does not measure children, so the height is
        // statusBarHeight whatever the parent allows; width uses default sizing.
        if (type == 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(width, statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
