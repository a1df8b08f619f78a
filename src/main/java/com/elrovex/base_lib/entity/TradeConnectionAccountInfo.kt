package com.elrovex.base_lib.entity

// 获取本地储存数据的key
data class TradeConnectionAccountInfo(
    //账号
    var TradeKey_Login_Account:String,
    //账号id
    var TradeKey_Login_CID:Int,
    //字符串，账号类型，模拟跟真实
    var TradeKey_Login_Type:String, //" 真实账号 "
    //字符串， 服务器地址
    var TradeKey_Server_IP:String,
    //字符串， 服务器名称
    var TradeKey_Server_Name:String,
    //字符串 ，登陆的类型， 展示是用户
    var TradeKey_login_Account_Type:String //USER
)
