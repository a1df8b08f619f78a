package com.elrovex.base_lib.net

/**
 * 分页数据：总条数与当前页列表
 */
data class Data<T>(
    val total: Int,
    val list: List<T>
)
