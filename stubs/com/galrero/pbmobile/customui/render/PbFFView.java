// Stand-in for the SDK's chart base between PbRenderView and PbFFIndexView: visible window, bar widths, price axis and stroke setup;
// while on screen it follows the theme manager's theme changes.
package com.galrero.pbmobile.customui.render;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.stockdetail.util.PbContractDetailUtil;
import com.galrero.uimanager.data.theme.PbOnThemeChangedListener;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;

public abstract class PbFFView extends PbRenderView implements PbOnThemeChangedListener {
    public String TAG = "PbFFView";
    /** first visible bar, bars on screen, bar under the cursor (-1: none) */
    public int m_iStart, m_iShowNum, m_iIndex = -1;
    public float m_iItemWidth, m_iItemWidth_Base;
    public double mYScales;
    /** price tick in record units; 0 when unknown */
    public int priceMovement;
    protected PbStockRecord mStockRecord;
    protected Path basePath = new Path();
    protected float strokeWidthText, strokeWidthDash, strokeWidthIndexLine, strokeWithColorDot;
    private final PathEffect curveEffect, zeroDashEffect, centerDashEffect;

    public PbFFView(Context context) {
        super(context);
        strokeWidthText = 1f;
        strokeWidthDash = 1f;
        strokeWidthIndexLine = PbViewTools.dip2pxF(context, 1f);
        strokeWithColorDot = PbViewTools.dip2pxF(context, 1f);
        curveEffect = new CornerPathEffect(PbViewTools.dip2pxF(context, 2f));
        zeroDashEffect = new DashPathEffect(new float[]{PbViewTools.dip2pxF(context, 3f), PbViewTools.dip2pxF(context, 3f)}, 0);
        centerDashEffect = new DashPathEffect(new float[]{PbViewTools.dip2pxF(context, 5f), PbViewTools.dip2pxF(context, 3f)}, 0);
    }

    public float getItemWidth() {
        return PbContractDetailUtil.getKLineWidthAfterScale(getContext());
    }

    public float getSeparateWidth() {
        return Math.max(1f, m_iItemWidth / 4f);
    }

    public float getStepWidth() {
        return m_iItemWidth + getSeparateWidth();
    }

    public float getDrawStart() {
        return mLineLeft;
    }

    public PbStockRecord getStockRecord() {
        return mStockRecord;
    }

    public void setStockRecord(PbStockRecord record) {
        mStockRecord = record;
        invalidate();
    }

    public int getPriceRate() {
        return 1;
    }

    public double formatPriceByPriceMovement(int price) {
        if (priceMovement <= 0) return price;
        return Math.round(price / (double) priceMovement) * (double) priceMovement;
    }

    /** last close of the contract, in record units (thousandths) */
    public int getLastBase() {
        return mStockRecord == null ? 0 : (int) Math.round(mStockRecord.HQRecord.nLastClose * 1000);
    }

    public int getYFromPrice(int price) {
        return drawAR0 == null ? 0 : drawAR0.getYFromValue(price);
    }

    public PathEffect getCurvePathEffect() {
        return curveEffect;
    }

    public PathEffect getIndexZeroDashEffect() {
        return zeroDashEffect;
    }

    public PathEffect getCenterDashEffect() {
        return centerDashEffect;
    }

    public boolean isShowSubIndexName() {
        return true;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onThemeChanged() {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PbThemeManager.getInstance().addThemeChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        PbThemeManager.getInstance().removeThemeChangedListener(this);
        super.onDetachedFromWindow();
    }
}
