/*
 * Pairs a list of Performance entries with one Long time value.
 */
package com.elrovex.networkservice.entity.shareoption

data class PerformanceCache(var performanceList : List<Performance>,
                            var time : Long)
