/*
 * Holds two shared string constants, "AppJS" and "MarketJS".
 */
package com.elrovex.base_lib.constant

object JSConstant {
    const val APP_JS = "AppJS"
    const val MARKET_JS = "MarketJS"
}
