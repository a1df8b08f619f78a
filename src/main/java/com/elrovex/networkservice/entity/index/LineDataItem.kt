/*
 * Holds one point's time and double value plus five required string fields.
 */
package com.elrovex.networkservice.entity.index

data class LineDataItem
(var time:String
,var value:Double
,var color: String
,var file: String
,var pic: String
,var direct: String
,var expand:String
)
