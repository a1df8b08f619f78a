/*
 * Lists WithdrawalsData orders as rows, where at most one row is expanded to show a close area. A
 * row tap goes to the inherited onItemClickListener. A caller that passes that position to
 * setSelectPosition toggles the expansion and rebinds every row. A tap on the close area goes to a
 * separate OnItemCdClickListener, which also receives the row's data. Each bind colours the
 * contract name and the direction by checking their text for fixed characters.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.BaseAdapter
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.entity.WithdrawalsData

class WithdrawalsListAdapter(dataList: List<WithdrawalsData>, context: Context) :
    BaseAdapter(dataList, context) {
    /**
     * Index of the expanded row. -1 means every row is collapsed.
     */
    private var selectPosition: Int = -1
    private var onItemCdClickListener: OnItemCdClickListener? = null
    /**
     * The adapter's shown code never reads this value.
     */
    var varietyType:Int = 1

    public fun setSelectPosition(position: Int) {
        // The call toggles: with selectPosition 3, setSelectPosition(3) sets it to -1 and
        // collapses the row, while setSelectPosition(5) moves the expansion to row 5. The rebind
        // runs in both cases.
        if (selectPosition == position) {
            selectPosition = -1
        } else {
            selectPosition = position
        }
        notifyDataSetChanged()
    }

    /**
     * Only one listener is held, and a later call replaces it. Until a listener is set, taps on
     * the close area are ignored.
     */
    public fun setOnCdItemClickListener(onItemCdClickListener: OnItemCdClickListener) {
        this.onItemCdClickListener = onItemCdClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.so_withdrawals_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // The inherited dataList is cast back, so the constructor list must hold only
        // WithdrawalsData.
        val withdrawalsData = dataList[position] as WithdrawalsData
        // Only the expanded row shows its close content and the a1F2021 background. Every other
        // row uses GONE, so the close content takes no space, and it gets the pb_color_black
        // background.
        if (position == selectPosition) {
            holder.ll_so_withdrawals_close_content.visibility = View.VISIBLE
            holder.ll_so_withdrawals_item.setBackgroundColor(context.getColor(R.color.a1F2021))
        } else {
            holder.ll_so_withdrawals_close_content.visibility = View.GONE
            holder.ll_so_withdrawals_item.setBackgroundColor(context.getColor(R.color.pb_color_black))
        }
        // A bind sets both click listeners again, replacing the ones left from the holder's
        // previous row.
        holder.ll_so_withdrawals_item.setOnClickListener {
            onItemClickListener?.onClickListener(it, position)
        }
        holder.ll_so_withdrawals_close.setOnClickListener {
            // The bound WithdrawalsData is passed along with the position, so the handler does not
            // need to look the item up.
            onItemCdClickListener?.OnItemCdClickListener(it, position, withdrawalsData)
        }

        holder.tv_so_withdrawals_name.text = withdrawalsData.contractName
        // A name containing "涨" is drawn in red_FF3A37, and any other name in blue.
        if (withdrawalsData.contractName.contains("涨")) {
            holder.tv_so_withdrawals_name.setTextColor(context.getColor(R.color.red_FF3A37))
        } else {
            holder.tv_so_withdrawals_name.setTextColor(context.getColor(R.color.blue))
        }
        holder.tv_so_withdrawals_fx.text = withdrawalsData.hqCode
        holder.tv_so_withdrawals_now_price.text = withdrawalsData.direction
        // The direction uses the opposite pairing: text containing "卖" is drawn in blue, and
        // anything else in red_FF3A37.
        if (withdrawalsData.direction.contains("卖")) {
            holder.tv_so_withdrawals_now_price.setTextColor(context.getColor(R.color.blue))
        } else {
            holder.tv_so_withdrawals_now_price.setTextColor(context.getColor(R.color.red_FF3A37))
        }
        holder.tv_so_withdrawals_wtprice.text =
            PbViewTools.getFromatDotlenPrice(withdrawalsData.entrustPrice, 2)
        // kcNumber and orderNumber are shown through toString with no formatting, unlike the
        // entrust price above.
        holder.tv_so_withdrawals_number.text = withdrawalsData.kcNumber.toString()
        holder.tv_so_withdrawals_order_number.text = withdrawalsData.orderNumber.toString()

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_so_withdrawals_name: LinearLayout = itemView.findViewById(R.id.ll_so_withdrawals_name)
        var ll_so_withdrawals_item: LinearLayout = itemView.findViewById(R.id.ll_so_withdrawals_item)

        var tv_so_withdrawals_name: TextView = itemView.findViewById(R.id.tv_so_withdrawals_name)
        var tv_so_withdrawals_fx: TextView = itemView.findViewById(R.id.tv_so_withdrawals_fx)
        var tv_so_withdrawals_wtprice: TextView = itemView.findViewById(R.id.tv_so_withdrawals_wtprice)
        var tv_so_withdrawals_now_price: TextView = itemView.findViewById(R.id.tv_so_withdrawals_now_price)
        var tv_so_withdrawals_number: TextView = itemView.findViewById(R.id.tv_so_withdrawals_number)
        var tv_so_withdrawals_order_number: TextView = itemView.findViewById(R.id.tv_so_withdrawals_order_number)
        var ll_so_withdrawals_close: LinearLayout = itemView.findViewById(R.id.ll_so_withdrawals_close)
        var ll_so_withdrawals_close_content: LinearLayout = itemView.findViewById(R.id.ll_so_withdrawals_close_content)

    }

    /**
     * Implemented by the screen that handles the close area. Binding wires the close tap to
     * OnItemCdClickListener and passes the row's data.
     */
    interface OnItemCdClickListener {
        fun OnItemCdClickListener(view: View, position: Int, data: WithdrawalsData)
        fun onNameClickListener(view: View, position: Int, data: WithdrawalsData)
    }
}
