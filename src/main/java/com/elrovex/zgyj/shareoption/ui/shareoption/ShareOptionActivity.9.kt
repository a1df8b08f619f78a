package com.elrovex.zgyj.shareoption.ui.shareoption

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbmobile.customui.PbToastUtils
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.DialogUtil
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MLog
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.WithdrawalsData
import com.elrovex.zgyj.shareoption.entity.ZPbFutureOption
import com.elrovex.zgyj.shareoption.ui.shareoption.adapter.ShareOptionHoldPositionAdapter
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {
    var selectOptionVariety: OptionVariety? = null

    lateinit var shareOptionHoldPositionAdapter: ShareOptionHoldPositionAdapter

    //合约列表
    val positionList = mutableListOf<ZPbFutureOption>()

    /**
     * Revoking needs a login, so logged-out users are sent to log in and no dialog is shown.
     */
    private fun onRevokeAllClick(activity: ShareOptionActivity, view: View) {
        if (!activity.viewModel.isLogin()) {
            activity.toLogin()
            return
        }
        //创建提示框
        val dialogView =
            activity.layoutInflater.inflate(R.layout.so_close_dialog, null)
        val dialog = DialogUtil.createDialog(activity, dialogView)
        val msg = dialogView.findViewById<TextView>(R.id.tv_so_message_dialog_msg)
        val confirm = dialogView.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
        msg.text = "您确认要对所有委托执行撤单操作么？"
        // The dialog closes first, then Revoke is called once per pending order without waiting
        // between calls. An empty withdrawalsDataList sends nothing.
        confirm.setOnClickListener {
            dialog.dismiss()
            for (withdrawalsData in activity.withdrawalsDataList) {
                activity.viewModel.Revoke(withdrawalsData)
            }
        }
        dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            .setOnClickListener { dialog.dismiss() }
        dialog.show()
        activity.closeKeyboard()
    }

    private fun showWithdrawalsDialog(data: WithdrawalsData, operation: () -> Unit) {
        val dialogView =
            layoutInflater.inflate(R.layout.so_withdrawals_dialog, null)
        val dialog = DialogUtil.createDialog(this, dialogView)
        val title = dialogView.findViewById<TextView>(R.id.tv_so_message_dialog_title)
        val name = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_name)
        val fx = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_fx)
        val num = dialogView.findViewById<TextView>(R.id.tv_so_deal_dialog_number)
        // Any direction containing "平" is treated as a close and labelled uniformly. Other
        // directions are shown as given.
        if (data.direction.contains("平")) {
            title.text = "您确定要撤销平仓么？"
            fx.text = "平仓"
        } else {
            title.text = "您确定要撤销开仓么？"
            fx.text = data.direction
        }
        name.text = data.contractName
        num.text = "${data.kcNumber}张"
        dialog.show()
        dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            .setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<LinearLayout>(R.id.ll_so_message_dialog_confirm)
            .setOnClickListener {
                // The operation runs before the dialog is dismissed.
                operation.invoke()
                dialog.dismiss()
            }
    }

    /**
     * 处理持仓列表逻辑
     */
    private fun initRvHoldPosition() {
        // The close buttons start disabled and are enabled only by the position observer below,
        // once data arrives.
        viewBinding.llShareOptionCloseDuo.isEnabled = false
        viewBinding.llShareOptionCloseKong.isEnabled = false
        viewBinding.llShareOptionCloseAll.isEnabled = false
        //初始化持仓列表RV
        shareOptionHoldPositionAdapter =
            ShareOptionHoldPositionAdapter(positionList, this)
        shareOptionHoldPositionAdapter.setHasStableIds(true)
        shareOptionHoldPositionAdapter.setVarietyType(viewModel.varietyType.value!!)
        shareOptionHoldPositionAdapter.setOnItemClickListener { view, position ->
            shareOptionHoldPositionAdapter.setSelectPosition(position)
            // A click reporting NO_POSITION only hides the keyboard after clearing the selection.
            if (position == RecyclerView.NO_POSITION) {
                closeKeyboard()
            }
        }
        shareOptionHoldPositionAdapter.setOnPcItemClickListener(object :
            ShareOptionHoldPositionAdapter.OnItemPcClickListener {
            override fun onPcClickListener(view: View, position: Int, data: ZPbFutureOption) {
                //数量位0 提示
                if (data.selectNumber == 0) {
                    viewModel.dealErrorMsgLiveData.value = "平仓量超过持仓量"
                } else {
                    // The quote record is looked up by tradeCode. Without one no price can be
                    // built, so only a toast is shown.
                    val pbStockRecord = viewModel.pbStockRecordMap[data.tradeCode]
                    if (pbStockRecord != null) {
                        val pcPrice = getPcPrice(pbStockRecord)
                        // Stops here when the price check shows its error dialog, so no order is
                        // sent.
                        if (showBuyPriceErrorDialog(pcPrice)) {
                            return
                        }

                        // The dialog amount is the close price times the contract multiplier. For
                        // example, 0.0520 and 10000 give 520. buyClose still receives the
                        // unmultiplied pcPrice.
                        val price = DoubleUtil.multiplication(pcPrice, pbStockRecord.Multiplier.toString()).toString()
                        // Confirmation defaults to on and is skipped only when ORDER_NEED_CONFIRM
                        // has been stored as false.
                        if (MMKVUtil.get("ORDER_NEED_CONFIRM", true)) {
                            showBuyConfimDialog(
                                data.selectNumber.toString(),
                                data.tradeCode.toString(),
                                price,
                                2
                            ) { viewModel.buyClose(data.selectNumber, pcPrice, pbStockRecord) }
                        } else {
                            viewModel.buyClose(data.selectNumber, pcPrice, pbStockRecord)
                        }
                    } else {
                        PbToastUtils.showToast("数据错误，请稍后重试")
                    }
                }
            }

            override fun onNameClickListener(view: View, position: Int, data: ZPbFutureOption) {
                val intent = Intent()
                intent.putExtra("market", data.hqMarket)
                intent.putExtra("code", data.hqCode)
                intent.putExtra("groupflag", data.groupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(
                    PbUICommand(
                        801001,
                        this@ShareOptionActivity,
                        intent,
                        false
                    )
                )
                ShareOptionUtil.selectDayKLine(0)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvSoHoldPosition.layoutManager = layoutManager
        viewBinding.rvSoHoldPosition.adapter = shareOptionHoldPositionAdapter
        //禁用刷新闪烁
        viewBinding.rvSoHoldPosition.itemAnimator = null

        // Before the list is replaced, each new item copies the close quantity (selectNumber) from
        // the old item with the same hqCode. A quantity the user has typed therefore survives a
        // refresh. This must run before positionList.clear(), which drops the old values. A code
        // missing from the new data loses its quantity.
        viewModel.takePositionListLiveData.observe(this) { data ->
            for (zPbFutureOptionP in positionList) {
                for (zPbFutureOption in data) {
                    //找到了
                    if (zPbFutureOptionP.hqCode == zPbFutureOption.hqCode) {
                        // Stops at the first match, so duplicate hqCodes in the new data only
                        // update the first one.
                        zPbFutureOption.selectNumber = zPbFutureOptionP.selectNumber
                        MLog.i("selectNumber zPbFutureOptionP = ${zPbFutureOptionP.selectNumber}")
                        break
                    }
                }
            }
            // Clears and refills the same list instance instead of assigning a new one, because
            // the adapter was built around positionList and must see the new rows.
            positionList.clear()
            positionList.addAll(data)
            shareOptionHoldPositionAdapter.setOptionVariety(viewModel.optionVariety)
            shareOptionHoldPositionAdapter.notifyDataSetChanged()
            // The empty-state text and hints are refreshed only while the position panel is
            // visible. Otherwise they keep their last values.
            if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                //持仓列表为空
                if (positionList.size == 0) {
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                    if (viewModel.isLogin()) {
                        viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
                    } else {
                        viewBinding.tvSoHpNoData.text = "请先登录~"
                    }
                } else {
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }
                if (viewModel.isLogin() && (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE)) {
                    viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                    //判断是全量还是个股
                    if (viewModel.varietyType.value == 1) {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示期权的权利仓"
                    } else {
                        viewBinding.tvSoHoldPositionHint1.text =
                            "仅显示${selectOptionVariety?.objectName}期权的权利仓"

                    }
                    viewBinding.tvSoHoldPositionHint2.text =
                        "点此查看全部持仓"
                }
            }

            /**处理多空
             */
            if (viewModel.varietyType.value == 1) {
                viewBinding.tvSoHoldPositionJia.visibility = View.GONE
                viewBinding.tvSoHoldPositionKong.visibility = View.GONE
                viewBinding.tvSoHoldPositionDuo.text = data.size.toString()
                if (viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE) {
                    viewBinding.tvSoHoldPositionDuo.setTextColor(
                        getColor(R.color.text_FFE4A5)
                    )
                } else {
                    viewBinding.tvSoHoldPositionDuo.setTextColor(
                        getColors(R.color.text_7F6E5F)
                    )
                }
            } else {
                viewBinding.tvSoHoldPositionJia.visibility = View.VISIBLE
                viewBinding.tvSoHoldPositionKong.visibility = View.VISIBLE
                viewBinding.tvSoHoldPositionDuo.setTextColor(
                    getColors(R.color.red_FF3A37)
                )
                var duo = 0
                var kong = 0
                for (entity in data) {
                    if (entity.buyOrSell == 1 || entity.buyOrSell == 2) {
                        duo++
                    } else {
                        kong++
                    }
                }
                viewBinding.tvSoHoldPositionDuo.text = duo.toString()
                viewBinding.tvSoHoldPositionKong.text = kong.toString()
            }

            var isCall = false
            var isPut = false
            var isAll = false
            // Close-all is enabled whenever any position exists. Close-call and close-put need a
            // code whose direction is "C" or "P". A list whose codes give neither letter enables
            // only close-all.
            if (positionList.size != 0) {
                synchronized(positionList) {
                    isAll = true
                    for (i in positionList) {
                        if (i != null) {
                            //认购
                            if (ShareOptionUtil.getShareOptionDirection(i.hqCode) == "C") {
                                isCall = true
                            }
                            if (ShareOptionUtil.getShareOptionDirection(i.hqCode) == "P") {
                                isPut = true
                            }
                        }
                    }
                }
            }
            // 处理平仓按钮
            if (isCall) {
                viewBinding.llShareOptionCloseDuo.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseDuo.isEnabled = true
                viewBinding.tvShareOptionCloseDuo.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseDuo.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseDuo.isEnabled = false
                viewBinding.tvShareOptionCloseDuo.setTextColor(getColor(R.color.pb_color_black))
            }
            if (isPut) {
                viewBinding.llShareOptionCloseKong.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseKong.isEnabled = true
                viewBinding.tvShareOptionCloseKong.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseKong.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseKong.isEnabled = false
                viewBinding.tvShareOptionCloseKong.setTextColor(getColor(R.color.pb_color_black))
            }
            if (isAll) {
                viewBinding.llShareOptionCloseAll.setBackgroundResource(R.drawable.so_share_option_black_btn)
                viewBinding.llShareOptionCloseAll.isEnabled = true
                viewBinding.tvShareOptionCloseAll.setTextColor(getColor(R.color.text_FFE4A5))
            } else {
                viewBinding.llShareOptionCloseAll.setBackgroundResource(R.drawable.so_share_option_btn_disabled)
                viewBinding.llShareOptionCloseAll.isEnabled = false
                viewBinding.tvShareOptionCloseAll.setTextColor(getColor(R.color.pb_color_black))
            }
        }
    }

}
