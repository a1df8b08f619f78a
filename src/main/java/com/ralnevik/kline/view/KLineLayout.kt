/*
 * Lays out a row of candlestick child views, one per record, placed against one shared price
 * range. setData finds the highest high and lowest low across all records, replaces any existing
 * children with one KLineView per record, and gives each child that range and the record count.
 * onMeasure caps the width, and onLayout then places the children left to right. Each child's top
 * is offset by how far its high sits below the overall maximum. setData has to run before layout,
 * because onLayout reads mDatas by child index.
 */
package com.ralnevik.kline.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.galrero.hqunit.data.PbKLineRecord
import com.elrovex.base_lib.util.UIUtil

class KLineLayout : ViewGroup {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private lateinit var mDatas: List<PbKLineRecord>
    private var maxPrice = 0.0
    private var minPrice = 0.0

    fun setData(mDatas: List<PbKLineRecord>) {
        this.mDatas = mDatas;
        removeAllViews()
        // maxByOrNull and minByOrNull return null for an empty list, so the elvis branches reset
        // both prices to 0.0 instead of keeping the previous data's range.
        mDatas.maxByOrNull { it.high }?.let {
            maxPrice = it.high.toDouble()
        } ?: kotlin.run {
            maxPrice = 0.0
        }
        mDatas.minByOrNull { it.low }?.let {
            minPrice = it.low.toDouble()
        } ?: kotlin.run {
            minPrice = 0.0
        }

        mDatas.forEach {
            val kLineView = KLineView(context, it)
            kLineView.setMaxPrice(maxPrice)
            kLineView.setMinPrice(minPrice)
            // Each child uses this count to split the width it is measured with into equal slots.
            kLineView.setKLineCount(mDatas.size)
            addView(kLineView)
        }

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Children are measured against the width this layout reports, at most 55dp.
        val maxWidth = UIUtil.dipToPx(context, 55f)
        val childWidthSpec = MeasureSpec.makeMeasureSpec(minOf(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.getMode(widthMeasureSpec))
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                measureChild(childView, childWidthSpec, heightMeasureSpec)
            }
        }
        if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            setMeasuredDimension(maxWidth, MeasureSpec.getSize(heightMeasureSpec))
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        }
    }

    // Each candle is placed side by side; its top follows its high relative to the overall price range.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val totalHeight = measuredHeight
        val diff = maxPrice - minPrice
        val space = 5
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // Example: range 90 to 110, measured height 200 and high 105 give (110 - 105) *
                // 200 / 20 = 50px down from the top padding.
                val top = ((maxPrice - mDatas[i].high) * totalHeight / diff).toInt()
                // The right edge adds the 5px gap, so each layout box is wider than the child's
                // measured width; left then advances by the same amount so the boxes do not
                // overlap.
                childView.layout(left, paddingTop + top, left + childView.measuredWidth + space, paddingTop + top + childView.measuredHeight)
                left += childView.measuredWidth + space
            }
        }
    }

}
