/*
 * Wraps a mutable list of OptionVariety values under optionVarietyList.
 */
package com.elrovex.networkservice.entity.shareoption

data class VarietyDynamic(
        var optionVarietyList: MutableList<OptionVariety>
)
