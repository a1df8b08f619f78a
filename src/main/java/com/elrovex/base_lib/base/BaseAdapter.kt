/*
 * Base RecyclerView adapter. Subclasses supply the view holders. This class counts items from the
 * list it was given and holds the context, an inflater built from it and an optional click
 * callback.
 */
package com.elrovex.base_lib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 适配器基类：持有数据列表（同一引用，外部修改后 notify 即可）、context、布局加载器与条目点击回调
 */
abstract class BaseAdapter(val dataList: List<*>, context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The context argument must not be null, because the !! throws during construction otherwise.
     */
    val context: Context = context!!
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = dataList.size

    fun interface OnItemClickListener {
        fun onClickListener(view: View, position: Int)
    }
}
