/*
 * String constants for line types: no-draw, normal, dash, stick, three dot styles, vol and color
 * sticks, and four buy/sell open/close flags.
 */
package com.elrovex.zzindex.util

class CloudIndexLineType {
  companion object{
    const val NO_DRAW = "nodraw"
    const val NORMAL = "normal"
    const val DASH = "dash"
    const val STICK = "stick"
    const val POINT_DOT = "pointdot"
    const val CIRCLE_DOT = "circledot"
    const val CROSS_DOT = "crossdot"
    const val VOL_STICK = "volstick"
    const val COLOR_STICK = "colorstick"
    const val BUY_OPEN_FLAG = "buyopenflag"
    const val BUY_CLOSE_FLAG = "buycloseflag"
    const val SELL_OPEN_FLAG = "sellopenflag"
    const val SELL_CLOSE_FLAG = "sellcloseflag"
  }
}
