/*
 * Carries a single maximum trade date as a string, empty by default.
 */
package com.elrovex.networkservice.entity.log

data class MaxtradeDate(
    var maxTradeDate: String = ""
)
