/*
 * Wraps one mutable list of PerformanceList entries as a data class.
 */
package com.elrovex.networkservice.entity.shareoption

data class OptionPerformance(var performanceList : List<PerformanceList>)
