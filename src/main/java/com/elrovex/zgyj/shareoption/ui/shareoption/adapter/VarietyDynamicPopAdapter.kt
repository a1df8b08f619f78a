/*
 * Shows OptionVariety entries as a list of names with at most one highlighted row.
 * setSelectPosition stores the chosen index and rebinds the list. onBindViewHolder compares each
 * position with that index to pick the text colour and background, and passes row taps to the
 * inherited onItemClickListener.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrovex.base_lib.base.BaseAdapter
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R

class VarietyDynamicPopAdapter(dataList: List<OptionVariety>, context: Context?) :
    BaseAdapter(dataList, context) {
    /**
     * -1 matches no position, so no row is highlighted until setSelectPosition is called.
     */
    private var selectPosition: Int = -1

    fun setSelectPosition(position: Int) {
        // Passing the current selection again skips the rebind. Passing -1 clears the highlight.
        if (selectPosition != position) {
            selectPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.so_variety_dynamic_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // The inherited dataList is cast back, so the constructor list must hold only
        // OptionVariety.
        val optionVariety = dataList[position] as OptionVariety
        holder.tvSoVarietyDynamicItemName.text = optionVariety.objectName
        // The selected style takes priority over optionState.
        if (selectPosition == position) {
            holder.tvSoVarietyDynamicItemName.setTextColor(context.getColor(R.color.FCE00F))
            holder.llSoVarietyDynamicItem.setBackgroundResource(R.drawable.so_share_option_black_btn)
        } else {
            // Unselected items: text colour depends on the option state
            if (optionVariety.optionState == 1) {
                holder.tvSoVarietyDynamicItemName.setTextColor(context.getColor(R.color.FBFBE2))
            } else {
                holder.tvSoVarietyDynamicItemName.setTextColor(context.getColor(R.color.a6E6E65))
            }
            holder.llSoVarietyDynamicItem.setBackgroundResource(R.drawable.so_variety_dynamic_item_bg)
        }
        // Each bind replaces the listener left by the holder's previous row. If no
        // onItemClickListener is set, a tap does nothing.
        holder.llSoVarietyDynamicItem.setOnClickListener {
            onItemClickListener?.onClickListener(it, position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tvSoVarietyDynamicItemName: TextView = itemView.findViewById(R.id.tv_so_variety_dynamic_item_name)
        var llSoVarietyDynamicItem:LinearLayout = itemView.findViewById(R.id.ll_so_variety_dynamic_item)

    }
}
