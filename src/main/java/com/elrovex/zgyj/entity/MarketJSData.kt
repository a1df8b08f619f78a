package com.elrovex.zgyj.entity

//行情数据
class MarketJSData {
    /**
     * Every field is a nullable string defaulting to empty, so numeric reads need parsing;
     * toMyDouble turns empty into 0.0.
     */
    var exchContractID: String? = ""    //合约ID
    var marketCode: String? = ""        //交易所代码
    var stockCode: String? = ""         //证券代码
    var marketID: String? = ""          //交易所代码
    var contractID: String? = ""        //合约代码
    var contractName: String? = ""      //合约名称
    var buyPrice: String? = ""          //买一价
    var sellPrice: String? = ""         //卖一价
    var zdPrice: String? = ""           //涨跌
    var percent: String? = ""           //涨跌幅

    var delta: String? = ""             //DELTA
    var gamma: String? = ""             //GAMMA
    var rho: String? = ""               //RHO
    var theta: String? = ""             //THETA
    var vega: String? = ""              //VEGA
    var expireTime: String? = ""        //行权日   2016-08-10
    /**
     * The only numeric field; it starts at 0, not null.
     */
    var residueDay: Int?=0          //剩余天数
}
