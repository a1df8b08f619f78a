/*
 * Wraps a mutable list of Performance values as one data class.
 */
package com.elrovex.networkservice.entity.shareoption

data class PerformanceData(
    var performanceList: MutableList<Performance>
)
