package com.elrovex.zgyj.shareoption.ui.shareoption

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.DialogUtil
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.ClosePositionData
import com.elrovex.zgyj.shareoption.entity.WithdrawalsData
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.WithdrawalsListAdapter
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

class ShareOptionActivity :
    MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    private var dialog: Dialog? = null
    lateinit var withdrawalsListAdapter: WithdrawalsListAdapter
    val withdrawalsDataList: MutableList<WithdrawalsData> = mutableListOf()
    private var selectOptionVariety: OptionVariety? = null

    //无法获取对手价提示弹窗
    private fun showBuyPriceErrorDialog(buyPrice: String): Boolean {
        // A price containing "----" means no counter price (卖一) is available. The method then
        // shows the notice and returns true so the caller stops instead of submitting that price.
        if (buyPrice.contains("----")) {
            val view: View = layoutInflater.inflate(R.layout.so_message_dialog, null)
            val message = view.findViewById<TextView>(R.id.tv_so_message_dialog_content)
            val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            val btnCreate = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            message.text = "无法获取对手价(卖一)"
            // The new dialog replaces whatever the dialog field held before, so only the latest
            // notice is kept there.
            dialog = DialogUtil.createDialog(this, view)
            dialog?.show()
            btnCreate.setOnClickListener {
                getDialog()?.dismiss()
            }
            messageClose.setOnClickListener {
                getDialog()?.dismiss()
            }
            return true
        }
        return false
    }

    //平仓确认弹窗
    private fun showCloseConfimDialog(closeType: Int, operation: () -> Unit) {
        val view: View = layoutInflater.inflate(R.layout.so_close_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        val message = view.findViewById<TextView>(R.id.tv_so_message_dialog_msg)
        val btnCreate = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)

        // closeType 1 closes calls, 2 closes puts and 3 closes everything. Any other value leaves
        // the message empty, but the dialog still shows. varietyType 1 words the message for all
        // positions; otherwise it names the selected variety, which reads "null" when none is
        // selected.
        val text = when (closeType) {
            1 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有看涨持仓执行平仓操作么？"
            }else"您确认要对\"${selectOptionVariety?.objectName}\"所有看涨持仓执行平仓操作么？"
            2 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有看跌持仓执行平仓操作么？"
            }else"您确认要对\"${selectOptionVariety?.objectName}\"所有看跌持仓执行平仓操作么？"
            3 -> if (viewModel.varietyType.value == 1) {
                "您确认要对所有持仓执行平仓操作么？"
            }else "您确认要对\"${selectOptionVariety?.objectName}\"所有持仓执行平仓操作么？"
            else -> ""
        }

        message.text = text
        // The dialog is dismissed before operation runs, so a second tap cannot trigger it again
        // from this dialog.
        btnCreate.setOnClickListener {
            dialog.dismiss()
            operation()
        }
        val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
        messageClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    //买入确认弹窗
    private fun showBuyConfimDialog(
        number: String,
        hyName: String,
        buyPrice: String,
        buyType: Int,
        operation: () -> Unit,
    ) {
        val view: View = layoutInflater.inflate(R.layout.so_deal_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        val name = view.findViewById<TextView>(R.id.tv_so_deal_dialog_name)
        val price = view.findViewById<TextView>(R.id.tv_so_deal_dialog_price)
        val numberHint = view.findViewById<TextView>(R.id.tv_so_deal_dialog_number)
        val moneyHint = view.findViewById<TextView>(R.id.tv_so_deal_dialog_money)
        name.text = ShareOptionUtil.getShareOptionName(hyName,viewModel.getOptionVariety()) + "期权"
        price.text = buyPrice + "元/张"
        numberHint.text = "$number" + "张"
        // The total is number times buyPrice passed to DoubleUtil.round with 2. For example, 10 张
        // at 0.0523 gives 0.523.
        moneyHint.text = "${DoubleUtil.round(DoubleUtil.multiplication(number, buyPrice), 2)}元"
        val btnCreate = view.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)

        // buyType 2 reuses the buy layout as a close confirmation by relabelling it. Every other
        // value keeps the buy labels.
        if (buyType == 2) {
            view.findViewById<TextView>(R.id.tv_so_message_dialog_title).text = "平仓确认"
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_name_hint).text = "平仓合约："
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_price_hint).text = "平仓价格："
            view.findViewById<TextView>(R.id.tv_so_deal_dialog_number_hint).text = "平仓数量："
        }

        btnCreate.setOnClickListener {
            dialog.dismiss()
            operation()
        }
        val messageClose = view.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
        messageClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun initRvWithdrawals() {

        withdrawalsListAdapter = WithdrawalsListAdapter(withdrawalsDataList, this)
        withdrawalsListAdapter.setOnItemClickListener { _, position ->
            withdrawalsListAdapter.setSelectPosition(position)
        }
        // Throws if varietyType has no value yet, so it must be set before this runs.
        withdrawalsListAdapter.setVarietyType(viewModel.varietyType.value!!)
        withdrawalsListAdapter.setOnCdItemClickListener(object :
            WithdrawalsListAdapter.OnItemCdClickListener {
            override fun OnItemCdClickListener(view: View, position: Int, data: WithdrawalsData) {
                // A missing setting counts as true, so the revoke confirmation appears unless it
                // was stored as false.
                if (MMKVUtil.get("ORDER_CD_CONFIRM", true) == true) {
                    showWithdrawalsDialog(data) {
                        viewModel.Revoke(data)
                    }
                } else {
                    viewModel.Revoke(data)
                }
            }

            override fun onNameClickListener(
                view: View,
                position: Int,
                data: WithdrawalsData
            ) {

            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        viewBinding.rvSoWithdrawals.setLayoutManager(linearLayoutManager)
        viewBinding.rvSoWithdrawals.setAdapter(withdrawalsListAdapter)

        // The list is cleared and refilled in place because the adapter was built on this same
        // instance. Null data leaves the list unchanged.
        viewModel.withdrawalsDataLiveData.observe(this) { data ->
            if (data != null) {
                withdrawalsDataList.clear()
                withdrawalsDataList.addAll(data)

                // The selection is reset because an old position may not exist in the new data.
                withdrawalsListAdapter.setSelectPosition(-1)
                withdrawalsListAdapter.notifyDataSetChanged()

                // The no-data hint is only updated while the withdrawals panel is visible.
                if (viewBinding.llSoWithdrawalsContent.visibility == View.VISIBLE) {
                    if (withdrawalsDataList.size == 0) {
                        viewBinding.llSoHpNoData.visibility = View.VISIBLE
                        if (viewModel.isLogin()) {
                            viewBinding.tvSoHpNoData.setText("暂无数据，快去下单吧")
                        } else {
                            viewBinding.tvSoHpNoData.setText("请先登录~")
                        }
                    } else {
                        viewBinding.llSoHpNoData.visibility = View.GONE
                    }
                }

                viewBinding.tvSoRevocableNumber.setText("${withdrawalsDataList.size}")

                if (viewModel.isLogin() && viewBinding.llSoWithdrawalsContent.visibility == View.VISIBLE) {
                    viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                    if (viewModel.varietyType.value == 1) {
                        viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的可撤"
                    } else {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示${getSelectOptionVariety()?.objectName}期权的可撤"
                    }
                    viewBinding.tvSoHoldPositionHint2.text = "点此查看全部可撤"
                }
            }

            // Revoke-all is enabled only when the data is non-null and non-empty. Null data
            // disables it.
            if (data != null && data.size > 0) {
                viewBinding.llShareOptionRevokeAll.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionRevokeAll.setEnabled(true)
                viewBinding.tvShareOptionRevokeAll.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionRevokeAll.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionRevokeAll.setEnabled(false)
                viewBinding.tvShareOptionRevokeAll.setTextColor(getColor(R.color.pb_color_black))
            }
        }

        viewBinding.llShareOptionRevokeAll.apply {
            setOnClickListener { view ->
                initRvWithdrawalsRevokeAll(this@ShareOptionActivity, view)
            }
        }
    }



    companion object {
        /**
         * Being in the companion object lets this reach the activity's private members through the
         * activity parameter.
         */
        private fun closePositionClose(
            closePositionDataList: List<ClosePositionData>,
            activity: ShareOptionActivity,
        ) {
            // Records are closed one at a time in list order. The first record whose price is
            // unavailable ends the loop, so earlier records have already gone to buyClose and
            // later ones are not sent.
            for (closePositionData in closePositionDataList) {
                val buyPrice: String =
                    activity.getPcPrice(closePositionData.pbStockRecord)
                if (activity.showBuyPriceErrorDialog(buyPrice)) {
                    return
                }
                // Both `!!` throw if pbFutureOption or pbStockRecord is null. toString().toInt()
                // throws NumberFormatException unless kyNum prints as a plain integer.
                activity.viewModel.buyClose(
                    closePositionData.pbFutureOption!!.kyNum.toString().toInt(),
                    buyPrice,
                    closePositionData.pbStockRecord!!
                )
            }
        }
        private fun initRvWithdrawalsRevokeAll(activity: ShareOptionActivity, view: View) {
            activity.apply {
                withdrawalsListAdapter.setSelectPosition(-1)
            }
        }
    }
}
