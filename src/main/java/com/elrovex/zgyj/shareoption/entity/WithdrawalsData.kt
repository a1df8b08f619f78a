package com.elrovex.zgyj.shareoption.entity

//可撤数据
class WithdrawalsData {
    /**
     * Counts default to 0 and text to empty.
     */
    var kcNumber : Int =0//可撤数量
    var orderNumber : Int =0//委托数量
    var contractName : String =""//名称
    var hqCode : String =""//合约id
    var direction : String =""//方向 478
    var entrustPrice : String =""//委托价格 447
    var nowPrice : String =""//当前价格
    /**
     * From here on fields are nullable, so readers must handle null as well as empty.
     */
    var WTBH : String? =""//系统委托编号
    var WTSHJ : String? =""// 时间 445
    var GDZH : String? =""//交易账户 在交易账户查分区得到的ID  1
    var MarketCode : String? =""//交易账户市场代码 在交易账户查分区得到的ID
    var wtxwh : String? =""//委托序号 2470
    var XDXW : String? =""//分区号 2289
    var wtgdzh : String? =""//	股东账户 149
    var XWH : String? =""//委托序号 2470
    var tag44 : String? =""//委托类型 44
}
