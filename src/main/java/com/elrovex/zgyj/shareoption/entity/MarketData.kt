package com.elrovex.zgyj.shareoption.entity

//行情数据
class MarketData {
    /**
     * 交易所代码
     * //0:上海Sh
     * //1:深圳 Sz
     * //104:中国金币
     * //105:郑州
     * //106:大连
     * //107:中金
     * //113:上海黄金
     * //114:现货延期
     * //115:现货即期
     */
    var stockMarket: Short = 0
    var isShowMinPriceView = false//是否展现最小价格
    var isShowPriceNullView = false//是否展现价格为空
    /**
     * Defaults to 0, so any product with it stays 0 until set.
     */
    var multiplier: Int = 0
    var exchContractID: String? = ""    //合约ID
    var marketCode: String? = ""        //交易所代码
    var stockCode: String? = ""         //证券代码
    var marketID: String? = ""          //交易所代码
    var contractID: String? = ""        //合约代码
    var contractName: String? = ""      //合约名称
    /**
     * Must not be set to null, since the getter applies !! to it; any value containing "----"
     * reads back as "0", e.g. "----" gives "0".
     */
    var buyPrice: String? = ""
        get() = if (field!!.contains("----")) "0" else field          //买一价
    var sellPrice: String? = ""         //卖一价
    /**
     * Starts at "0", unlike the other text fields, which start empty.
     */
    var zdPrice: String? = "0"          //涨跌
    var percent: String? = ""           //涨跌幅
    var groupFlag: String? = ""
    var KMSL: String? = ""
    var kmsl: String?
        get() = KMSL
        set(value) { KMSL = value }
    var isClick = false
    var currentPrice: String? = ""      //当前价


    var delta: String? = ""             //DELTA
    var gamma: String? = ""             //GAMMA
    var rho: String? = ""               //RHO
    var theta: String? = ""             //THETA
    var vega: String? = ""              //VEGA
    var expireTime: String? = ""        //行权日   2016-08-10
    var residueDay: Int? = 0          //剩余天数

    var stockMarketCode: String? = ""   //成交回报所需

    //持仓所需
    //行权价
    var strikePrice: String? = ""
    //执行日期
    var strikeDate: String? = ""
    //执行日期 去掉两个日
    var strikeDateNoDay: String? = ""

    var targetSymbol: String? = ""     //证券名称


}
