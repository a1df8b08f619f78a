/*
 * Shows a list of ZPbFutureOption holdings as RecyclerView rows, each with a name, prices,
 * quantities and a hidden section holding a quantity editor and a close button. setSelectPosition
 * picks at most one expanded row and rebinds every row, and onBindViewHolder reads that index to
 * show or hide the section. In the editor, the plus and minus buttons step data.selectNumber
 * within 1..kyNum and typed values are capped at kyNum, through a TextWatcher attached only while
 * the field has focus. Row, name and close taps go to the base class's onItemClickListener or to
 * the OnItemPcClickListener set through setOnPcItemClickListener.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrero.uimanager.data.tools.PbViewTools
import com.elrovex.base_lib.base.BaseAdapter
import com.elrovex.base_lib.extension.toMyDouble
import com.elrovex.base_lib.util.TextUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

/**
 * dataList, context, layoutInflater and onItemClickListener are used below without being declared
 * here, so they come from BaseAdapter.
 */
class ShareOptionHoldPositionAdapter(dataList: List<ZPbFutureOption>, context: Context) : BaseAdapter(dataList, context) {
    /**
     * -1 means no row is expanded; any other value is the one adapter position whose close section
     * is visible.
     */
    private var selectPosition:Int =-1


    /**
     * 标记当前是否聚焦
     */
    var isFocused = false
    /**
     * Toggles the expanded row: with 2 selected, calling with 2 gives -1, and calling with 4 gives
     * 4. notifyDataSetChanged rebinds every row, so the row that was expanded before also
     * collapses.
     */
    fun setSelectPosition(position: Int) {
        if (selectPosition == position){
            selectPosition=-1
        }else{
            selectPosition=position
        }
        this.notifyDataSetChanged()
    }


    /**
     * 平仓及名字点击
     */
    private var onItemPcClickListener: OnItemPcClickListener? =null
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnPcItemClickListener(onItemClickListener: OnItemPcClickListener) {
        this.onItemPcClickListener = onItemClickListener
    }

    /**
     * Each callback receives the position and ZPbFutureOption captured when the row was bound.
     */
    interface OnItemPcClickListener {
        /**
         * 平仓点击事件
         * @param view This will be the view that was clicked
         * @param position This will be the position in the Adapter
         * @param data
         */
        fun onPcClickListener(view: View, position: Int, data: ZPbFutureOption)
        /**
         * Fired from the row's name area (ll_so_hp_name).
         */
        fun onNameClickListener(view: View, position: Int, data: ZPbFutureOption)
    }
    /**
     * 品种大类
     */
    var varietyType = 1
    /**
     * 商品信息
     */
    var optionVariety: OptionVariety? = null
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.so_hold_position_item, viewGroup, false))
    }

    /**
     * Sets the expanded state, then the quantity editor and its listeners, then the display texts
     * and colours, all from the ZPbFutureOption at this position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // The cast requires every entry in dataList to be a ZPbFutureOption.
        val data = dataList[position] as ZPbFutureOption

        // Only the selected row shows the close section and the highlighted background.
        if (position == selectPosition){
            holder.ll_so_hp_close_content.visibility = View.VISIBLE
            holder.ll_so_hold_position_item.setBackgroundResource(R.drawable.share_option_hold_position_select_bg)
        }else{
            holder.ll_so_hp_close_content.visibility = View.GONE
            holder.ll_so_hold_position_item.setBackgroundColor(context.getColor(R.color.pb_color_black))
        }

        // A new watcher is built on each bind, so it is tied to this holder and this position.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field disables both buttons and leaves selectNumber unchanged.
                if (s.isNotEmpty()) {
                    //最大的数
                    val data = dataList[position] as ZPbFutureOption
                    // The upper bound is re-read from the list at this position on every keystroke,
                    // so it follows the current usable quantity.
                    val maxNumber: Int = data.kyNum.toString().toInt()
                    // The whole text is parsed on each change, so selectNumber follows every
                    // keystroke.
                    val newNumber = s.toString().toInt()
                    //如果s>最大数 最大数=max
                    if (newNumber > maxNumber) {
                        // With kyNum 5 and "8" typed, the text becomes "5", the cursor moves to
                        // the end and selectNumber becomes 5; that setText runs this watcher again
                        // with 5, which takes the else branch.
                        holder.tv_so_deal_number.setText(maxNumber.toString())
                        holder.tv_so_deal_number.setSelection(holder.tv_so_deal_number.getText().toString().length)
                        data.selectNumber = maxNumber
                    } else {
                        data.selectNumber = newNumber
                    }
                    // Plus turns disabled once the typed value reaches or passes kyNum.
                    if (newNumber >= maxNumber) {
                        holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add_disabled)
                    } else {
                        holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add)
                    }
                    // Minus is disabled only when the typed value is exactly 1.
                    if (newNumber == 1) {
                        holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus_disabled)
                    } else {
                        holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus)
                    }
                } else {
                    holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus_disabled)
                    holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add_disabled)
                }
            }
        }
        // 重绘时输入框可能仍聚焦：先摘下此 holder 上次绑定的监听，免得它把之后的输入记到上次的行
        holder.tv_so_deal_number.removeTextChangedListener(holder.textWatcher)
        // Kept on the holder so the next bind can remove it before adding a new one.
        holder.textWatcher = textWatcher
        // The watcher is attached only while the field has focus, so the setText calls made during
        // binding or by the buttons do not run it while the field is unfocused. isFocused records
        // the latest focus state of whichever row changed last.
        holder.tv_so_deal_number.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            isFocused = hasFocus
            holder.tv_so_deal_number.setSelection(holder.tv_so_deal_number.getText().toString().length)
            if (hasFocus) {
                holder.tv_so_deal_number.addTextChangedListener(textWatcher)
            } else {
                // Leaving the field empty restores the full kyNum: with kyNum 3 the text becomes
                // "3" and selectNumber 3.
                if (holder.tv_so_deal_number.getText().toString().isEmpty()) {
                    holder.tv_so_deal_number.setText(data.kyNum.toString())
                    data.selectNumber = (data.kyNum.toString().toInt())
                }
                holder.tv_so_deal_number.removeTextChangedListener(textWatcher)
            }
        }
        )
        // With nothing usable, the field is forced to 0 and both buttons are disabled.
        if (data.kyNum.toString().toInt() == 0) {
            holder.tv_so_deal_number.setText("0")
            data.selectNumber = 0
            holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus_disabled)
            holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add_disabled)
        } else {
            // A selectNumber of 0 counts as not chosen yet and defaults to the full kyNum.
            // Example: kyNum 3 shows "3", so minus is enabled (3 > 1) and plus disabled (3 is not
            // below 3).
            if (data.selectNumber == 0) {
                holder.tv_so_deal_number.setText(data.kyNum.toString())
                data.selectNumber = (data.kyNum.toString().toInt())
            } else {
                holder.tv_so_deal_number.setText(data.selectNumber.toString())
            }
            // Icon states are worked out from the text just set, not from selectNumber.
            if (holder.tv_so_deal_number.getText().toString().toInt() > 1) {
                holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus)
            } else {
                holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus_disabled)
            }
            if (holder.tv_so_deal_number.getText().toString()
                            .toInt() < data.kyNum.toString()
                            .toInt()
            ) {
                holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add)
            } else {
                holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add_disabled)
            }
        }
        // Moves the cursor to the end of the value just written.
        holder.tv_so_deal_number.setSelection(holder.tv_so_deal_number.getText().toString().length)
        // 重绘时仍聚焦，则由本行的监听接着处理输入
        if (holder.tv_so_deal_number.hasFocus()) holder.tv_so_deal_number.addTextChangedListener(textWatcher)

        /**
         * 减少手数
         */
        holder.iv_so_hp_number_minus.setOnClickListener { v ->
            if (data.selectNumber > 1) {
                // Steps down only above 1, so tapping minus never goes below 1.
                data.selectNumber = (data.selectNumber - 1)
                holder.tv_so_deal_number.setText(data.selectNumber.toString())
                holder.tv_so_deal_number.setSelection(holder.tv_so_deal_number.getText().toString().length)
            }
            // Only the minus icon is refreshed here, from the current text.
            if (holder.tv_so_deal_number.getText().toString().toInt() > 1) {
                holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus)
            } else {
                holder.iv_so_hp_number_minus.setImageResource(R.mipmap.so_minus_disabled)
            }
        }

        /**
         * Pc
         */
        holder.ll_so_hp_close.setOnClickListener { v ->
            if (onItemPcClickListener != null) {
                // The position and data are the values captured when this row was last bound.
                onItemPcClickListener!!.onPcClickListener(v, position, data)
            }
        }

        /**
         * 加号
         */
        holder.iv_so_hp_number_add.setOnClickListener { v ->
            if (data.selectNumber
                            < data.kyNum.toString()
                            .toInt()
            ) {
                // Steps up only while below kyNum, so tapping plus never goes past it.
                data.selectNumber = data.selectNumber + 1
                holder.tv_so_deal_number.setText(data.selectNumber.toString())
                holder.tv_so_deal_number.setSelection(holder.tv_so_deal_number.getText().toString().length)
            }
            if (holder.tv_so_deal_number.getText().toString()
                            .toInt() < data.kyNum.toString()
                            .toInt()
            ) {
                // Only the plus icon is refreshed here, from the current text.
                holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add)
            } else {
                holder.iv_so_hp_number_add.setImageResource(R.mipmap.so_add_disabled)
            }
        }

        /**
         * 条目点击
         */
        holder.ll_so_hold_position_item.setOnClickListener { v ->
            if (onItemClickListener != null) {
                // A tap on the whole row goes to the base class's listener with this position,
                // when one is set.
                onItemClickListener!!.onClickListener(v, position)
            }
        }

        /**
         * 名字
         */
        holder.ll_so_hp_name.setOnClickListener { v ->
            if (onItemPcClickListener != null) {
                // A name tap goes to the close/name listener with the bound data.
                onItemPcClickListener!!.onNameClickListener(v, position, data)
            }
        }

        // The shown name comes from ShareOptionUtil using tradeCode and optionVariety, which may
        // still be null here.
        holder.tv_so_hp_name.text = ShareOptionUtil.getShareOptionName(data.tradeCode.toString(),optionVariety)
        // The name colour depends only on whether the built name contains the 看跌 text.
        if (holder.tv_so_hp_name.getText().contains("看跌")){
            holder.tv_so_hp_name.setTextColor(context.getColor(R.color.blue))
        }else{
            holder.tv_so_hp_name.setTextColor(context.getColor(R.color.red_FF3A37))
        }
        holder.tv_so_hp_float_price.text = data.fdyk
        // fdyk is parsed with toMyDouble; zero or above uses red_FF3A37, below zero uses blue.
        if(data.fdyk.toString().toMyDouble()>=0) {
            holder.tv_so_hp_float_price.setTextColor(context.getColor(R.color.red_FF3A37))
        }else{
            holder.tv_so_hp_float_price.setTextColor(context.getColor(R.color.blue))
        }

        holder.tv_so_hp_cost_price.text = data.averagePrice
        // currentPrice is formatted through PbViewTools with 1 as its second argument.
        holder.tv_so_hp_current_price.text = PbViewTools.getFromatDotlenPrice(data.currentPrice,1)
        holder.tv_so_hp_number.text = data.ccNum
        holder.tv_so_hp_usable_number.text = data.kyNum
        holder.tv_so_hp_profit_loss.text = data.dingshifuyin
        // Same colour rule as fdyk, applied to dingshifuyin.
        if(data.dingshifuyin.toString().toMyDouble()>=0) {
            holder.tv_so_hp_profit_loss.setTextColor(context.getColor(R.color.red_FF3A37))
        }else{
            holder.tv_so_hp_profit_loss.setTextColor(context.getColor(R.color.blue))
        }
        // The executive price field shows hqCode and is then underlined through TextUtil.
        holder.tv_so_hp_executive_price.text = data.hqCode
        TextUtil.addUnderline(holder.tv_so_hp_executive_price)
    }

    /**
     * Item ids equal positions, so an id stays with the slot, not with a given holding.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds the row's views, each looked up once by id in init so binding does not search the
     * layout again.
     */
    class ViewHolder
    (itemView: View) : RecyclerView.ViewHolder(itemView) {

        //名字
        var ll_so_hp_name: LinearLayout
        var ll_so_hold_position_item: LinearLayout

        /**
         * 名字
         */
        var tv_so_hp_name: TextView
                /**
                 * 执行
                 */
                var tv_so_hp_executive_price:TextView
                        /**
                         * 浮盈
                         */
                        var tv_so_hp_float_price:TextView
                                /**
                                 * 盈亏
                                 */
                                var tv_so_hp_profit_loss:TextView
                                        /**
                                         * 持仓
                                         */
                                        var tv_so_hp_number:TextView
        /**
         * 可用
         */
        var tv_so_hp_usable_number: TextView
        var tv_so_hp_cost_price: TextView
        var tv_so_hp_current_price: TextView

        //加手数
        var iv_so_hp_number_add: ImageView
        //减手数
        var iv_so_hp_number_minus: ImageView

        //平仓按钮
        var ll_so_hp_close: LinearLayout

        //隐藏平仓
        var ll_so_hp_close_content: LinearLayout
        // Quantity editor; its listeners are swapped on every bind.
        var tv_so_deal_number: EditText
        //当前绑定行的手数监听
        var textWatcher: TextWatcher? = null

        // Every id must exist in so_hold_position_item, since each lookup is assigned to a
        // non-null property.
        init {
            //名字
            ll_so_hp_name = itemView.findViewById(R.id.ll_so_hp_name)
            ll_so_hold_position_item = itemView.findViewById(R.id.ll_so_hold_position_item)
            /**
             * 名字
             */
            tv_so_hp_name = itemView.findViewById(R.id.tv_so_hp_name)
                    /**
                     * 执行
                     */
                    tv_so_hp_executive_price = itemView.findViewById(R.id.tv_so_hp_executive_price)
                            /**
                             * 浮盈
                             */
                            tv_so_hp_float_price = itemView.findViewById(R.id.tv_so_hp_float_price)
                                    /**
                                     * 盈亏
                                     */
                                    tv_so_hp_profit_loss = itemView.findViewById(R.id.tv_so_hp_profit_loss)
                                            /**
                                             * 持仓
                                             */
                                            tv_so_hp_number = itemView.findViewById(R.id.tv_so_hp_number)
            /**
             * 可用
             */
            tv_so_hp_usable_number = itemView.findViewById(R.id.tv_so_hp_usable_number)
            tv_so_hp_cost_price = itemView.findViewById(R.id.tv_so_hp_cost_price)
            tv_so_hp_current_price = itemView.findViewById(R.id.tv_so_hp_current_price)

            //加手数
            iv_so_hp_number_add = itemView.findViewById(R.id.iv_so_hp_number_add)
            //减手数
            iv_so_hp_number_minus = itemView.findViewById(R.id.iv_so_hp_number_minus)

            //平仓按钮
            ll_so_hp_close = itemView.findViewById(R.id.ll_so_hp_close)

            //隐藏平仓
            ll_so_hp_close_content = itemView.findViewById(R.id.ll_so_hp_close_content)
            tv_so_deal_number = itemView.findViewById(R.id.tv_so_deal_number)

        }
    }
}
