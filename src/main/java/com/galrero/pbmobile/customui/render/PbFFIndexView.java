/*
 * Abstract chart view that draws technical-index output (curves, coloured sticks, volume bars and
 * dots) over K-line records, in one main area and several sub-areas. A list of index
 * implementations is bound to the areas: entry 0 goes to the main area and each later entry to the
 * next sub-area. Each index's output rows are computed from getIndexInputRecords and are either
 * cached in the area's computed field or recomputed on every draw, depending on cacheIndexMode.
 * For the visible window (m_iStart, m_iShowNum), the getCeil* methods find a value range and
 * setScale turns it into a Y scale. Names, parameters, title values and an optional countdown
 * label are laid out above the areas. Touches go first to the title listener, then to ZZ index
 * click regions, then to the parent view.
 */
package com.galrero.pbmobile.customui.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbmobile.customui.render.index.IPAbsIndexData;
import com.galrero.pbmobile.customui.render.index.PbIndexSelection;
import com.galrero.pbmobile.customui.render.index.indexgraph.GGCPIndex;
import com.galrero.pbmobile.customui.render.index.indexgraph.IndexDrawInterface;
import com.galrero.pbmobile.customui.render.index.indexgraph.MAIndex;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;
import com.galrero.pbmobile.customui.render.index.indexgraph.SARIndex;
import com.galrero.pbmobile.customui.render.index.indexgraph.ZZBaseIndex;
import com.galrero.pbmobile.settings.PbKLineStyleSettingActivity;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PbFFIndexView extends PbFFView{
    /**
     * Colours for main-area curves, chosen by output row position. setColors reloads them from
     * PbFFConstants, and onThemeChanged calls setColors again.
     */
    protected int[] CurveColors;
    protected int[] subCurveColors;
    protected int[] TitleColors;

    /**
     * Index bound to the main area; bindIndexImplToArea sets it from entry 0 of indexDataList, and
     * getMainIndex reads it.
     */
    public IPAbsIndexData ipMainIndex;
    /**
     * Passed to getIndexData only for ZZ indices; -1 until a caller sets it.
     */
    public int targetViewType = -1;
    /**
     * When true, reCalculateIndexData fills every area's computed cache and drawing reuses it;
     * when false, each draw recomputes the index data.
     */
    protected boolean cacheIndexMode = true;

    protected PbIndexSelection indexSelection;
    /**
     * High and low price bounds of the visible candles, written by getCeilMainValue from
     * getCeilKValue.
     */
    protected int mMaxPrice;
    protected int mMaxPriceKlineIndex;
    protected int mMinPrice;
    protected int mMinPriceKlineIndex;

    /**
     * Index order is positional: element 0 is for the main area and element i+1 for sub-area i.
     */
    ArrayList<IPAbsIndexData> indexDataList;
    Paint dashPaint = new Paint();
    Paint titleMeasurePaint = new Paint();
    /**
     * Horizontal gap in pixels placed after each title, name and parameter string; read once in
     * the constructor.
     */
    protected int titlePadding ;

    final int fixedPadding = 12;

    /**
     * Chooses the main or sub padding hook; both return 0 here, so subclasses that override them
     * decide the vertical inset used by setScale.
     */
    protected int getVerticalPadding(Context context, boolean isMainView)
    {
        if(isMainView)
        {
            return getMainGraphPadding(context);
        }else
        {
            return getSubGraphPadding(context);
        }
    }

    protected void setIndexCacheMode(boolean useCache)
    {
        cacheIndexMode = useCache;
    }

    @Override
    protected void initSubViewState()
    {
        // The sub-area count comes from PbFFConstants at construction time; setIpIndexData may
        // lower it later.
        setSubViewNum(PbFFConstants.getSubViewNum());
    }

    /**
     * Colours and item width are set before the title padding and sub-view state so later drawing
     * finds them ready; TAG becomes the runtime subclass name, which the calculation log lines
     * use.
     */
    public PbFFIndexView(Context context) {
        super(context);
        setColors();
        initItemWith();
        titlePadding = PbFFConstants.getIndexTitlePadding(getContext());
        m_iStart = 0;
        mTitleNamePaint = new Paint();
        initSubViewState();
        TAG = this.getClass().getName();
    }

    /**
     * Stores the list by reference and lowers the sub-area count when fewer sub indices are
     * selected in PbIndexManager than areas are shown, for example 2 selected with 3 shown gives 2
     * areas; it never raises the count.
     */
    public void setIpIndexData(ArrayList<IPAbsIndexData> indexData) {
        indexDataList = indexData;
        int subIndexNum = PbIndexManager.getInstance().getSelectedSubIndexNum();
        if(subIndexNum < showSubViewNum)
        {
            setSubViewNum(subIndexNum);
        }
    }


    /**
     * 指标参数变更，更新指标实现子类实例，刷新指标数据，并重新绑定子图区域
     * @param indexData
     */
    public void updateIndexData(ArrayList<IPAbsIndexData> indexData)
    {
        // Order matters: the sub-area count is trimmed before binding, so binding only fills the
        // areas that remain, and the caches are then rebuilt for the new bindings.
        setIpIndexData(indexData);
        bindIndexImplToArea();
        reCalculateIndexData();
    }

    /**
     * Pairs list entries with areas by position. The main area takes entry 0, and sub-area i takes
     * entry i+1 until the list runs out, so a list of 3 binds the main area and sub-areas 0 and 1.
     * An empty or null list leaves every existing binding unchanged.
     */
    protected void bindIndexImplToArea()
    {
        if(indexDataList == null || indexDataList.size() == 0)
            return;
        if(drawAR0 != null)
        {
            ipMainIndex = indexDataList.get(0);
            drawAR0.bindIndex(ipMainIndex);
        }
        for(int i = 0; i < subViews.size(); ++i)
        {
            // Stops early when there are more sub-areas than sub indices; the unbound areas keep
            // whatever index they had before.
            if(i+1 >= indexDataList.size())
                break;
            subViews.get(i).bindIndex(indexDataList.get(i+1));
        }
    }

    public void setColors() {
        TitleColors = PbFFConstants.getTitleColors();
        CurveColors = PbFFConstants.getCurveColors();
        subCurveColors = CurveColors;
    }

    protected void initItemWith() {
        m_iItemWidth = getItemWidth();
        m_iItemWidth_Base = m_iItemWidth;
    }

    /**
     * Returns true only when getItemWidth differs from the stored width; in that case both the
     * current and base widths are reset to the new value.
     */
    public boolean setItemWidthIfChange(){
        if (m_iItemWidth != getItemWidth()){
            initItemWith();
            return true;
        }else {
            return false;
        }
    }

    public boolean isInMainArea(MotionEvent e){
        return isInLimitRange(drawAR0, (int) e.getX(), (int) e.getY());
    }


    /**
     * Callback for taps on a sub-area's name box, given the touch point and the index bound to
     * that area.
     */
    public interface AreaClickListener{
        void onClick(int x, int y, IPAbsIndexData indexData);
    }

    /**
     * Hit-tests the main area first and then each sub-area in order. On the first hit it calls
     * setNext with the area's slot (0 for main, i+1 for sub-area i) and recomputes only that
     * area's cache. It returns false when the point is in no bound area.
     */
    public boolean onTouchArea(MotionEvent e){
        int x = (int) e.getX();
        int y = (int) e.getY();
        //如果点击位置在主视图则返回
        if (isInLimitRange(drawAR0, x, y) && drawAR0.getBindIndex() != null)
        {
            drawAR0.getBindIndex().setNext(0);
            computeLimit(drawAR0);
            return true;
        }
        for (int i = 0; i < subViews.size(); ++i){
            PbDrawLimit limit = subViews.get(i);
            if (isInLimitRange(limit, x, y) && limit.getBindIndex() != null)
            {
                limit.getBindIndex().setNext(i+1);
                computeLimit(limit);
                return true;
            }
        }
        return false;
    }

    /**
     * Binds again before computing so caches match the current list; when caching is off, nothing
     * is computed here and drawing computes on demand.
     */
    public void reCalculateIndexData()
    {
        bindIndexImplToArea();
        if(cacheIndexMode)
        {
            computeAllLimits();
        }
    }

    private void computeAllLimits()
    {
        if (drawAR0 != null)
            computeLimit(drawAR0);
        if(subViews != null && subViews.size() > 0)
            for(PbDrawLimit limit : subViews)
            {
                computeLimit(limit);
            }
    }

    /**
     * Always recalculates, whatever the cache holds, and stores the result, which may be an empty
     * array, in limit.computed.
     */
    private void computeLimit(PbDrawLimit limit)
    {
        if(limit != null)
        {
            limit.computed = getIndexDataFromLimit(limit, true);
        }
    }

    /**
     * Finds the first area whose index bean equals the given bean, checking the main area before
     * the sub-areas, and recomputes only that area's cache. The equality test reaches through
     * indexData, so it expects each checked area to have bound index data.
     */
    private void computeLimitForBean(PbIndexBean bean){
        if (drawAR0 != null){
            if (drawAR0.indexData.getIndexImpls().getBean().equals(bean)){
                drawAR0.computed = getIndexDataFromLimit(drawAR0, true);
                return;
            }
        }

        if(subViews != null && subViews.size() > 0){
            for(PbDrawLimit limit : subViews)
            {
                if (limit.indexData.getIndexImpls().getBean().equals(bean)){
                    limit.computed = getIndexDataFromLimit(limit, true);
                    return;
                }
            }
        }

    }


    public void setIndexPopWindowOnDismiss(){
        invalidate();
    }

    AreaClickListener subIndexNameClickListener;

    public void setSubIndexNameClickListener(AreaClickListener subIndexNameClickListener) {
        this.subIndexNameClickListener = subIndexNameClickListener;
    }

    /**
     * Converts a view-local Y to a screen Y by adding the view's on-screen top offset from
     * getLocationOnScreen.
     */
    private int toScreenY(int localY){
        int [] location = new int[2] ;
        this.getLocationOnScreen(location);
        return localY + location[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Title taps only notify the listener and never consume the event, so a tap can still
        // reach ZZ click regions or the parent handler.
        onTouchTitle(event);
        for (PbDrawLimit limit : this.subViews){
            // Sub-areas are checked before the main area. The cast to ZZBaseIndex relies on the
            // bean's ZZ flag, and a touch inside the index's click rectangle (edges inclusive)
            // triggers its listener and consumes the event.
            if (limit != null && limit.getBindIndex() != null && limit.getBindIndex().getIndexImpls() != null && limit.getBindIndex().getIndexImpls().getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE) {
                ZZBaseIndex zzIndex = (ZZBaseIndex) limit.getBindIndex().getIndexImpls();
                Rect rect = zzIndex.getClickMonitorDistrict();
                if (event.getX() >= rect.left && event.getX() <= rect.right && event.getY() <= rect.bottom && event.getY() >= rect.top){
                    zzIndex.clickMonitorDistrictListener();
                    return true;
                }
            }
        }
        if(drawAR0 != null && drawAR0.getBindIndex() != null && drawAR0.getBindIndex().getIndexImpls() != null && drawAR0.getBindIndex().getIndexImpls().getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
                ZZBaseIndex zzIndex = (ZZBaseIndex) drawAR0.getBindIndex().getIndexImpls();
                Rect rect = zzIndex.getClickMonitorDistrict();
                if (event.getX() >= rect.left && event.getX() <= rect.right && event.getY() <= rect.bottom && event.getY() >= rect.top){
                    zzIndex.clickMonitorDistrictListener();
                    return true;
                }
        }
        // Touches that hit no ZZ click region fall through to the parent view's handling.
        return super.onTouchEvent(event);
    }


    /**
     * Notifies the listener for every sub-area whose name box holds the point, not only the first
     * one. Nothing happens when no listener is set, and the main area is never checked.
     */
    public void onTouchTitle(MotionEvent e)
    {
        int x = (int) e.getX();
        int y = (int) e.getY();
        for (PbDrawLimit limit : subViews){
            if (isInIndexNameArea(limit, x, y)){
                if (subIndexNameClickListener != null){
                    subIndexNameClickListener.onClick(x, y, limit.indexData);
                }
            }
        }
    }

    private boolean isInIndexNameArea(PbDrawLimit limit, int x, int y){
        if (limit == null){
            return false;
        }
        return limit.isInIndexNameRange(x, y);
    }

    private boolean isInLimitRange(PbDrawLimit limit, int x, int y){
        if(limit == null){
            return false;
        }
        return limit.isInRange(x, y);
    }

    /**
     * Returns null when no main index is bound, so callers such as getMainIndexData need a bound
     * main index.
     */
    protected IndexDrawInterface getMainIndex()
    {
        if(ipMainIndex == null)
            return null;
        else
            return ipMainIndex.getIndexImpls();
    }


    /**
     * An unbound sub-area triggers a full rebind. Areas still unbound after that are skipped
     * instead of drawn.
     */
    protected void drawSubIndex(Canvas canvas) {
        for (PbDrawLimit limit : subViews) {
            if (limit.indexData == null){
                bindIndexImplToArea();
            }
            if (limit.indexData != null)
                drawIndex(canvas, limit, cacheIndexMode);
        }
    }

    protected void drawIndex(Canvas canvas, PbDrawLimit limit, boolean useCache)
    {
        if(limit == null || limit.getBindIndex() == null)
            return;
        if(limit.getBindIndex().getIndexImpls() == null)
            return;

        // The calculate flag is the inverse of the cache mode: with caching on, the stored
        // computed array is reused, and with caching off, data is recomputed on every frame.
        drawIndex(canvas, limit, getIndexDataFromLimit(limit, !useCache));
    }

    /**
     * Returns true on every early exit and for non-ZZ drawing; only ZZ indices return the result
     * of their own zzDrawIndex. Empty data aborts drawing except for ZZ indices, which draw
     * themselves without these rows.
     */
    protected boolean drawIndex(Canvas canvas, PbDrawLimit limit, double[][] data)
    {
        if(limit == null || limit.getBindIndex() == null)
            return true;

        IndexDrawInterface mainIndex = limit.getBindIndex().getIndexImpls();

        if(mainIndex == null || mainIndex.getBean() == null)
            return true;

        if(data == null || data.length == 0) {
            if (mainIndex.getBean().getIsZZIndex() != PbIndexBean.ZZ_INDEX_VALUE) {
                return true;
            }
        }

        if(mainIndex.getBean().isMainIndicator()){
            if(mainIndex.getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
                return mainIndex.zzDrawIndex(canvas, limit, m_iStart, m_iShowNum, mPaint, getStepWidth(), getSeparateWidth(), getDrawStart(), this);
            }
            drawMainGraph(canvas, limit, data, mainIndex);
        }
        else if(mainIndex.getBean().isSubIndicator()){
            // Resetting the colour offset means the area's first title value uses the first
            // sub-curve colour; overlays drawn afterwards continue from the offset that title
            // drawing returns.
            limit.titleColorOffset = 0;

            // The scale is set before midY and the titles, because getYFromValue depends on the
            // min value and Y scale that setScale just stored.
            Pair<Double, Double> value = getCeilSubValue(data, mainIndex);
            setScale(value, limit);
            limit.midY = limit.getYFromValue(0.0);
            if (isShowSubIndexName())
            {
                drawIndexName(canvas, limit, mainIndex, true);
                drawIndexParams(canvas, limit, mainIndex);
                limit.titleColorOffset = drawIndexTitleString(canvas, limit, mainIndex, data);
            }
            // A ZZ sub index is widened to the main area's left and right edges before it draws
            // itself, so it spans the same horizontal range as the main chart.
            if (mainIndex.getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
                if(drawAR0 != null)
                {
                    limit.left = drawAR0.left;
                    limit.right = drawAR0.right;
                }
                return mainIndex.zzDrawIndex(canvas, limit, m_iStart, m_iShowNum, mPaint, getStepWidth(), getSeparateWidth(), getDrawStart(), this);
            }else {
                // Overlays are drawn before this index's own dash lines, curves and Y labels, so
                // the main sub index is painted on top of them.
                ArrayList<IndexDrawInterface> overleyIndex = getOverlayIndex(mainIndex);
                if(overleyIndex != null && overleyIndex.size() > 0){
                    drawOverLay(canvas, limit, overleyIndex);
                }

                drawDashPath(canvas, mainIndex, limit);
                drawSubGraph(canvas, limit, mainIndex, data, 0);
                drawSubYText(canvas, mainIndex, limit);
            }
        }
        return true;
    }

    /**
     * Walks the follow-up chain of areas linked from the given area, advancing one link for each
     * overlay index. Each overlay shares the main area's top, gets its own range and scale from
     * its own data, and continues colouring from the offset left by the previous title. Overlays
     * with empty data are skipped, but the chain still advances for them.
     */
    protected void drawOverLay(Canvas canvas,PbDrawLimit mainDrawLimit, ArrayList<IndexDrawInterface> mainIndexs){
        PbDrawLimit chainDrawLimit = mainDrawLimit.getFollowupLimit();
        if(mainIndexs != null){
            for(IndexDrawInterface mainIndex :mainIndexs){
                chainDrawLimit = chainDrawLimit.getFollowupLimit();
                // Only top is copied from the main area; the other edges come from the chained
                // area itself.
                chainDrawLimit.top = mainDrawLimit.top;
                double[][] datas = getIndexDataFromIndexInterface(mainIndex);
                if(datas == null || datas.length == 0){
                    continue;
                }
                Pair<Double, Double> value = getCeilSubValue(datas, mainIndex);
                setScale(value,chainDrawLimit);
                chainDrawLimit.midY = chainDrawLimit.getYFromValue(0.0);
                int nextBaseTitle = 0;
                if (isShowSubIndexName()) {
                    nextBaseTitle = drawIndexTitleString(canvas, chainDrawLimit, mainIndex, datas);
                }
                drawDashPath(canvas, mainIndex, chainDrawLimit);
                drawSubGraph(canvas, chainDrawLimit, mainIndex, datas,chainDrawLimit.titleColorOffset);
                // The offset returned by title drawing is stored after the curves are drawn, so
                // this overlay's curves use the offset the area held before, and the stored value
                // is there for the next frame.
                chainDrawLimit.titleColorOffset = nextBaseTitle;
            }
        }
    }

    protected ArrayList<IndexDrawInterface> getOverlayIndex(IndexDrawInterface currentMainDrawIndex){
        return currentMainDrawIndex.getOverlayIndex();
    }

    /**
     * Draws the top label from getYCoordinates at the area's top-left, and the bottom label one
     * font height above the area's bottom. Nothing is drawn unless at least two labels come back.
     */
    protected void drawSubYText(Canvas canvas, IndexDrawInterface indexImp, PbDrawLimit limit)
    {
        String[] indexTexts = indexImp.getYCoordinates(limit.maxValue, limit.minValue, getStockRecord());

        if(indexTexts == null || indexTexts.length < 2)
            return;

        mPaint.setTextSize(mFontSize);
        int bottom, top, left_text;

        mPaint.setTextSize(mFontSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidthText);
        mPaint.setColor(PbThemeManager.getInstance().getColorById("c_1_7"));

        bottom = PbViewTools.getFontHeight(mFontSize);
        top = limit.top;

        left_text = (int) mPaint.measureText(indexTexts[0]);

        PbViewTools.DrawText(canvas, indexTexts[0], mLineLeft + 2,  mLineLeft + 2 + left_text, top, 0, mPaint);

        // A VOL index shows only its top label; the bottom label is skipped regardless of
        // isShowSubYMinText.
        if ("VOL".equalsIgnoreCase(indexImp.getBean().getIndexId()))
            return;
        if (isShowSubYMinText()) {
            top = limit.bottom - bottom;
            left_text = (int) mPaint.measureText(indexTexts[1]);

            PbViewTools.DrawText(canvas, indexTexts[1], mLineLeft + 2, mLineLeft + 2 + left_text, top, 0, mPaint);
        }
    }

    /**
     * Same as setScale, and also keeps the area's Y scale in mYScales for price-to-Y conversions
     * elsewhere.
     */
    protected void setKLineScale(Pair<Double, Double> max, PbDrawLimit limit) {
        setScale(max,limit);
        mYScales = limit.YScale;
    }

    /**
     * Maps the value range onto the area's height minus padding. For example, bottom 300, top 100,
     * padding 20 and a range of 50 to 10 give YScale (300-100-20)/40 = 4.5 pixels per unit. A null
     * range or area leaves the previous scale in place.
     */
    protected void setScale(Pair<Double, Double> max, PbDrawLimit limit){
        if (max == null || limit == null)
            return;
        int padding = getVerticalPadding(getContext(), limit.isMainDrawLimit());
        double maxShow = max.first;
        double minShow = max.second;
        limit.YScale = (limit.bottom - limit.top - padding) / (maxShow - minShow);
        limit.XScale = getStepWidth();
        // Only half of the vertical padding is stored in the area.
        limit.padding = padding / 2;
        limit.minValue = minShow;
        limit.maxValue = maxShow;
    }

    /**
     * Builds the main-area value range from the visible candles, widens it by the index values,
     * and then adds a margin above and below. As a side effect it updates mMaxPrice and mMinPrice.
     */
    protected Pair<Double, Double> getCeilMainValue(PbDrawLimit limit, ArrayList<PbKLineRecord> data, double[][] indexData)
    {
        double min = 0, max = 0;
        int bias =  m_iStart;
        // The window is clipped to the records that exist: for example, 100 records, start 70 and
        // 60 shown give end 30.
        int end =  Math.min(m_iShowNum, data.size() - m_iStart);
        Pair<Integer, Integer> priceBound = getCeilKValue(data, bias, end);
        mMaxPrice = priceBound.first;
        mMinPrice = priceBound.second;
        min = mMinPrice;
        max = mMaxPrice;

        if(indexData == null || indexData.length == 0)
        {
            min = mMinPrice;
            max = mMaxPrice;
        }
        else{
            // The index scan starts from the candle bounds, so the result always covers the
            // visible candles and grows only for index values inside the scale-rate band around
            // them.
            Pair<Double, Double> indexCeilValues = new Pair<>((double) priceBound.first, (double) priceBound.second);
            Pair<Double, Double> value = getCeilIndexValue(indexCeilValues, indexData, bias, end);
            if(value != null ) {
                min = value.second;
                max = value.first;
            }
        }

        // The bounds are cast to int before formatting, so any fractional part of the range is
        // dropped at this step.
        double formatMax = formatPriceByPriceMovement((int) max);
        double formatMin = formatPriceByPriceMovement((int) min);
        double minDrawGap;
        // With a known price step, the margin is a whole number of steps and at least one step.
        // For example, a range of 1000 to 900 with step 2 gives (int)(100/2*0.05) = 2, so the
        // margin is 4 and the result is (1004, 896). Without a step it is 5% of the range: (1005,
        // 895).
        if (priceMovement != 0 && getPriceRate() > 0) {
            // keep the gap a whole number of price steps
            float priceStep = priceMovement * getPriceRate();
            minDrawGap = Math.max(1, (int) ((formatMax - formatMin) / priceStep * getMainScaleRation())) * priceStep;
        } else {
            minDrawGap = (formatMax - formatMin) * getMainScaleRation();
        }
        return new Pair<>(formatMax + minDrawGap, formatMin - minDrawGap);
    }

    /**
     * Returns false when the last base price is 0. Otherwise it is true only when the movement is
     * strictly greater than the base.
     */
    protected boolean isPriceMoveAboveBasePrice(float priceMovement){
        int basePrice = getLastBase();
        if(basePrice == 0){
            return false;
        }else {
            if(priceMovement > basePrice){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Finds the high and low of all valid values in the visible window across every output row,
     * then applies the index's optional fixed range and minimum gap. It returns null for empty
     * data.
     */
    protected Pair<Double,Double> getCeilSubValue(double[][] subIndexDatas, IndexDrawInterface implIndex)
    {
        Pair<Double, Double> minNMaxPrice;
        if(subIndexDatas == null || subIndexDatas.length == 0)
            return null;
        else
        {
            Pair<Double, Double> rangeValue = null, indexCeilValues = null;
            double minGap = 0;
            if(implIndex.getRangeValue() != null) {
                rangeValue = implIndex.getRangeValue().first;
                minGap = implIndex.getRangeValue().second;
            }

            int bias =  m_iStart;
            // The window length comes from the first row only; getCeilIndexValue still stops early
            // on shorter rows.
            int end =  Math.min(m_iShowNum, subIndexDatas[0].length - m_iStart);
            // indexCeilValues is still null here, so the range comes only from the valid index
            // values, with no candle bounds.
            minNMaxPrice = getCeilIndexValue(indexCeilValues, subIndexDatas, bias, end);
            if(minNMaxPrice == null)
            {
                return null;
            }
            else{
                double highIndexValue = minNMaxPrice.first;
                double lowIndexValue = minNMaxPrice.second;
                // A flat or empty window, where high is not above low, is opened to low + minGap.
                // For example, low 5 with minGap 2 gives high 7, and a window with no valid values
                // gives (minGap, 0).
                if(highIndexValue > lowIndexValue)
                {
                    ;
                } else {
                    highIndexValue = lowIndexValue + minGap;
                }
                // The index's fixed range can only widen the result. For example, rangeValue (100,
                // 0) with data spanning 20 to 80 yields (100, 0).
                if(rangeValue != null){
                    highIndexValue = Math.max(highIndexValue, rangeValue.first);
                    lowIndexValue = Math.min(lowIndexValue,rangeValue.second);
                }
                return new Pair<Double, Double>(highIndexValue,lowIndexValue);
            }
        }
    }

    /**
     * Returns the highest high and the lowest valid low among the candles from bias over end
     * records, clipped to the records that exist. Both arrays are sorted so the high is the last
     * element and the low scan can start from the smallest value.
     */
    protected Pair<Integer, Integer> getCeilKValue(final ArrayList<PbKLineRecord> data, int bias, int end)
    {
        int highPrice = 0;
        int lowPrice = 0;

        end =  Math.min(end, data.size() - bias);
        if(end > 0)
        {
            int highPrices[] = new int[end];
            int lowPrices[] = new int[end];

            for(int i = 0; i < end; i++)
            {
                highPrices[i] = data.get(bias + i).high;
                lowPrices[i] = data.get(bias + i).low;
            }

            Arrays.sort(highPrices);
            Arrays.sort(lowPrices);
            highPrice = highPrices[end - 1];

            // Skips sentinel lows from the bottom of the sorted array. For example, sorted lows
            // {Integer.MIN_VALUE, 95, 98} give 95. If none are valid, the low becomes 0.
            for(int i = 0; i < end; i++)
            {
                lowPrice = lowPrices[i];
                if (isValidPrice(lowPrice))
                    break;
            }
            if (!isValidPrice(lowPrice))
                lowPrice = 0;

        }

        // A range with no height is opened around the values using integer arithmetic: high and
        // low both 100 become 120 and 80. With no records both stay 0.
        if(highPrice <= lowPrice){
            highPrice = highPrice * 6 / 5;
            lowPrice = lowPrice * 4 / 5;
        }

        return new Pair<>(highPrice, lowPrice);
    }

    /**
     * Treats -999999999 and the two int extremes as values that must not set a price bound.
     */
    private boolean isValidPrice(int price) {
        if(price == -999999999){
            return false;
        }
        return price != Integer.MAX_VALUE
                && price != Integer.MIN_VALUE;
    }

    /**
     * Scans every row within [bias, bias+end), clipped per row, for values isInvalidValue accepts.
     * When originCeil is given, the scan starts from it and only takes values within
     * PbFFConstants.index_kline_scale_rate of its bounds, so index outliers far from the price
     * range do not stretch the scale. A bias outside the first row returns originCeil unchanged,
     * which may be null.
     */
    protected Pair<Double, Double> getCeilIndexValue(Pair<Double, Double> originCeil, final double[][] indexDatas, int bias, int end)
    {
        if(indexDatas == null || indexDatas.length == 0)
            return originCeil;
        if(bias < 0 || bias >= indexDatas[0].length)
            return originCeil;

        double highIndexValue = 0, lowIndexValue = 0;
        if(originCeil != null) {
            highIndexValue = originCeil.first;
            lowIndexValue = originCeil.second;
        }else{
            // Seeded empty, so only valid values below set the range.
            highIndexValue = -Double.MAX_VALUE;
            lowIndexValue = Double.MAX_VALUE;
        }
        for (int i = 0; i < indexDatas.length; i++)
        {
            for(int j = 0; j < end; j++)
            {
                if(bias + j >= indexDatas[i].length)
                    break;
                double indexValue = indexDatas[i][j + bias];

                if(isInvalidValue(indexValue))
                {
                    continue;
                }

                // With a seed, a value can raise the high only if it is no more than rate times
                // the seeded high, and can lower the low only if it is at least the seeded low
                // divided by rate.
                if(originCeil != null){
                    if(indexValue <= PbFFConstants.index_kline_scale_rate * originCeil.first){
                        highIndexValue = Math.max(indexValue, highIndexValue);
                    }
                    if(indexValue >= originCeil.second / PbFFConstants.index_kline_scale_rate){
                        lowIndexValue = Math.min(indexValue, lowIndexValue);
                    }
                }else {
                    highIndexValue = Math.max(indexValue, highIndexValue);
                    lowIndexValue = Math.min(indexValue, lowIndexValue);
                }
            }

        }
        // No valid value in the window gives (0, 0).
        if (highIndexValue < lowIndexValue) {
            // Because the seed range starts inverted, staying inverted after the scan means
            // nothing valid was seen; the caller then gets (0, 0).
            highIndexValue = lowIndexValue = 0;
        }

        return new Pair<Double, Double>(highIndexValue,lowIndexValue);
    }

    /**
     * Draws each output row of a sub index according to its output type, up to the smaller of the
     * type count and the row count. Only line rows use up colours, starting at colorOffset, and
     * drawing stops when the sub-curve colours run out.
     */
    protected void drawSubGraph(Canvas canvas, PbDrawLimit limit, IndexDrawInterface indexImp, final double[][] datas, int colorOffset)
    {
        if(indexImp == null || indexImp.getBean() == null)
            return;
        // Each row gets its own first drawable position: the row's period minus m_iStart, floored
        // at 0, so rows with longer look-back periods begin further right.
        int[] timePeriods = getStarts(indexImp, datas.length, m_iStart);

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(getCurvePathEffect());

        int dataIndex = 0;

        int displayNum =  Math.min(indexImp.getBean().OutputType.size(), datas.length);
        for(int i = 0; i < displayNum; i++)
        {
            dataIndex = Math.max(timePeriods[i],0);
            String type = getOutputType(indexImp.getBean(),i);
            if(type.equals(PbIndexBean.OUTPUT_TYPE.DEFAULT_LINE))
            {
                if(colorOffset >= subCurveColors.length)
                    break;
                drawCurve(canvas, limit, dataIndex, datas[i], m_iStart + dataIndex, subCurveColors[colorOffset]);
                colorOffset++;
            }
            else if(type.equals(PbIndexBean.OUTPUT_TYPE.COLORSTICK))
            {
                // A GGCP stick uses this row as one end and the next row as the other end; if no
                // next row exists, it falls back to a one-element array.
                if(indexImp instanceof GGCPIndex){
                    double[] rightRed = datas[i];
                    double[] rightWhite = new double[]{0.0};
                    if(i+1 < datas.length){
                        rightWhite = datas[i+1];
                    }
                    drawGGCPStick(canvas,indexImp,limit,dataIndex,rightRed,rightWhite,m_iStart + dataIndex);
                }else{
                    drawColorStick(canvas, limit, dataIndex, datas[i], m_iStart + dataIndex);
                }
            }
            else if(type.equals(PbIndexBean.OUTPUT_TYPE.VOLSTICK))
            {
                // Volume sticks use the K-line records for colouring and start from the record at
                // m_iStart, not from the row's period offset.
                drawVolStick(canvas, limit, datas[i], getIndexInputRecords());
            }

        }

    }

    /**
     * Draws a filled bar between the two rows' values at each visible position. It is coloured by
     * the per-record flags in the index's description array using GGCPIndex.isRed. Bars are
     * skipped when the red value is NaN or when either end falls outside the area.
     */
    protected void drawGGCPStick(Canvas canvas,IndexDrawInterface indexImp,PbDrawLimit limit,int dataIndex,double[] rightRed,double[] rightWhite,int absDataIndex){
        linePaint.setAntiAlias(false);
        linePaint.setStyle(Paint.Style.FILL);
        int[] rightsRed = (int[])indexImp.getDescription();
        float left, top, bottom;
        float width = getStepWidth();
        left = getDrawStart() + dataIndex * width;
        int colorUp = PbThemeManager.getInstance().getColorById("c_5_10");
        int colorDown = PbThemeManager.getInstance().getColorById("c_5_11");

        // The loop starts at 1 and moves left before drawing, so the bar for step i sits at
        // drawStart + (dataIndex+i)*width; the first position of the range gets no bar.
        for (int i = 1; i < m_iShowNum - dataIndex; i++) {

            if ((absDataIndex + i) >= rightRed.length) {
                break;
            }

            left += width;

            if (ignoreNullValue(rightRed[absDataIndex + i])) {
                continue;
            }

            int rightUpM = limit.getYFromValue(rightRed[absDataIndex + i]);
            int rightDownM = limit.getYFromValue(rightWhite[absDataIndex + i]);
            top = Math.min(rightUpM,rightDownM);
            bottom = Math.max(rightUpM,rightDownM);

            if(top < limit.top || bottom > limit.bottom){
                continue;
            }

            if (GGCPIndex.isRed(rightsRed[absDataIndex + i])) {
                linePaint.setColor(colorUp);
            } else {
                linePaint.setColor(colorDown);
            }
            // Adding 1 to the bottom gives a bar at least one pixel tall even when both ends map
            // to the same Y.
            mRectTemp.set(left, top, (int) (m_iItemWidth + left), bottom + 1);
            canvas.drawRect(mRectTemp, linePaint);
        }
    }

    protected void drawColorStick(Canvas canvas, PbDrawLimit limit, int dataIndex, double[] data, int absDataIndex) {
        linePaint.setAntiAlias(false);
        linePaint.setStyle(Paint.Style.STROKE);
        float left, top;
        float width = getStepWidth();
        // draw only every gap-th stick when sticks are narrower than 2dp
        int gap = (int) (PbViewTools.dip2pxF(getContext(), 2) / width);
        // Sticks are centred in their slot by adding half the item width. Like the GGCP bars, the
        // loop starts at step 1 and moves left first.
        left = getDrawStart() + dataIndex * width + m_iItemWidth / 2.0f;
        float zeroValue;
        int colorUp = PbThemeManager.getInstance().getColorById("c_5_10");
        int colorDown = PbThemeManager.getInstance().getColorById("c_5_11");

        // Sticks grow from the zero line that drawIndex computed as midY. When zero lies outside
        // the area, no stick is drawn.
        zeroValue = limit.midY;

        for (int i = 1; i < m_iShowNum - dataIndex; i++) {

            if ((absDataIndex + i) >= data.length) {
                break;
            }

            left += width;

            if (ignoreNullValue(data[absDataIndex + i])) {
                continue;
            }

            top = limit.getYFromValue(data[absDataIndex + i]);

            if(top < limit.top || top > limit.bottom || zeroValue < limit.top || zeroValue > limit.bottom) {
                continue;
            }

            // For example, if 2dp is 6px and the step width is 2, gap is 3, so only steps 3, 6 and
            // 9 get a stick; a gap of 0 or 1 draws every step. A positive value uses the up
            // colour, and zero or a negative value uses the down colour.
            if (gap <= 1 || (gap > 1 && i % gap == 0))
            {
                if (data[absDataIndex + i] > 0) {
                    linePaint.setColor(colorUp);
                } else {
                    linePaint.setColor(colorDown);
                }

                canvas.drawLine(left, zeroValue, left, top, linePaint);
            }
        }
    }

    /**
     * Draws the gray dashed zero line at midY when the index asks for it, then every horizontal
     * level from the bean in one path and one draw call.
     */
    protected void drawDashPath(Canvas canvas, IndexDrawInterface indexImp, PbDrawLimit limit)
    {
        if(indexImp.drawZeroLine())
        {
            dashPaint.setColor(Color.GRAY);
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(strokeWidthDash);
            dashPaint.setPathEffect(getIndexZeroDashEffect());
            basePath.reset();
            basePath.moveTo(mLineLeft, limit.midY);
            basePath.lineTo(mLineRight , limit.midY);
            canvas.drawPath(basePath, dashPaint);
        }

        double[] horizontLines = indexImp.getBean().getHorizontalLinesArray();
        if (horizontLines.length > 0) {

            dashPaint.setColor(PbThemeManager.getInstance().getColorById("c_5_18"));
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(strokeWidthDash);
            dashPaint.setPathEffect(getCenterDashEffect());
            basePath.reset();
            int y_pos;

            for (int i=0; i<horizontLines.length;i++) {
                // Each level is cast to int before conversion, so 20.5 is placed at 20. Levels on
                // or outside the area's top and bottom edges are left out.
                y_pos = limit.getYFromValueRaw((int)horizontLines[i]);
                if (y_pos>limit.top && y_pos<limit.bottom) {
                    basePath.moveTo(mLineLeft , y_pos);
                    basePath.lineTo(mLineRight, y_pos);
                }
            }
            canvas.drawPath(basePath, dashPaint);
        }
    }

    /**
     * Whether rising candles are drawn hollow, read from the K-line style setting for the current
     * light or dark theme.
     */
    protected boolean isYangHollow()
    {
        return PbKLineStyleSettingActivity.isYangKlineStyleHollow(PbThemeManager.getInstance().isWhiteTheme());
    }

    protected boolean isYingHollow()
    {
        return PbKLineStyleSettingActivity.isYingKlienStyleHollow(PbThemeManager.getInstance().isWhiteTheme());
    }

    protected void setPaintStyle(Paint paint, boolean isHollow)
    {
        if(isHollow){
            paint.setStyle(Paint.Style.STROKE);
        }
        else{
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Draws one bar per visible record from the value's Y down to the area bottom. Rising or flat
     * candles (close >= open) use the yang colour and hollow setting, and falling candles use the
     * yin ones. The value array is indexed with the same absolute record index, so it must line up
     * with the record list.
     */
    protected void drawVolStick(Canvas canvas, PbDrawLimit limit, double[] data, ArrayList<PbKLineRecord> kData) {
        int absDataBias = getXBias();
        float width = getStepWidth();
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(null);
        linePaint.setStyle(Paint.Style.FILL);
        // getXBias returns 0 here, so bars start at the draw start unless a subclass shifts them
        // by whole steps.
        float startX = getDrawStart() + absDataBias * width;
        int colorUp = PbFFConstants.getYangCandleColor();
        int colorDown = PbFFConstants.getYinCandleColor();
        boolean isYangHollow = isYangHollow();
        boolean isYinHollow = isYingHollow();

        for(int i = 0; i < m_iShowNum; i++){
            int dataIndex = m_iStart + i;
            PbKLineRecord kRecord = null;
            // Positions with no record draw nothing but still move x forward, which keeps later
            // bars aligned with their candles.
            if(dataIndex >=0 && (dataIndex < kData.size())){
                kRecord = kData.get(dataIndex);
            }

            if(kRecord != null){
                double value = data[dataIndex];
                // Zero and NaN volumes draw no bar.
                if(!ignoreNullValue(value) && value != 0)
                {
                    int height = limit.getYFromValue(value);
                    if (kRecord.close >= kRecord.open) {
                        linePaint.setColor(colorUp);
                        setPaintStyle(linePaint, isYangHollow);
                    } else if (kRecord.close < kRecord.open) {
                        linePaint.setColor(colorDown);
                        setPaintStyle(linePaint, isYinHollow);
                    }
                    mRectTemp.set((int) startX, height, (int)(startX+m_iItemWidth), limit.bottom);
                    canvas.drawRect(mRectTemp,linePaint);
                }
            }
            startX += width;
        }
        // The paint goes back to STROKE because curve drawing shares linePaint.
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Writes the main index's title values for the selected record m_iIndex and skips drawing when
     * no record is selected. MA indices use formatted titles and begin at TitleColors[2]; other
     * indices use getTitles and begin at colour 0.
     */
    protected void drawMainTitle(Canvas canvas, PbDrawLimit limit, IndexDrawInterface implIndex, double[][] datas) {
        if(implIndex == null || implIndex.getBean() == null)
            return;
        if(limit == null) return;
        if(m_iIndex < 0)
        {
            PbLog.d("INDEX<0", "drawMainTitle index < 0");
            return;
        }

        List<String> titles;
        if(implIndex instanceof MAIndex){
            titles = implIndex.getFormatTitleStrings(datas, m_iIndex, getStockRecord());
            drawMainTitleString(canvas, mLineLeft, titles, TitleColors, limit, titlePadding, 2);
        }else {
            titles = implIndex.getTitles(datas, m_iIndex, getStockRecord());
            drawMainTitleString(canvas, mLineLeft, titles, TitleColors, limit, titlePadding, 0);
        }
    }

    /**
     * The rectangle comes from the name box bounds that drawIndexName stored, so it is meaningful
     * only after a frame has drawn that sub-area's name. It returns null for an index past the
     * last sub-area.
     */
    public Rect getSubTitleRect(int drawSubAreaIndex){
        if (this.subViews == null || drawSubAreaIndex >= subViews.size()) return null;
        PbDrawLimit limit = subViews.get(drawSubAreaIndex);
        if (limit != null){
            return new Rect(mLineLeft, limit.indexNameY, limit.indexNameX, limit.top);
        }else {
            return null;
        }
    }

    /**
     * Spans the full line width and the sub-area's own top and bottom. It returns null for an
     * out-of-range area index.
     */
    public Rect getSubViewRect(int drawSubAreaIndex){
        if (this.subViews == null || drawSubAreaIndex >= subViews.size()) return null;
        PbDrawLimit limit = subViews.get(drawSubAreaIndex);
        if (limit != null){
            return new Rect(mLineLeft, limit.top, mLineRight, limit.bottom);
        }else {
            return null;
        }
    }

    public Paint mTitleNamePaint;

    /**
     * Draws the index name one font height plus a 2dp gap above the area top. It records the name
     * box end (indexNameX, indexNameY) for hit tests and sets indexStringEnd so parameters and
     * values follow the name. It also resets the title colour offset to 0.
     */
    protected void drawIndexName(Canvas canvas, PbDrawLimit limit, IndexDrawInterface indexImp, boolean drawBackGround){
        PbIndexBean indexBean = indexImp.getBean();
        mPaint.setTextSize(mFontSize);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(PbFFConstants.getIndexTitleColor());
        int left = PbViewTools.dip2px(getContext(), 2);
        int top = limit.top - mFontH - left;
        String nameText = indexBean.getIndexName();
        if (drawBackGround){
            if (selectionIcon == null){
                loadSelectionIcon();
            }
            // The box fits whichever is wider: the configured character count or the name length
            // plus 2, measured in widths of "A". For example, "MACD" with a configured 6 and an
            // "A" width of 10px gives 60px, plus the gap and the icon width.
            int titleRequiredNum = Math.max(PbFFConstants.getTitleNumInIndexSelectionRect(), (nameText.length()+2));
            float titleWidth = titleRequiredNum*mPaint.measureText("A");
            limit.indexNameX = (int)(mLineLeft+titleWidth + left + this.selectionIcon.getWidth());
            limit.indexNameY = top;
            mRectTemp.set(mLineLeft, limit.indexNameY, limit.indexNameX, limit.top-left);
            drawIndexNameBackground(canvas, limit, mRectTemp);
            // Centres the name inside the text part of the box, excluding the icon.
            left = (int)((titleWidth - mPaint.measureText(nameText))/2 + left);

        }else {
            limit.indexNameX = (int)(mLineLeft+mPaint.measureText(nameText) + left);
            limit.indexNameY = top;
        }
        PbViewTools.DrawText(canvas, nameText, mLineLeft + left, limit.indexNameX, top, top + mFontH, mPaint);

        limit.indexStringEndX = limit.indexNameX + titlePadding;
        limit.indexStringEndY = limit.indexNameY;
        limit.titleColorOffset = 0;
    }

    /**
     * Draws the parameter digest right after the name in the parameter colour, then moves
     * indexStringEndX past it plus one padding so the values that follow do not overlap.
     */
    protected void drawIndexParams(Canvas canvas, PbDrawLimit limit, IndexDrawInterface indexImp){
        String params = indexImp.getTitleDigestParams();
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        int left = limit.indexStringEndX;
        int top = limit.indexStringEndY;
        mPaint.setColor(PbFFConstants.getTitleParamsColor());
        PbViewTools.DrawText(canvas, params, left, mLineRight, top, 0, mPaint);
        limit.indexStringEndX += (int)mPaint.measureText(params) + this.titlePadding;
    }

    /**
     * Title values for record m_iIndex are coloured from the area's current colour offset; the
     * next offset is returned so overlays continue the sequence.
     */
    protected int drawIndexTitleString(Canvas canvas,PbDrawLimit limit, IndexDrawInterface indexImp, double[][] data){
        List<String> titles = indexImp.getFormatTitleStrings(data, m_iIndex, getStockRecord());
        return drawSubTitleString(canvas, limit, titles, subCurveColors,limit.titleColorOffset);
    }

    /**
     * Lays out titles left to right from the area's end point, each followed by paddingLeft. It
     * skips empty titles and stops once the colours run out. It returns the next unused colour
     * index and leaves indexStringEndX after the last drawn title.
     */
    protected int drawSubTitleString(Canvas canvas, PbDrawLimit limit, List<String> titles, int[] colors, int offset)
    {
        int left = limit.indexStringEndX;
        int top = limit.indexStringEndY;
        int paddingLeft = this.titlePadding;
        int colorOffset = offset;

        // Titles are trimmed first so they do not run past the line width.
        titles = trimTitlesToWidth(titles, colors, paddingLeft);

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);

        for(int i = 0; i < titles.size(); i++)
        {
            if(TextUtils.isEmpty(titles.get(i)))
                continue;

            if (colorOffset >= colors.length)
                break;

            mPaint.setColor(colors[colorOffset]);
            PbViewTools.DrawText(canvas, titles.get(i), left, mLineRight, top, 0, mPaint);
            left += (int)mPaint.measureText(titles.get(i)) + paddingLeft;
            colorOffset++;
        }

        limit.indexStringEndX = left;

        return colorOffset;
    }
    /**
     * The selection icon is drawn at the box's right-bottom corner only when a name click listener
     * is set, so the icon appears only where a tap can do something.
     */
    private void drawIndexNameBackground(Canvas canvas, PbDrawLimit limit, RectF rect) {

        mTitleNamePaint.setColor(PbThemeManager.getInstance().getColorById("c_4_13"));

        mTitleNamePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(rect, mTitleNamePaint);
        if (this.subIndexNameClickListener != null){
            canvas.drawBitmap(selectionIcon, limit.indexNameX - selectionIcon.getWidth(), mRectTemp.bottom - selectionIcon.getHeight(), null);
        }
    }

    Bitmap selectionIcon;
    /**
     * Loaded lazily on first use in drawIndexName and reloaded on theme change so the icon follows
     * the theme.
     */
    private void loadSelectionIcon(){
        selectionIcon = PbThemeManager.getInstance().getBitmapByResourceId("pb_index_selection_icon");
    }


    protected String countDownText;
    protected boolean showCountDown;
    protected Paint countPaint;

    /**
     * Stores the label only; it is drawn during the next main-title layout, and only when
     * setDrawCountDown enabled it.
     */
    public void setCountDownText(String text){
        countDownText = text;
    }

    public void setDrawCountDown(boolean shouldDraw){
        showCountDown = shouldDraw;
    }

    protected boolean isDrawCountdown(){
        return showCountDown;
    }

    protected  int getCountLeftRightPadding(){
        return PbViewTools.dip2px(4);
    }

    public float getCountDownTextHeight(){
        return mCountFontH;
    }

    /**
     * Wraps the titles into lines, draws each line from the left in colours starting at
     * colorOffset, and then draws the countdown below the last line. Two side effects follow: the
     * area's top and mLineTopY move down by one font height per title line, so the main plot
     * starts below the titles.
     */
    protected void drawMainTitleString(Canvas canvas, int left, List<String> titles,int[] colors, PbDrawLimit limit, int paddingLeft, int colorOffset)
    {
        if(colors == null || colors.length == 0)
            return;
        // A null result, meaning there are no titles, leaves the area top and mLineTopY unchanged
        // and draws no countdown.
        ArrayList<List<String>> lines = splitTitleLines(titles,paddingLeft, getCountDownTextWidth());
        if(lines == null)
            return;
        int top = mClientRect.top;
        limit.top = mClientRect.top + mFontH * lines.size();
        mLineTopY = limit.top;
        mPaint.setTextSize(mFontSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidthText);

        for (List<String> line : lines
             ) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            int startLeft = left;
            for(int i = 0; i < line.size(); i++)
            {
                if(TextUtils.isEmpty(line.get(i)))
                    continue;

                // The colour index runs across lines, so running out of colours also stops the
                // later lines.
                if (colorOffset >= colors.length)
                    break;
                mPaint.setColor(colors[colorOffset]);
                PbViewTools.DrawText(canvas, line.get(i), startLeft, mLineRight, top, 0, mPaint);
                startLeft += (int)mPaint.measureText(line.get(i)) + paddingLeft;
                colorOffset++;
            }

            top += mFontH;
        }


        // At this point top is the Y just below the last title line; the countdown box is drawn
        // above that Y.
        drawCountDown(canvas, top);

    }

    /**
     * Draws the countdown right-aligned at mLineRight inside a filled box one font height tall,
     * ending at the given Y. The paint is created on first use, using PbFFConstants' font size if
     * none was set.
     */
    private void drawCountDown(Canvas canvas, int top) {
        if (isDrawCountdown()){
            if (!TextUtils.isEmpty(countDownText)){
                if (this.countPaint == null){
                    this.countPaint = new Paint();
                    if (mCountDownFontSize == 0){
                        mCountDownFontSize = PbFFConstants.getCountFont(getContext());
                    }
                    this.countPaint.setTextSize(mCountDownFontSize);

                    this.countPaint.setTextAlign(Paint.Align.LEFT);
                    this.countPaint.setStyle(Paint.Style.FILL);
                    this.countPaint.setAntiAlias(true);
                }

                int left = (int)(mLineRight - countPaint.measureText(countDownText) - getCountLeftRightPadding());
                int right = mLineRight;
                int bottom = top;
                countPaint.setColor(PbThemeManager.getInstance().getColorById("c_24_12"));
                canvas.drawRect(left - getCountLeftRightPadding(), bottom - mFontH, right, bottom, countPaint);

                this.countPaint.setColor(PbThemeManager.getInstance().getColorById("c_21_1"));
                PbViewTools.DrawText(canvas, countDownText, left, right, bottom-mFontH, 0, countPaint);
            }
        }
    }

    /**
     * Keeps the titles up to the first one that makes the running width pass the limit. That
     * overflowing title is still kept, and the rest are dropped. The running width starts at
     * mLineLeft and is compared with mLineRight - mLineLeft.
     */
    private List<String> trimTitlesToWidth(List<String> titles, int[] colors, int paddingLeft) {
        if (titles == null || titles.isEmpty() || colors == null || colors.length == 0) {
            return titles;
        }

        titleMeasurePaint.setTextSize(mFontSize);
        float maxWidth = mLineRight - mLineLeft;
        float currentWidth = mLineLeft;
        int lastVisibleIndex = 0;

        for (int i = 0; i < titles.size(); i++) {
            if (TextUtils.isEmpty(titles.get(i))) {
                continue;
            }
            // Titles past the colour count end the measurement because they would not be drawn
            // anyway.
            if (i >= colors.length) {
                break;
            }
            currentWidth += paddingLeft + titleMeasurePaint.measureText(titles.get(i));
            if (currentWidth > maxWidth) {
                lastVisibleIndex = i;
                break;
            }
            lastVisibleIndex = i;
        }

        return titles.subList(0, lastVisibleIndex + 1);
    }

    /**
     * Splits titles into lines by measured width. The countdown text is counted as one more item
     * but never placed in a line. When an item pushes the width past the limit, the line ends
     * before that item, the running width restarts at zero, and that item begins the next line.
     */
    private ArrayList<List<String>> splitTitleLines(List<String> titles, int paddingLeft, int offsetExceptCountdown){
        if(titles == null || titles.isEmpty()) return null;
        ArrayList<List<String>> lines = new ArrayList<>();
        Paint paint = new Paint();
        paint.setTextSize(mFontSize);
        int maxWidth = mLineRight - mLineLeft;
        List<String> copy = new ArrayList<>();
        copy.addAll(titles);
        if (!TextUtils.isEmpty(countDownText)){
            copy.add(countDownText);
        }
        int lastIndex = 0, width = 0;
        for (int i = 0; i < copy.size(); i++) {
            String title = copy.get(i);
            width += paint.measureText(title) + paddingLeft;
            if (width > maxWidth){
                lines.add(titles.subList(lastIndex, Math.min(i,titles.size())));
                width = 0;
                lastIndex = i;
            }
        }

        // If no break happened, all titles form one line. If the last break came inside the
        // titles, the remainder forms the last line. If only the countdown overflowed, a blank
        // placeholder line is added so the countdown gets its own row.
        if (lastIndex == 0){
            lines.add(titles);
        }else if (lastIndex < titles.size()){
            lines.add(titles.subList(lastIndex,titles.size()));
        }else if (lastIndex == titles.size()){
            if (!TextUtils.isEmpty(countDownText)){
                List<String> list = new ArrayList<>();
                list.add("   ");
                lines.add(list);
            }
        }

        return lines;
    }

    /**
     * Returns 0 here; subclasses can report the countdown's width through it.
     */
    public int getCountDownTextWidth() {
        return 0;
    }

    /**
     * For example, periods {5, 10} with start 3 give {2, 7}, and with start 12 give {0, 0}. Rows
     * beyond the periods array keep 0.
     */
    public int[] getStarts(IndexDrawInterface indexImp, int dataLen, int start)
    {
        int[] retValue = new int[dataLen];
        if(indexImp == null)
            return retValue;

        int[] periods = indexImp.getPeriodParams(dataLen);
        for(int i = 0; i < dataLen; i++)
        {
            if (i >= periods.length) {
                break;
            }
            retValue[i] = Math.max(periods[i] - start, 0);
        }

        return retValue;
    }

    /**
     * Draws main-index rows as curves or circle dots in CurveColors by row position. Rows beyond
     * the colour count are not drawn, and other output types are ignored here.
     */
    protected void drawMainGraph(Canvas canvas, PbDrawLimit limit, final double[][] datas, IndexDrawInterface indexImp)
    {
        if(indexImp == null || indexImp.getBean() == null)
            return;
        int[] timePeriods = getStarts(indexImp, datas.length, m_iStart);

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(getCurvePathEffect());

        int dataIndex = 0;

        PbIndexBean indexBean = indexImp.getBean();

        for(int i = 0; i < datas.length; i++)
        {
            if(i >= CurveColors.length)
                break;
            dataIndex = Math.max(timePeriods[i],0);

            String type = getOutputType(indexBean,i);
            if(type.equals(PbIndexBean.OUTPUT_TYPE.DEFAULT_LINE))
            {
                drawCurve(canvas, limit, dataIndex, datas[i], m_iStart + dataIndex, CurveColors[i]);
            }
            else if(type.equals(PbIndexBean.OUTPUT_TYPE.CIRCLEDOT))
            {
                drawCircleDots(canvas, indexImp,dataIndex, datas[i], m_iStart + dataIndex, CurveColors[i]);
            }
        }
    }

    /**
     * Builds one path through every valid point in the visible window, centred in each slot.
     * Invalid values and points outside the area are skipped without breaking the path, so the
     * line bridges the gaps between them. Unlike the stick drawers, this loop starts at step 0.
     */
    protected void drawCurve(Canvas canvas, PbDrawLimit limit, float baseLeft, double[] data, int bias, int color) {
        float width = getStepWidth();
        float left = getDrawStart() + baseLeft * width + m_iItemWidth / 2.0f;
        basePath.reset();
        boolean beginPoint = true;

        for (int i = 0; i < m_iShowNum - baseLeft; i++) {
            int absDataIndex = bias + i;
            if (absDataIndex >= data.length) {
                break;
            }

            if(isInvalidValue(data[absDataIndex]))
            {
                left += width;
                continue;
            }

            // The pixel Y goes through the area's formatCeil before the inside-area test.
            int y = limit.formatCeil(limit.getYFromValue(data[absDataIndex]));
            if(!(y <= limit.bottom && y >=limit.top))
            {
                left += width;
                continue;
            }

            if(beginPoint)
            {
                basePath.moveTo(left, y);
                beginPoint = false;
            }
            basePath.lineTo(left, y);

            left += width;
        }

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        linePaint.setPathEffect(getCurvePathEffect());
        linePaint.setStrokeWidth(strokeWidthIndexLine);
        canvas.drawPath(basePath, linePaint);
    }

    /**
     * NaN, 0 and -999999999.0 count as invalid, so a real zero value is also left out of curves
     * and ranges.
     */
    private boolean isInvalidValue(double data){
        return ignoreNullValue(data) || data == 0 || data == -999999999.0;
    }

    /**
     * Draws a dot per visible value, with radius one third of the item width (for example, 9px
     * gives 3px). SAR dots are coloured per record from the description flags; other indices use
     * the given colour.
     */
    private void drawCircleDots(Canvas canvas, IndexDrawInterface implIndex, int baseLeft, double[] data, int bias, int color)
    {
        float width = getStepWidth();
        float left = getDrawStart() + baseLeft * width + m_iItemWidth / 2.0f;
        if(circlePaint == null)
        {
            circlePaint = new Paint();
        }

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(color);
        circlePaint.setStrokeWidth(strokeWithColorDot);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if(m_iItemWidth > 0)
        {
            dotCircleRadius = m_iItemWidth / 3f;

        }
        // 影响点位颜色
        int[] description = null;
        int dotWhiteColor = color;
        int dotRedColor = color;
        if (implIndex instanceof SARIndex){
            description = (int[])implIndex.getDescription();
            dotWhiteColor = getSARShortColor();
            dotRedColor = getSARLongColor();
        }

        for (int i = 1; i < m_iShowNum - baseLeft; i++) {
            int absDataIndex = bias + i;
            if (absDataIndex >= data.length) {
                break;
            }

            left += width;

            if(ignoreNullValue(data[absDataIndex]))continue;
            // Dots use the price-to-Y mapping and the main line bounds instead of the area's own
            // scale, so they assume the main area's price scale.
            int y = getYFromPrice((int)data[absDataIndex]);
            if(y < mLineTopY || y > mLineBottomY) continue;
            if (description != null){
                if (SARIndex.isShort(description[absDataIndex])) {
                    circlePaint.setColor(dotWhiteColor);
                }else {
                    circlePaint.setColor(dotRedColor);
                }
            }
            canvas.drawCircle(left, y, dotCircleRadius, circlePaint);

        }
    }

    private int  getSARLongColor(){
        return PbThemeManager.getInstance().getColorById("c_25_4");
    }

    private int getSARShortColor(){
        return PbThemeManager.getInstance().getColorById("c_25_5");
    }

    /**
     * Only NaN counts as null; zero and sentinels are handled by isInvalidValue.
     */
    protected boolean ignoreNullValue(double value)
    {
        return  Double.isNaN(value);
    }

    /**
     * A missing or short output-type list makes the row a plain line.
     */
    private String getOutputType(PbIndexBean bean, int nIndex)
    {
        if(bean != null && bean.OutputType != null && nIndex <= (bean.OutputType.size() -1))
        {
            return bean.OutputType.get(nIndex);
        }
        else
            return PbIndexBean.OUTPUT_TYPE.DEFAULT_LINE;
    }

    /**
     * Fraction of the price range added as a margin above and below the main area, 5%.
     */
    private float getMainScaleRation(){
        return 0.05f;
    }

    /**
     * Returns an empty array when there are no input records; otherwise it computes directly
     * without touching any cache and needs a bound main index.
     */
    public double[][] getMainIndexData(){
        ArrayList<PbKLineRecord> data = getIndexInputRecords();
        if(data == null || data.size() == 0)
        {
            return new double[0][];
        }

        return getMainIndex().getIndexData(data.size(), data);
    }

    /**
     * Uses the area's cache only when calculate is false and the cache is non-empty; an empty
     * cache always triggers a fresh calculation. An unbound area gives an empty array.
     */
    protected double[][] getIndexDataFromLimit(PbDrawLimit limit, boolean calculate)
    {
        if(limit == null || limit.getBindIndex() == null || limit.getBindIndex().getIndexImpls() == null)
        {
            return new double[0][];
        }

        if(calculate || limit.computed == null || limit.computed.length == 0)
        {
            return getIndexDataFromIndexInterface(limit.getBindIndex().getIndexImpls());
        }
        else
        {
            return limit.computed;
        }
    }

    protected double[][] getIndexDataFromIndexInterface(IndexDrawInterface indexImp)
    {
        if(indexImp == null)
        {
            return new double[0][];
        }

        PbLog.i(TAG + "-dataInit-", "calculating... index id:" + indexImp.getBean().IndexId);
        ArrayList<PbKLineRecord> data = getIndexInputRecords();
        if(data == null || data.size() == 0)
        {
            return new double[0][];
        }

        int dataLen = data.size();
        // ZZ indices get the target view type as an extra argument; all others are computed from
        // the records alone.
        if(indexImp.getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
            return indexImp.getIndexData(dataLen, data, targetViewType);
        }
        return indexImp.getIndexData(dataLen, data);
    }

    /**
     * Supplies the K-line records that every index calculation and the volume bars read.
     */
    public abstract ArrayList<PbKLineRecord> getIndexInputRecords();

    protected PbIndexSelection getIndexSelection() {
        return null;
    }

    /**
     * Zero padding means the main range fills the whole area height unless a subclass overrides
     * this.
     */
    protected int getMainGraphPadding(Context context)
    {
        return 0;
    }

    protected int getSubGraphPadding(Context context)
    {
        return 0;
    }

    /**
     * Whole steps by which volume bars are shifted right; 0 here.
     */
    protected int getXBias()
    {
        return 0;
    }

    protected boolean isShowSubYMinText(){
        return true;
    }

    /**
     * Colours and the icon are refreshed and ZZ indices are told about the new theme before the
     * parent view handles it.
     */
    @Override
    public void onThemeChanged() {
        setColors();
        loadSelectionIcon();
        updateZZIndexTheme();
        super.onThemeChanged();
    }

    private void updateZZIndexTheme() {
        // slot 0 is null when no main index is selected (the trend chart)
        IndexDrawInterface indexImpls = drawAR0 == null || drawAR0.getBindIndex() == null ? null : drawAR0.getBindIndex().getIndexImpls();
        if (indexImpls != null && indexImpls.getBean() != null && indexImpls.getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
            ((ZZBaseIndex)indexImpls).onThemeChanged();
        }

        // Only sub-areas with bound index data are checked; implementations that are null or have
        // no bean are skipped.
        for (PbDrawLimit limit : subViews){
            if (limit.indexData != null){
                indexImpls = limit.getBindIndex().getIndexImpls();
                if (indexImpls == null || indexImpls.getBean() == null) continue;
                if (indexImpls.getBean().getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
                    ((ZZBaseIndex)indexImpls).onThemeChanged();
                }
            }
        }
    }

}
