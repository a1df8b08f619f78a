package com.elrovex.base_lib.entity

/**
 * 持仓数据 获取数据返回
 */
data class TakePositionData(
    var `112`: String,
    var `119`: String,
    var `135`: String,
    var `136`: String,
    var `137`: String,
    var `139`: String,
    var `141`: String,
    var `144`: String,
    var `145`: String,
    //商品代码
    var `147`: String,
    var `152`: String,
    //商品名称
    var `270`: String,
    var `503`: String,
    var `54`: String,
    //手数
    var `63`: String,
    var `7093`: String,
    var `714`: String,
    var `742`: String
)
