/*
 * Supplies items and their views to a FlowLayout; count always reflects the current itemDatas
 * list, which callers may replace.
 */
package com.ralnevik.view.flowlayout

import android.view.View

/**
 * desc:   流式布局适配器
 */
abstract class FlowLayoutAdapter<T>(itemDatas: List<T>) {

    var itemDatas: List<T> = itemDatas

    //获取count
    val count: Int
        get() = itemDatas.size

    //获取数据
    fun getData(position: Int): T {
        return itemDatas[position]
    }

    //布局
    abstract fun getView(
        flowLayout: FlowLayout,
        position: Int,
        data: Any
    ): View
}
