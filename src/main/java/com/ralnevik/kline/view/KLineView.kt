/*
 * Draws one candlestick for one record. The parent sets the overall price range and the candle
 * count before measuring. The view's height is the record's high-low span as a share of the whole
 * range. Its width is an equal share of the offered width after 5px per-candle gaps. Drawing
 * splits that height into an upper wick, a body and a lower wick, and the paint colour is fixed at
 * construction by whether close exceeds open.
 */
package com.ralnevik.kline.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.galrero.hqunit.data.PbKLineRecord
import com.elrovex.zgyj.shareoption.R

class KLineView : View {

    constructor(context: Context, mData: PbKLineRecord) : super(context) {
        this.mData = mData
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mData: PbKLineRecord
    private val paint = Paint()
    /**
     * Used as 10 until setKLineCount replaces it.
     */
    private var kLineCount = 10
    private var maxPrice = 0.0
    private var minPrice = 0.0

    fun setKLineCount(count: Int) {
        kLineCount = count
    }

    fun setMaxPrice(maxPrice: Double) {
        this.maxPrice = maxPrice
    }

    fun setMinPrice(minPrice: Double) {
        this.minPrice = minPrice
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val totalHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Example: range 90 to 110, offered height 200, high 105 and low 95 give 200 * 10 / 20 =
        // 100px.
        val height = totalHeight * (mData.high - mData.low) / (maxPrice - minPrice)
        val space = 5
        // Example: offered width 550 and 10 candles give (550 - 10 * 5) / 10 = 50px per candle.
        setMeasuredDimension((totalWidth - kLineCount * space) / kLineCount, height.toInt())
    }


    // Draws the upper wick, the body and the lower wick of the candle.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalHeight = measuredHeight
        val totalWidth = measuredWidth
        // A rising candle's upper wick runs from high down to close, any other from high down to
        // open; the divisor becomes 1 when high equals low. Example: high 110, low 90, close 105
        // and height 200 give (110 - 105) * 200 / 20 = 50px.
        val topWickHeight = if (mData.close > mData.open) ((mData.high - mData.close) * totalHeight / (if ((mData.high - mData.low) == 0) 1 else (mData.high - mData.low))) else ((mData.high - mData.open) * totalHeight / (if ((mData.high - mData.low) == 0) 1 else (mData.high - mData.low)))
        // The lower wick runs from open (rising) or close down to low. With open 95 it is (95 -
        // 90) * 200 / 20 = 50px, which leaves 100px for the body.
        val bottomWickHeight = if (mData.close > mData.open) ((mData.open - mData.low) * totalHeight / (if ((mData.high - mData.low) == 0) 1 else (mData.high - mData.low))) else ((mData.close - mData.low) * totalHeight / (if ((mData.high - mData.low) == 0) 1 else (mData.high - mData.low)))
        val bodyHeight = totalHeight - topWickHeight - bottomWickHeight
        paint.strokeWidth = totalWidth / 4f
        canvas.drawLine((totalWidth / 2).toFloat(), 0f, (totalWidth / 2).toFloat(), topWickHeight.toFloat(), paint)
        // The stroke is centred on x = 0, so the half that falls inside the view covers its full
        // width.
        paint.strokeWidth = totalWidth * 2f
        canvas.drawLine(0f, topWickHeight.toFloat(), 0f, (topWickHeight + bodyHeight).toFloat(), paint)
        paint.strokeWidth = totalWidth / 4f
        canvas.drawLine((totalWidth / 2).toFloat(), (topWickHeight + bodyHeight).toFloat(), (totalWidth / 2).toFloat(), totalHeight.toFloat(), paint)
    }

    /**
     * Only the record-taking constructor calls this.
     */
    private fun init() {
        if (mData.close > mData.open) {
            paint.color = context.resources.getColor(R.color.FF5E24)
        } else {
            paint.color = context.resources.getColor(R.color.blue)
        }
    }

}
