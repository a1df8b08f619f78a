/*
 * Mutable data class holding eighteen non-null properties for one option variety, with every field
 * read and written directly.
 */
package com.elrovex.networkservice.entity.shareoption

/**
 * Generated equals, hashCode and copy cover all eighteen constructor properties, so two instances
 * match only when every field matches.
 */
data class OptionVariety(var highHisVThre : Double,
                         var lowHisVThre : Double,
                         var midHisVThre : Double,
                         var objectCode : String,
                         var objectName : String,
                         var objectRaiseRange : Double,
                         var optionSelect : Int,
                         var optionType : Int,
                         var optionVarietyID : Int,
                         var rank : Double,
                         var selected : Int,
                         var updateTime : String,
                         var waveText : String,
                         var varietyCode : String,
                         var varietyHisV20 : Double,
                         var rateThre : Double,
                         var priceThre : Double,
                         var optionState : Int
                         )
