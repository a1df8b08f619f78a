/*
 * Holds two String trade dates and two Int nightDish values, listed Two first.
 */
package com.elrovex.networkservice.entity.shareoption

data class TradeTimeInfo(
        var nightDishTwo: Int,
        var tradeDateTwo: String,
        var tradeDateOne: String,
        var nightDishOne: Int,
)
