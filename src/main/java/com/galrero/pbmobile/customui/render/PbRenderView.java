/*
 * Base chart view that turns its layout bounds into vertical drawing regions and maps data values
 * to pixel rows. Each region is a PbDrawLimit holding its bounds, value range and scales; it reads
 * the view's shared line bounds and client rectangle at call time, so its rectangles and hit tests
 * follow the current layout. Each changed layout, or a new sub region count, re-runs drawInit and
 * then dataInit, which are empty hooks here.
 */
package com.galrero.pbmobile.customui.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbmobile.customui.render.index.IPAbsIndexData;
import com.galrero.pbmobile.customui.render.index.indexgraph.BaseIndexImpl;
import com.galrero.pbmobile.customui.render.index.indexgraph.IndexDrawInterface;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;

public class PbRenderView extends View {

    /**
     * One vertical drawing region, with id 0 marking the main one; as an inner class it reads the
     * enclosing view's line bounds and client rectangle whenever it is asked.
     */
    public class PbDrawLimit{
        public int left;
        public int right;
        public int top;
        public int bottom;
        public int midY;
        public double maxValue;
        public double minValue;
        public double YScale;
        public double XScale;
        public double[][] computed = new double[0][0];
        public int padding;
        public int xOffset;
        public int indexNameX;
        public int indexNameY;
        public int indexStringEndX;
        public int indexStringEndY;
        public int titleColorOffset;
        public int id;
        public IPAbsIndexData indexData;

        public PbDrawLimit(int id) {
            this.id = id;
        }

        /**
         * Larger values sit higher, and minValue lands padding pixels above bottom. Example:
         * bottom 500, padding 10, minValue 0, YScale 2, value 100 gives 500 - 10 - 200 = 290. The
         * result is truncated and not clamped; formatCeil does the clamping.
         */
        public int getYFromValue(double value) {
            return bottom - padding - (int)((value - minValue) * YScale);
        }

        /**
         * Spans the view's current mLineLeft to mLineRight, not this region's own left and right
         * fields.
         */
        public Rect getRect(){
            return new Rect(mLineLeft, top, mLineRight, bottom);
        }

        public RectF getRectF(){
            return new RectF(mLineLeft, top, mLineRight, bottom);
        }

        /**
         * Multiplies the raw value by the bound index's rate before mapping it; with rate 1 this
         * equals getYFromValue.
         */
        public int getYFromValueRaw(double value) {
            return getYFromValue(getRate() * value);
        }

        /**
         * Only an index whose draw implementation is a BaseIndexImpl supplies a rate; with no
         * bound index, or any other implementation, the rate is 1.
         */
        public long getRate() {
            if (indexData != null) {
                IndexDrawInterface impl = indexData.getIndexImpls();
                if (impl instanceof BaseIndexImpl) {
                    return ((BaseIndexImpl) impl).getRate();
                }
            }
            return 1L;
        }

        /**
         * Clamps a y into [top, bottom].
         */
        public int formatCeil(int y) {
            if (y > bottom) {
                y = bottom;
            } else if (y < top) {
                y = top;
            }
            return y;
        }

        // Conversely, the value of a point on the coordinates of the computing
        public int getValueFromY(float y) {
            // Inverse of getYFromValue, truncated to int: with the numbers above, y 290 gives 0 +
            // (500 - 10 - 290) / 2 = 100.
            return (int) (minValue + (bottom - padding - y) / YScale);
        }

        public boolean isMainDrawLimit() {
            return id == 0;
        }

        public void bindIndex(IPAbsIndexData indexData) {
            this.indexData = indexData;
        }

        public IPAbsIndexData getBindIndex(){
            return this.indexData;
        }

        /**
         * Copies only the layout under the same id, taking left and right from the view's line
         * bounds; value range, scales, computed rows and bound index stay at their defaults for
         * the caller to fill.
         */
        public PbDrawLimit getFollowupLimit(){
            PbDrawLimit followupLimit = new PbDrawLimit(id);
            followupLimit.bottom = bottom;
            followupLimit.top = top;
            followupLimit.midY = midY;
            followupLimit.padding = padding;
            followupLimit.xOffset = xOffset;
            followupLimit.indexNameX = indexNameX;
            followupLimit.indexNameY = indexNameY;
            followupLimit.indexStringEndX = indexStringEndX;
            followupLimit.indexStringEndY = indexStringEndY;
            followupLimit.titleColorOffset = titleColorOffset;
            followupLimit.left = mLineLeft;
            followupLimit.right = mLineRight;
            return followupLimit;
        }

        /**
         * The title sits above the region: x runs from the client rectangle's left edge to
         * indexNameX plus the title padding, y from indexNameY minus that padding down to top, all
         * ends inclusive.
         */
        public boolean isInIndexNameRange(int x, int y) {
            int titleAreaPadding = PbFFConstants.getTitleAreaPadding(getContext());
            boolean isXFit = x >= mClientRect.left && x <= indexNameX+titleAreaPadding;
            boolean isYFit = y >= indexNameY-titleAreaPadding && y <= top;
            return isXFit && isYFit;
        }

        /**
         * Tests y only, inclusive at both edges; x is ignored.
         */
        public boolean isInRange(int x, int y) {
            return y >= top && y <= bottom;
        }
    }

    protected PbDrawLimit drawAR0; // total draw limit for main region

    protected DisplayMetrics mScreenSize;
    protected Rect mClientRect;
    protected RectF mRectTemp;
    protected  int HORIZONTAL_MARGIN_BORDER_LEFT;// horizontal IndicatorMargin
    protected  int HORIZONTAL_MARGIN_BORDER_RIGHT;// horizontal IndicatorMargin
    protected  int VERTICAL_MARGIN_BORDER; // Vertical IndicatorMargin

    protected ArrayList<PbDrawLimit> subViews;
    protected int showSubViewNum = 1;
    protected Paint mPaint; // 字体 画笔
    protected Paint linePaint;
    protected Paint circlePaint;

    protected float dotCircleRadius;
    protected  int mLineLeft;
    protected  int mLineRight;
    protected  int mLineTopY;
    protected  int mLineMidY;
    protected  int mLineBottomY;
    protected  double mLineSpace; // 画线的线间隔
    protected float mFontSize;
    protected float mCountDownFontSize;

    protected int mFontH = 0;
    protected float mCountFontH = 0f;

    public PbRenderView(Context context) {
        super(context);
        initPaint(context);
    }

    protected void initPaint(Context context) {
        mClientRect = new Rect();
        mPaint = new Paint();
        linePaint = new Paint();
        circlePaint = new Paint();

        mPaint.setAntiAlias(true);
        dotCircleRadius = PbViewTools.dip2px(context,2);
        mScreenSize = PbViewTools.getScreenSize(context);
        mRectTemp = new RectF();
        subViews = new ArrayList<>();
        //注意，初始化方法调用顺序！
        setFont();
        setBorderMargin();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Regions are rebuilt only when the bounds changed; drawInit runs before dataInit so data
        // setup sees the new geometry.
        if (changed) {
            mClientRect.set(left, top, right, bottom);
            drawInit(mClientRect);
            dataInit();
        }
    }

    protected void initSubViewState(){
        setSubViewNum(1);
    }

    protected void setSubViewNum(int num){
        // Any count up to PbFFConstants.getMaxSubViewNum() is accepted, zero included; a larger
        // count is logged and the previous count kept.
        if (num <= PbFFConstants.getMaxSubViewNum()){
            showSubViewNum = num;
        } else {
            PbLog.d("PbRenderView"," wrong setting number");
        }
    }

    public void resetLandSubViewShow(boolean isLandscape){
        // Landscape shows one sub region and portrait shows none.
        if (isLandscape) {
            resetSubViewNum(1);
        } else {
            resetSubViewNum(0);
        }
    }

    /**
     * Rebuilds regions from the last layout bounds and redraws; this also runs when setSubViewNum
     * rejected the count, so the old count is laid out again.
     */
    public void resetSubViewNum(int num) {
        setSubViewNum(num);
        drawInit(mClientRect);
        dataInit();
        invalidate();
    }

    /**
     * True drops the right margin to zero; false restores the value setBorderMargin assigns.
     * Regions are not rebuilt here, so the change takes effect at the next drawInit.
     */
    public void clearRightMargin(boolean isDrawGuidLine) {
        if (isDrawGuidLine) {
            HORIZONTAL_MARGIN_BORDER_RIGHT = 0;
        } else {
            HORIZONTAL_MARGIN_BORDER_RIGHT = PbFFConstants.getHorizontalMargin(getContext());
        }
    }

    public int getDrawFrameLeftMargin() {
        return HORIZONTAL_MARGIN_BORDER_LEFT;
    }

    public int getDrawFrameRightMargin() {
        return HORIZONTAL_MARGIN_BORDER_RIGHT;
    }

    public int getDrawFrameTopMargin() {
        // Returns the top line position rather than a margin field.
        return mLineTopY;
    }

    protected void setBorderMargin() {
        HORIZONTAL_MARGIN_BORDER_LEFT = PbFFConstants.getHorizontalMargin(getContext());
        HORIZONTAL_MARGIN_BORDER_RIGHT = PbFFConstants.getHorizontalMargin(getContext());

        VERTICAL_MARGIN_BORDER = PbFFConstants.getVerticalMargin(getContext());
    }

    protected void setFont() {
        setFontSize();
        // setFontSize must run first because it fills mFontSize.
        mPaint.setTextSize(mFontSize);
    }

    protected void setFontSize() {
        mFontSize = PbFFConstants.getFont(getContext());
        mFontH = PbViewTools.getFontHeight(mFontSize);

        mCountDownFontSize = PbFFConstants.getCountFont(getContext());
        mCountFontH = PbViewTools.getFontHeight(mCountDownFontSize);
    }

    // in main region?
    public boolean isYInMainRect(float y) {
        return isYInRect(y, drawAR0);
    }

    /**
     * Needs drawAR0 to be set; unlike isYInMainRect there is no null check.
     */
    public int getMainHeight() {
        return drawAR0.bottom - drawAR0.top;
    }

    /**
     * Strict bounds: a y exactly on top or bottom counts as outside, unlike PbDrawLimit.isInRange,
     * which includes the edges.
     */
    public boolean isYInRect(float y, PbDrawLimit drawAR) {
        if (drawAR == null) {
            return false;
        } else {
            return y > drawAR.top && y < drawAR.bottom;
        }
    }

    // in all draw region?
    public boolean isYInAllRect(float y) {
        // Strict at both edges, so before the first layout fills mClientRect every y gives false.
        return y > mClientRect.top && y < mClientRect.bottom;
    }

    /**
     * Called with the client rectangle after a layout change or a sub region count change, always
     * before dataInit.
     */
    protected void drawInit(Rect r) {
    }

    protected void dataInit() {

    }
}
