/*
 * Holds one position row, with every field stored as a String, including quantities, prices and
 * margin.
 */
package com.elrovex.base_lib.entity

/**
 * Being a data class gives it value equality and copy, and because every field is var, a row can
 * be updated in place.
 */
data class TakePosition(
    /**
     * 合约代码
     */
    var stockCode:String,
    /**
     * 持仓方向
     */
    var direction:String,
    /**
     * 持仓数量
     */
    var number:String,
    /**
     * 持仓日盈亏
     */
    var dayProfit:String,
    /**
     * 持仓均价
     */
    var averagePrice:String,
    /**
     * 占用保证金
     */
    var cashDeposit:String,
    /**
     * 今可平
     */
    var count:String,
    /**
     * 最新
     */
    var currentPrice:String,
    /**
     * 合约名称
     */
    var contractName:String,
    /**
     * 昨结
     */
    var yesterdayPrice:String,
    var closingPrice:String
)
