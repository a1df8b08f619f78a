package com.elrovex.zgyj.shareoption.ui.shareoption

import android.content.Intent
import android.view.View
import com.elrovex.base_lib.base.MVBaseActivity
import com.elrovex.base_lib.util.TextUtil
import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding
import com.elrovex.zgyj.shareoption.entity.OperatingCache

class ShareOptionActivity : MVBaseActivity<ActivityShareOptionBinding, SoViewModel>() {

    /**
     * 当前准备下单的品种  order_number
     */
    private var operatingCache : MutableMap<String,OperatingCache> = mutableMapOf()
    /**
     * The first getOperatingCache call before any variety is chosen stores its entry under this
     * default key.
     */
    private var currentOrderNumber : String = ContractConstant.DEFAULT_OPTION
    private var selectOptionVariety : OptionVariety? = null

    /**
     * 加载View的点击事件
     */
    private fun initViewClick() {
        viewBinding.llShareOptionUp.setOnClickListener {
            viewModel.setUpOrFall(1)
            // The cache value must be written before upAndFallBtnChange, which reads flowedOrFall
            // from the cache (1 up, anything else fall) to decide which side is highlighted.
            getOperatingCache()?.flowedOrFall = 1
            upAndFallBtnChange()
            closeKeyboard()
        }
        viewBinding.llShareOptionFall.setOnClickListener {
            viewModel.setUpOrFall(2)
            getOperatingCache()?.flowedOrFall = 2
            upAndFallBtnChange()
            closeKeyboard()
        }

        viewBinding.llSoHighLeverageContent.setOnClickListener {
            // The LiveData is only set when the mode actually changes, because LiveData notifies
            // observers on every assignment, even an equal value.
            if (viewModel.hlOrLp != 1) {
                viewModel.hlOrLpLiveData.value = 1
                viewModel.hlOrLp = 1
            }
            getOperatingCache()?.gbdOrDjg = 1
            // The quantity is reset to -1 on every mode tap, before the new maximum is queried. A
            // count chosen under the other mode is therefore not carried over.
            viewModel.gbdKMSL = -1
            viewModel.queryKMMSL()
            //设置底色
            if (viewModel.upOrFall == 1) {
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_bg)
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_hl_bg)
            } else {
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_fall_high_leverage_bg)
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_lp_bg)
            }
            countPrice()
            closeKeyboard()

        }
        viewBinding.llSoLowPriceContent.setOnClickListener {
            if (viewModel.hlOrLp != 2) {
                viewModel.hlOrLpLiveData.value = 2
                viewModel.hlOrLp = 2
            }

            getOperatingCache()?.gbdOrDjg = 2
            viewModel.gbdKMSL = -1
            viewModel.queryKMMSL()
            //设置底色
            if (viewModel.upOrFall == 1) {
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_up_high_leverage_bg)
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_hl_bg)
            } else {
                viewBinding.llSoLowPriceContent.setBackgroundResource(R.mipmap.so_fall_high_leverage_bg)
                viewBinding.llSoHighLeverageContent.setBackgroundResource(R.mipmap.so_up_high_leverage_lp_bg)
            }
            countPrice()
            closeKeyboard()
        }
        //持仓
        viewBinding.llSoHoldPosition.setOnClickListener {
            viewBinding.viewSoHoldPositionLine.visibility = View.VISIBLE
            viewBinding.viewSoRevocableLine.visibility = View.INVISIBLE
            viewBinding.tvSoHoldPosition.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoHoldPositionJia.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoRevocable.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoRevocableNumber.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.llSoHoldPositionContent.visibility = View.VISIBLE
            viewBinding.llSoWithdrawalsContent.visibility = View.GONE
            // A null or non-1 varietyType takes the else branch and shows the quick close-long and
            // close-short buttons. Type 1 only recolours the long label.
            if(viewModel.varietyType.value?.toInt() == 1){
                viewBinding.tvSoHoldPositionDuo.setTextColor(getColor(R.color.text_FFE4A5))
            }else{
                viewBinding.llShareOptionCloseDuo.visibility = View.VISIBLE
                viewBinding.llShareOptionCloseKong.visibility = View.VISIBLE
            }
            viewBinding.llShareOptionCloseAll.visibility = View.VISIBLE
            viewBinding.llShareOptionRevokeAll.visibility = View.GONE
            if(viewModel.isLogin()){
                viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                if(viewModel.varietyType.value?.toInt() == 1){
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的权利仓"
                }else{
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示${getSelectOptionVariety()?.objectName}期权的权利仓"
                }
                viewBinding.tvSoHoldPositionHint2.text = "点此查看全部持仓"
                viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
            }
            // The no-data placeholder shows when the list is null or empty and hides only for a
            // non-empty list.
            if(viewModel.takePositionListLiveData.value != null){
                if (viewModel.takePositionListLiveData.value!!.size>0){
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }else{
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                }
            }else{
                viewBinding.llSoHpNoData.visibility = View.VISIBLE
            }

            closeKeyboard()
        }
        //可撤
        viewBinding.llSoRevocable.setOnClickListener {
            viewBinding.viewSoHoldPositionLine.visibility = View.INVISIBLE
            viewBinding.viewSoRevocableLine.visibility = View.VISIBLE
            viewBinding.tvSoHoldPosition.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoHoldPositionJia.setTextColor(getColor(R.color.text_7F6E5F))
            viewBinding.tvSoRevocable.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.tvSoRevocableNumber.setTextColor(getColor(R.color.text_FFE4A5))
            viewBinding.llSoHoldPositionContent.visibility = View.GONE
            if(viewModel.isLogin()){
                viewBinding.llSoHoldPositionHint.visibility = View.VISIBLE
                if(viewModel.varietyType.value?.toInt() == 1){
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示期权的可撤"
                }else{
                    viewBinding.tvSoHoldPositionHint1.text = "仅显示${getSelectOptionVariety()?.objectName}期权的可撤"
                }

                viewBinding.tvSoHoldPositionHint2.text = "点此查看全部可撤"
                viewBinding.tvSoHpNoData.text = "暂无数据，快去下单吧"
            }
            if(viewModel.varietyType.value?.toInt() == 1){
                viewBinding.tvSoHoldPositionDuo.setTextColor(getColor(R.color.text_7F6E5F))
            }
            viewBinding.llSoWithdrawalsContent.visibility = View.VISIBLE
            viewBinding.llShareOptionCloseDuo.visibility = View.GONE
            viewBinding.llShareOptionCloseKong.visibility = View.GONE
            viewBinding.llShareOptionCloseAll.visibility = View.GONE
            viewBinding.llShareOptionRevokeAll.visibility = View.VISIBLE
            if(viewModel.withdrawalsDataLiveData.value != null){
                if (viewModel.withdrawalsDataLiveData.value!!.size>0){
                    viewBinding.llSoHpNoData.visibility = View.GONE
                }else{
                    viewBinding.llSoHpNoData.visibility = View.VISIBLE
                }
            }else{
                viewBinding.llSoHpNoData.visibility = View.VISIBLE
            }

            closeKeyboard()


        }
        /**
         * 下单手数的加号和减号
         */
        viewBinding.ivSoNumberAdd.setOnClickListener {
            // The plus button stops at maxKmslLiveData. With a maximum of 5 and a count of 5, it
            // shows the limit toast and leaves the count unchanged.
            if (viewModel.gbdKMSL < viewModel.maxKmslLiveData.value!!) {
                viewModel.gbdKMSL = viewModel.gbdKMSL + 1
                // The field is rewritten from gbdKMSL, and the price is recalculated so it matches
                // the shown count.
                viewBinding.etSoDealNumber.setText("${viewModel.gbdKMSL}")
                countPrice()
            } else {
                TYToastTools.TOAST.showToast("已达到最大数下单手量")
            }
        }
        viewBinding.ivSoNumberMinus.setOnClickListener {
            // The minus button never goes below 1. From the -1 written on a mode switch, one tap
            // gives 1, and from 3 it gives 2. The plus button from -1 gives 0.
            viewModel.gbdKMSL = if (viewModel.gbdKMSL > 1) {
                viewModel.gbdKMSL - 1
            } else {
                1
            }
            viewBinding.etSoDealNumber.setText("${viewModel.gbdKMSL}")
            countPrice()
        }
        viewBinding.etSoDealNumber.setOnClickListener { }


        viewBinding.ivShareOptionBack.setOnClickListener {
            this.onBackPressed()
        }
        /**
         * 设置的点击事件，进入设置界面
         */
        viewBinding.ivShareOptionSet.setOnClickListener {
            startActivity(Intent(this, ShareOptionSetActivity::class.java))
        }

        /**
         * 我要买的点击事件
         */
        viewBinding.llShareOptionBuy.setOnClickListener {
            dealOrder()
        }
        //登录
        viewBinding.llSoLogin.setOnClickListener {
            // Only opens login when not logged in. For a logged-in user the tap does nothing.
            if(!isLogin()){
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        //快速平多仓
        viewBinding.llShareOptionCloseDuo.setOnClickListener {
            doQuicklyClose(1)
        }
        //快速平空仓
        viewBinding.llShareOptionCloseKong.setOnClickListener {
            doQuicklyClose(2)

        }
        //快速全平
        viewBinding.llShareOptionCloseAll.setOnClickListener {
            doQuicklyCloseAll()
        }

        viewBinding.kllShareOption.setOnClickListener {
            jumpWDGZ()
        }
        viewBinding.llShareOptionKline.setOnClickListener {
            jumpKline()
        }
        viewBinding.ivShareOption.setOnClickListener {
            jumpWDGZ()
        }
        //保证金，购买期权费用弹窗
        viewBinding.llShareOptionBd.setOnClickListener {
            jumpBD()
        }
        viewBinding.ivSoQuestion.setOnClickListener {
            jumpBD()
        }
        TextUtil.addUnderline(viewBinding.tvSoQuestion)
        //打开
        viewBinding.llSoOpeningStatus.setOnClickListener {
            jumpHours()
        }
        //查看全部持仓或全部可撤
        TextUtil.addUnderline(viewBinding.tvSoHoldPositionHint2)
        viewBinding.llSoHoldPositionHint.setOnClickListener {
            if(viewModel.isLogin()){
                // The open tab is read from the holdings panel's visibility, which the two tab
                // handlers toggle. where 0 opens holdings and 1 opens revocable orders, with no
                // variety name and type 1.
                if(viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE){
                    startActivity(Intent(this, PositionsActivity::class.java).apply {
                        putExtra("where",0)
                        putExtra("varietyName",null as String?)
                        putExtra("type",1)
                    })
                }else{
                    startActivity(Intent(this, PositionsActivity::class.java).apply {
                        putExtra("where",1)
                        putExtra("varietyName",null as String?)
                        putExtra("type",1)
                    })
                }
            }
        }
        // Same navigation as the hint row, so tapping the empty placeholder also opens the full
        // list for the open tab.
        viewBinding.llSoHpNoData.setOnClickListener {
            if(viewModel.isLogin()){
                if(viewBinding.llSoHoldPositionContent.visibility == View.VISIBLE){
                    startActivity(Intent(this, PositionsActivity::class.java).apply {
                        putExtra("where",0)
                        putExtra("varietyName",null as String?)
                        putExtra("type",1)
                    })
                }else{
                    startActivity(Intent(this, PositionsActivity::class.java).apply {
                        putExtra("where",1)
                        putExtra("varietyName",null as String?)
                        putExtra("type",1)
                    })
                }
            }
        }

        //高杠杆
        TextUtil.addUnderline(viewBinding.tvSoHlDate)
        TextUtil.addUnderline(viewBinding.tvSoHlDateHint)
        TextUtil.addUnderline(viewBinding.tvSoHlResidueDate)
        viewBinding.llSoHlDateContent.setOnClickListener {
            // Nothing happens until a variety object is selected. The first argument is 0 for the
            // high-leverage panel and 1 for the low-price panel.
            if(viewModel.selectVarietyObj !=null){
                dealExercise(0,1)
            }
        }
        //低价格
        TextUtil.addUnderline(viewBinding.tvSoLpDate)
        TextUtil.addUnderline(viewBinding.tvSoLpDateHint)
        TextUtil.addUnderline(viewBinding.tvSoLpResidueDate)
        viewBinding.llSoLpDateContent.setOnClickListener {
            if(viewModel.selectVarietyObj !=null){
                dealExercise(1,1)
            }
        }

        //高杠杆一键行权
        viewBinding.flShareOptionHlError.setOnClickListener {
            // One-tap exercise is not offered. These taps only show a notice.
            ToastUtil.showPagePicToast(this,"9999","暂不支持高杠杆一键行权","")
        }

        //低价格一键行权
        viewBinding.flShareOptionLpError.setOnClickListener {
            ToastUtil.showPagePicToast(this,"9999","暂不支持低价格一键行权","")
        }

        //全部按钮，点击弹起期权品种选择界面
        viewBinding.ivShareOptionAll.setOnClickListener {
            doChangeVariety()
        }
        //刷新按钮，点击刷新数据
        viewBinding.llShareOptionRefresh.setOnClickListener {
            // A refresh reloads the variety list, account, option data and expired options in this
            // order.
            openOptionAll()
            doGetAccount()
            upShareOptionData()
            doLoadExpiredOptionList()
        }
        TextUtil.addUnderline(viewBinding.tvSoRiskWarningHint)
        //风险警示函
        viewBinding.llSoRiskWarningHint.setOnClickListener {
            FXJSDialog(this).show()
        }

        //期权品种切换
        viewBinding.llSoVariety.setOnClickListener {
            jumpSoVarietySelect()
        }
        //可撤界面的全撤切换
        viewBinding.llSoWithdrawalsVariety.setOnClickListener {
            jumpSoVarietySelect()
        }

    }
    /**
     * Creates an entry for currentOrderNumber on first access and returns it, so the result is
     * never null and the `?.` calls on it always run. Each order number keeps its own direction
     * and mode, and switching currentOrderNumber to an unseen key starts from a fresh
     * OperatingCache.
     */
    fun getOperatingCache():OperatingCache?{
        return if(operatingCache[currentOrderNumber] == null){
            operatingCache[currentOrderNumber] = OperatingCache()
            operatingCache[currentOrderNumber]
        }else{
            operatingCache[currentOrderNumber]
        }
    }
    //获取当前准备操作的品种
    fun getSelectOptionVariety():OptionVariety?{
        // Always re-read from the view model for the current order number. The cached field is
        // overwritten on each call and may become null.
        selectOptionVariety = viewModel.getSelectOptionVariety(currentOrderNumber)
        return selectOptionVariety
    }
    /**
     * 上涨和下跌的按钮变化设置
     */
    private fun upAndFallBtnChange() {
        // The first direction choice switches planSwitch from 0 to 1. Later taps leave it
        // unchanged.
        if (viewModel?.planSwitch == 0) {
            viewModel?.planSwitch = 1
        }


        //重新查询可开张手
        viewModel?.queryKMMSL()

        //设置底色
        getOperatingCache()?.also { cache->
            //设置底色
            if (cache.flowedOrFall == 1) {
                viewBinding.llShareOptionUp.isSelected = true
                viewBinding.tvShareOptionUp.isSelected = true
                viewBinding.viewShareOptionUpLine.isSelected = true
                viewBinding.ivShareOptionUp.isSelected = true

                viewBinding.tvShareOptionUp.setTextColor(getColor(R.color.text_FFFFFF))

                viewBinding.llShareOptionFall.isSelected = false
                viewBinding.tvShareOptionFall.isSelected = false
                viewBinding.viewShareOptionUpLine.isSelected = false
                viewBinding.ivShareOptionFall.isSelected = false

                viewBinding.tvShareOptionFall.setTextColor(getColor(R.color.text_BFB6A5))
            } else {
                viewBinding.ivShareOptionFall.isSelected = true
                viewBinding.viewShareOptionUpLine.isSelected = true
                viewBinding.llShareOptionFall.isSelected = true
                viewBinding.tvShareOptionFall.isSelected = true

                viewBinding.tvShareOptionFall.setTextColor(getColor(R.color.text_FFFFFF))

                viewBinding.llShareOptionUp.isSelected = false
                viewBinding.tvShareOptionUp.isSelected = false
                viewBinding.viewShareOptionUpLine.isSelected = false
                viewBinding.ivShareOptionUp.isSelected = false

                viewBinding.tvShareOptionUp.setTextColor(getColor(R.color.text_BFB6A5))
            }
        }

        //计算价格
        countPrice()
    }
}
