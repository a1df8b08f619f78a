// Stands in for the SDK's PbHScrollView: a HorizontalScrollView that reports scroll changes to its listeners.
package com.galrero.pbmobile.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class PbHScrollView extends HorizontalScrollView {
    public interface OnScrollChangedListener { void onScrollChanged(int x, int y, int oldx, int oldy); }

    private final ArrayList<OnScrollChangedListener> mListeners = new ArrayList<>();

    public PbHScrollView(Context context) { super(context); }

    public PbHScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addOnScrollChangedListener(OnScrollChangedListener l) { mListeners.add(l); }

    public void removeAllOnScrollChangedListener() { mListeners.clear(); }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        for (OnScrollChangedListener l : new ArrayList<>(mListeners)) l.onScrollChanged(x, y, oldx, oldy);
    }
}
