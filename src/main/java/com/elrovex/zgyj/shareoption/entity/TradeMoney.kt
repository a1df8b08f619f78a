package com.elrovex.zgyj.shareoption.entity

//静态权益，可用金额，风险度
data class TradeMoney(
    //静态权益
    var equity: Int,
    //可用金额
    val avaliable: Int,
    //风险度
    val riskRate: String
)
