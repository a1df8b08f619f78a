// Stands in for the SDK's PbTXBJTListView: a ListView of the T-quote board whose vertical scroll,
// when the user drags it, moves its related lists to the same position. Set to its full height inside
// a vertical ScrollView (as the board sets it), a selection scrolls that ScrollView to the row.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;

public class PbTXBJTListView extends ListView {
    public View mListHead;
    public boolean mbNegation;
    private final ArrayList<PbTXBJTListView> mRelated = new ArrayList<>();
    private boolean mTouched;
    private int mScreenItemNum;
    private boolean mLeftToRight = true;

    public PbTXBJTListView(Context context) { super(context); }

    public PbTXBJTListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setScreenItemNum(int num) { mScreenItemNum = num; }

    public void setLeftToRight(boolean leftToRight) { mLeftToRight = leftToRight; }

    public void addRelatedListView(PbTXBJTListView view) { mRelated.add(view); }

    public void removeAllRelatedListView() { mRelated.clear(); }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        View row = getChildAt(position - getFirstVisiblePosition());
        int y = row == null ? 0 : row.getTop();
        for (View v = this; row != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            y += v.getTop();
            if (v.getParent() instanceof ScrollView) {
                ((ScrollView) v.getParent()).scrollTo(0, y);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouched = true;
            for (PbTXBJTListView v : mRelated) v.mTouched = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mTouched || getChildCount() == 0) return;
        int top = getChildAt(0).getTop();
        for (PbTXBJTListView v : mRelated) v.setSelectionFromTop(getFirstVisiblePosition(), top);
    }
}
