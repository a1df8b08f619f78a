/*
 * Mutable data class of ten non-null properties for one performance entry, with generated equals,
 * hashCode and copy spanning every field.
 */
package com.elrovex.networkservice.entity.shareoption

data class Performance(var callPut: Int,
                       var optionCode: String,
                       var optionVarietyID: Int,
                       var power: Double,
                       var preProfit: Double,
                       var selectedType: Int,
                       var soptionID: Int,
                       var updateTime: String,
                       var compareOptionCode: String,
                       var changePrice : Double
)
