/*
 * Holds one line's numeric values, item points, optional type, width and color.
 */
package com.elrovex.networkservice.entity.index

data class LineData(
     var dataDouble: MutableList<Double>,
     var dataLineDataItem: MutableList<LineDataItem>,
     var type: String?,
     var width:Double,
     var color: String,
    )
{
    /**
     * Builds an instance with empty lists, a null type and zero width.
     */
    constructor():
            this(mutableListOf(), mutableListOf(),null, 0.0,"")
}
