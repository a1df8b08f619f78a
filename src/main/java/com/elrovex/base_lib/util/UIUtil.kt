/*
 * Converts dp to pixels and rounds to the nearest value: 10 dp at density 2.75 gives 27.5 + 0.5,
 * so 28.
 */
package com.elrovex.base_lib.util

import android.content.Context

object UIUtil {
    //dp 转 px
    fun dipToPx(context: Context, dip: Float): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()
}
