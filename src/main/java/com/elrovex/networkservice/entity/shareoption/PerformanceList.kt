/*
 * Holds one Double profitRate and its String content, not a list.
 */
package com.elrovex.networkservice.entity.shareoption

data class PerformanceList(
    var profitRate: Double,
    var content: String,
)
