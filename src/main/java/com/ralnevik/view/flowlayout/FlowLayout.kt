/*
 * Arranges children left to right and starts a new row when the next child would pass the right
 * padding. setAdapter rebuilds the children from an adapter. onMeasure adds up the row heights and
 * keeps the widest row, and onLayout applies the same wrap test so each child lands where
 * measuring counted it.
 */
package com.ralnevik.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * desc:   流式布局：子 View 从左到右排列，一行放不下时换行
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    //设置适配器，按数据生成子 View
    fun setAdapter(adapter: FlowLayoutAdapter<*>) {
        // Removing first makes a repeat call replace the children rather than add to them; each
        // data item must be non-null, since casting null to Any throws.
        removeAllViews()
        for (i in 0 until adapter.count) {
            addView(adapter.getView(this, i, adapter.getData(i) as Any))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec size of 0 makes this negative, so every child after the first gets a row of its
        // own.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The lineWidth > 0 check keeps an over-wide child on a row of its own. E.g. with
            // maxWidth 300 and widths 120, 120, 120, the third gives 360 > 300 and wraps, leaving
            // width 240.
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            width = maxOf(width, lineWidth)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (left > paddingLeft && left + child.measuredWidth > maxRight) {
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
