/*
 * Holds time labels, nested maps of lines, a timestamp and a ttl.
 */
package com.elrovex.networkservice.entity.index

data class CloudIndexData(
    var time: MutableList<String>,
    var lines: Map<String, Map<String, Any>>,
    var timestamp: Long,
    var ttl:Int)
