package com.elrovex.base_lib.entity

import com.google.gson.annotations.SerializedName

// 获取本地储存数据的key
data class TradeConnectionAccountInfo(
    //账号
    @SerializedName("TradeKey_Login_Account") var tradeKey_Login_Account:String,
    //账号id
    @SerializedName("TradeKey_Login_CID") var tradeKey_Login_CID:Int,
    //字符串，账号类型，模拟跟真实
    @SerializedName("TradeKey_Login_Type") var tradeKey_Login_Type:String, //" 真实账号 "
    //字符串， 服务器地址
    @SerializedName("TradeKey_Server_IP") var tradeKey_Server_IP:String,
    //字符串， 服务器名称
    @SerializedName("TradeKey_Server_Name") var tradeKey_Server_Name:String,
    //字符串 ，登陆的类型， 展示是用户
    @SerializedName("TradeKey_login_Account_Type") var tradeKey_login_Account_Type:String //USER
)
