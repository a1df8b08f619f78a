package com.elrovex.zgyj.shareoption.ui.shareoption

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import com.galrero.uimanager.data.tools.PbViewTools
import com.galrero.uimanager.uicontroll.PbUICommand
import com.galrero.uimanager.uicontroll.PbUIManager
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.DialogUtil
import com.elrovex.base_lib.util.DoubleUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.SDKPageUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    private var dialog: Dialog? = null

    //多少个品种弹出框
    private var varietyDynamiPop: PopupWindow? = null
    private var varietyDynamiPopShow = false

    private fun initViewClickDealNumberUp(activity: ShareOptionActivity, view: View) {
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        val buyNumber = (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.text.toString().toInt()
        // The count rises by one up to the kMSLLiveData cap. At or above the cap, the same number
        // is written back. For example, with a cap of 10, the text 10 stays 10.
        if (buyNumber < activity.viewModel.kMSLLiveData.value!!) {
            (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.setText((buyNumber + 1).toString())
        } else {
            (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.setText(buyNumber.toString())
        }
        activity.closeKeyboard()
    }

    private fun initViewClickDealNumberDown(activity: ShareOptionActivity, view: View) {
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        val buyNumber = (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.text.toString().toInt()
        // The floor is 1. A value of 1 or less is written back unchanged, so 0 stays 0.
        if (buyNumber > 1) {
            (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.setText((buyNumber - 1).toString())
        } else {
            (activity.viewBinding as ActivityShareOptionBinding).etSoDealNumber.setText(buyNumber.toString())
        }
        activity.closeKeyboard()
    }

    private fun initViewClickFinish(activity: ShareOptionActivity, view: View) {
        activity.finish()
    }

    private fun initViewClickShowMenu(activity: ShareOptionActivity, view: View) {
        activity.showMenuPop()
    }

    private fun initViewClickBuy(activity: ShareOptionActivity, view: View) {
        //权限判断
        if (!(activity.viewModel as SoViewModel).isSoPermission()) {
            activity.showBuyHintDialog()
            return
        }
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        // A value of 1 selects the Gbd record. Any other value, including null, selects the Djg
        // record. Name, price and multiplier all follow this one choice.
        val isBuyImmediately = (activity.viewModel as SoViewModel).hlOrLpLiveData.value != 1
        val djgRate = if (isBuyImmediately) {
            activity.viewModel.getDjgStockRecord().ContractName
        } else {
            activity.viewModel.getGbdStockRecord().ContractName
        }
        //买入价
        val buyPrice = if (isBuyImmediately) {
            PbViewTools.getStringByFieldID(activity.viewModel.getDjgStockRecord(), 73)
        } else {
            PbViewTools.getStringByFieldID(activity.viewModel.getGbdStockRecord(), 73)
        }
        //校验买入价格
        if (activity.showBuyPriceErrorDialog(buyPrice)) return
        //价格乘以合约乘数
        val buyTheNumberOfHands = DoubleUtil.multiplication(buyPrice, if (isBuyImmediately) {
            activity.viewModel.getDjgStockRecord().Multiplier.toString()
        } else {
            activity.viewModel.getGbdStockRecord().Multiplier.toString()
        }
        ).toString()
        // The confirm dialog appears only when the stored flag reads true, with true passed as the
        // default. Any other value places the order at once.
        if (MMKVUtil.get(
                "ORDER_NEED_CONFIRM",
                true
            ) == true
        ) {
            //开启买入二次确认
            activity.showBuyConfimDialog(
                activity.viewModel.buyNumberLiveData.value.toString(),
                hyName = djgRate,
                buyPrice = buyTheNumberOfHands,
                buyType = 1,
                operation = { activity.viewModel.buy(buyPrice) }
            )
        } else {
            //买入下单
            activity.viewModel.buy(buyPrice)
        }
    }

    private fun initViewClickLogin(activity: ShareOptionActivity, view: View) {
        val intent = Intent()
        intent.putExtra("LOGINTYPE", 111)
        intent.putExtra("JUMPTYPE", 1000)
        intent.putExtra("QUICKTRADE", true)
        intent.putExtra("WITHBACK", true)
        intent.setClass(activity, PbTradeLoginActivity::class.java)
        // The result returns with request code loginFlag. The hold-position path uses loginFlagCC
        // or loginFlagKC instead, so result handling can tell them apart.
        activity.startActivityForResult(intent, activity.loginFlag)
    }

    private fun initViewClickClosePosition1(activity: ShareOptionActivity, view: View) {
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(1)
        activity.closeKeyboard()
    }

    private fun initViewClickClosePosition2(activity: ShareOptionActivity, view: View) {
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(2)
        activity.closeKeyboard()
    }

    private fun initViewClickClosePosition3(activity: ShareOptionActivity, view: View) {
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            activity.toLogin()
            return
        }
        activity.closePosition(3)
        activity.closeKeyboard()
    }

    /**
     * Nothing happens when no underlying market data has arrived. Market ID and group flag are
     * narrowed to Short for the intent. Index 1 here pairs with selectDayKLine(1), while option
     * details use 2.
     */
    private fun initViewClickToStockDetail(activity: ShareOptionActivity) {
        val marketData = activity.viewModel.bdMarketDataLiveData.value
        if (marketData != null) {
            val intent = Intent()
            intent.putExtra("market", marketData.marketID?.toShort())
            intent.putExtra("code", marketData.contractID)
            intent.putExtra("groupflag", marketData.groupFlag?.toShort())
            intent.putExtra("stockindex", 1)
            PbUIManager.getInstance().execUICommand(PbUICommand(801001, activity, intent, false))
            ShareOptionUtil.selectDayKLine(1)
        }
    }

    private fun initViewClickDetailAt40(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickDetailAt41(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickDetailAt42(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickDetailAt43(activity: ShareOptionActivity, view: View) {
        initViewClickToStockDetail(activity)
    }

    private fun initViewClickDealTimeNight(activity: ShareOptionActivity, view: View) {
        val stockRecord = activity.viewModel.getBdStockRecord()
        if (stockRecord != null) {
            val dialogView = activity.layoutInflater.inflate(R.layout.so_deal_time_dialog, null)
            val dealTimeName = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_name)
            val nightTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_night)
            val nightTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_night)
            val dayTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_daytime)
            val dayTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_daytime)
            // Names containing "沪深" are shown whole. All others drop their last four characters
            // before "期权交易时间：" is appended.
            val stockCode = if (stockRecord.ContractName.contains("沪深")) {
                stockRecord.ContractName
            } else {
                stockRecord.ContractName.substring(0, stockRecord.ContractName.length - 4)
            }
            dealTimeName.text = "${stockCode}期权交易时间："
            val nightDealTime = StringBuffer()
            val dayDealTime = StringBuffer()
            // Night sessions are appended with no separator, while day sessions are joined with
            // "，". The night row becomes visible only when at least one night entry exists.
            for (dealTime in activity.dealTimeList) {
                if (dealTime.isHight) {
                    //夜盘
                    nightDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                    nightTimeLayout.visibility = View.VISIBLE
                } else {
                    if (dayDealTime.isNotEmpty())  dayDealTime.append("，")
                    dayDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                }
            }
            nightTimeTv.text = nightDealTime.toString()
            dayTimeTv.text = dayDealTime.toString()
            val dialog = DialogUtil.createDialog(activity, dialogView)
            dialog.show()
            // The close listener is attached after show(). The dialog is only reachable through
            // this icon or the dialog's own cancel behaviour.
            val closeDialog = dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * This builds the same dialog as the night-time handler. Whichever row is tapped, both
     * sessions are listed.
     */
    private fun initViewClickDealTimeDay(activity: ShareOptionActivity, view: View) {
        val stockRecord = activity.viewModel.getBdStockRecord()
        if (stockRecord != null) {
            val dialogView = activity.layoutInflater.inflate(R.layout.so_deal_time_dialog, null)
            val dealTimeName = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_name)
            val nightTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_night)
            val nightTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_night)
            val dayTimeLayout = dialogView.findViewById<LinearLayout>(R.id.ll_so_deal_time_daytime)
            val dayTimeTv = dialogView.findViewById<TextView>(R.id.tv_so_deal_time_daytime)
            val stockCode = if (stockRecord.ContractName.contains("沪深")) {
                stockRecord.ContractName
            } else {
                stockRecord.ContractName.substring(0, stockRecord.ContractName.length - 4)
            }
            dealTimeName.text = "${stockCode}期权交易时间："
            val nightDealTime = StringBuffer()
            val dayDealTime = StringBuffer()
            for (dealTime in activity.dealTimeList) {
                if (dealTime.isHight) {
                    //夜盘
                    nightDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                    nightTimeLayout.visibility = View.VISIBLE
                } else {
                    if (dayDealTime.isNotEmpty())  dayDealTime.append("，")
                    dayDealTime.append(dealTime.startTime + " ~ " + dealTime.endTime)
                }
            }
            nightTimeTv.text = nightDealTime.toString()
            dayTimeTv.text = dayDealTime.toString()
            val dialog = DialogUtil.createDialog(activity, dialogView)
            dialog.show()
            val closeDialog = dialogView.findViewById<ImageView>(R.id.tv_so_message_dialog_close)
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * holdType only picks which login request code is used. When logged in, both branches open
     * page 902305 with the same extras.
     */
    private fun initViewClickHoldPosition(activity: ShareOptionActivity, view: View) {
        // 提示文字含“持仓”时为 1，否则为 2
        val holdType = if ((activity.viewBinding as ActivityShareOptionBinding).tvSoHoldPositionHint2
                .text.toString().indexOf("持仓") > -1
        ) {
            1
        } else {
            2
        }
        if (!(activity.viewModel as SoViewModel).isLogin()) {
            if (holdType == 1) {
                activity.toLogin(activity.loginFlagCC)
            } else {
                activity.toLogin(activity.loginFlagKC)
            }
        } else if (holdType == 1) {
            val bundle = Bundle()
            bundle.putInt("pageId", 902305)
            val intent = Intent()
            intent.putExtras(bundle)
            PbUIManager.getInstance().execUICommand(PbUICommand(902305, activity, intent, false))
        } else {
            val bundle = Bundle()
            bundle.putInt("pageId", 902305)
            val intent = Intent()
            intent.putExtras(bundle)
            PbUIManager.getInstance().execUICommand(PbUICommand(902305, activity, intent, false))
        }
    }

    /**
     * stockIndex 1 opens the Gbd record and any other value opens the Djg record. Both send
     * stockindex 2.
     */
    private fun initViewClickToShareOptionDetail(activity: ShareOptionActivity, stockIndex: Int) {
        if (stockIndex == 1) {
            val stockRecord = activity.viewModel.getGbdStockRecord()
            if (stockRecord != null) {
                val intent = Intent()
                intent.putExtra("market", stockRecord.MarketID)
                intent.putExtra("code", stockRecord.ContractID)
                intent.putExtra("groupflag", stockRecord.GroupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(PbUICommand(801001, activity, intent, false))
            }
        } else {
            val stockRecord = activity.viewModel.getDjgStockRecord()
            if (stockRecord != null) {
                val intent = Intent()
                intent.putExtra("market", stockRecord.MarketID)
                intent.putExtra("code", stockRecord.ContractID)
                intent.putExtra("groupflag", stockRecord.GroupFlag)
                intent.putExtra("stockindex", 2)
                PbUIManager.getInstance().execUICommand(PbUICommand(801001, activity, intent, false))
            }
        }
        // This runs even when the chosen record is null and no page was opened.
        ShareOptionUtil.selectDayKLine(2)
    }

    private fun initViewClickToLogin(activity: ShareOptionActivity, view: View) {
        activity.toLogin()
    }

    private fun initViewClickDetailOption1(activity: ShareOptionActivity, view: View) {
        initViewClickToShareOptionDetail(activity, 1)
    }

    private fun initViewClickDetailOption2(activity: ShareOptionActivity, view: View) {
        initViewClickToShareOptionDetail(activity, 2)
    }

    private fun initViewClickSwitchOption1(activity: ShareOptionActivity, view: View) {
        activity.viewModel.switchoverOption(1)
    }

    private fun initViewClickSwitchOption2(activity: ShareOptionActivity, view: View) {
        activity.viewModel.switchoverOption(2)
    }

    private fun initViewClickVarietyDynami(activity: ShareOptionActivity, view: View) {
        val pop = activity.varietyDynamiPop
        // The toggle trusts varietyDynamiPopShow. If a popup exists but the flag is false, the
        // popup is shown again instead of dismissed.
        if (pop != null && activity.varietyDynamiPopShow) {
            pop.dismiss()
        } else {
            activity.showVarietyDynamiPop()
        }
    }

    private fun initViewClickQuerySelected(activity: ShareOptionActivity, view: View) {
        // With no option variety selected, the tap does nothing.
        if (activity.viewModel.optionVariety != null) {
            val varietyID = activity.viewModel.optionVariety!!.optionVarietyID
            activity.viewModel.querySelectedOptions(varietyID)
        }
    }

    private fun initViewClickRiskWarning(activity: ShareOptionActivity, view: View) {
        SDKPageUtil.toH5Page(
            activity,
            "pobo:pageId=900004&uncheck=0&title=风险提示&url=https://www.broker.example/warning"
        )
    }

    private fun initViewClickSoVariety62(activity: ShareOptionActivity, view: View) {
        activity.showSoVarietyPop()
    }

    private fun initViewClickSoVariety63(activity: ShareOptionActivity, view: View) {
        activity.showSoVarietyPop()
    }

    /**
     * Both the confirm row and the close icon only dismiss; neither leads on to a purchase.
     */
    private fun showBuyHintDialog() {
        val view = layoutInflater.inflate(R.layout.so_buy_hint_dialog, null)
        val dialog = DialogUtil.createDialog(this, view)
        view.findViewById<LinearLayout>(R.id.ll_so_buy_hint_dialog_confirm).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.tv_so_buy_hint_dialog_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
