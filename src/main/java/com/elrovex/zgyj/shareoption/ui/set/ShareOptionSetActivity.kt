/*
 * Shows the share-option settings screen. It has two on/off order-confirmation switches, stored
 * under ORDER_NEED_CONFIRM and ORDER_CD_CONFIRM, and two rows that open the default exit price and
 * default number screens. initViews reads the switches once, and each toggle writes its switch
 * back to MMKV. onResume re-reads the price and number summaries from MMKV so they show what the
 * child screens saved. initViews also seeds the three number values on first use, before onResume
 * first reads them.
 */
package com.elrovex.zgyj.shareoption.ui.set

import android.os.Bundle
import android.view.View
import com.elrovex.base_lib.base.BaseActivity
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.constant.SoConstant
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionSetBinding
import com.elrovex.zgyj.shareoption.databinding.SoTitleBinding

class ShareOptionSetActivity : BaseActivity<ActivityShareOptionSetBinding>() {

    /**
     * Mirrors the stored ORDER_CD_CONFIRM flag; every toggle flips it and saves it straight away,
     * so memory and storage stay equal.
     */
    private var isCdConfirm = false
    private lateinit var titleBinding: SoTitleBinding
    /**
     * Mirrors ORDER_NEED_CONFIRM; initViews replaces the true initializer with the stored value
     * before any click can read it.
     */
    private var isConfirm = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option_set)
        titleBinding = SoTitleBinding.bind(view)
        // initViews uses titleBinding, which is lateinit, so it has to run after the bind above or
        // the first access would throw.
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on each return from a child screen. The stored mode (1
        // when unset) picks which value key, fallback and unit label are shown; for example, the
        // AZJ mode with nothing saved shows 3000. A mode that matches none of the three branches
        // leaves the labels as they were.
        when (MMKVUtil["DEFAULT_ORDER_NUMBER", 1]) {
            SoConstant.DEFAULT_ORDER_NUMBER_ASS -> {
                viewBinding.tvSoSetDefaultNumber.text = "${MMKVUtil["DEFAULT_ORDER_NUMBER_ASS_VALUE", 1]}"
                viewBinding.tvSoSetDefaultNumberHint.text = "手"
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.GONE
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJBL -> {
                viewBinding.tvSoSetDefaultNumber.text = "${MMKVUtil["DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5]}"
                viewBinding.tvSoSetDefaultNumberHint.text = "仓"
                // The second hint label is shown only in AZJBL mode; the other two branches hide
                // it again, since a mode change can happen between resumes.
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.VISIBLE
            }
            SoConstant.DEFAULT_ORDER_NUMBER_AZJ -> {
                viewBinding.tvSoSetDefaultNumber.text = "${MMKVUtil["DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000]}"
                viewBinding.tvSoSetDefaultNumberHint.text = "元"
                viewBinding.tvSoSetDefaultNumberHint1.visibility = View.GONE
            }
        }
        val defaultPrice = MMKVUtil["DEFAULT_ORDER_PRICE", 1]
        // The stored price type (1 when unset) is looked up in defaultPriceMap; a type missing
        // from the map gives null.
        viewBinding.tvSoSetExitPrice.text = SoConstant.defaultPriceMap[defaultPrice]
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        titleBinding.tvTitle.text = "设置"

        // Unset means confirmation is on; the icon below is drawn to match before any listener is
        // attached.
        isConfirm = MMKVUtil.get<Boolean>("ORDER_NEED_CONFIRM", true)
        //下单是否需要二次确认
        if (isConfirm) {
            viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
        } else {
            viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
        }
        // The same toggle is attached to the row and to its icon. The icon has its own listener,
        // so it handles taps on itself and each tap flips the flag once.
        viewBinding.llSoSetNeedConfirm.setOnClickListener {
            isConfirm = !isConfirm
            if (isConfirm) {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_NEED_CONFIRM", isConfirm)
        }
        viewBinding.ivSoSetNeedConfirm.setOnClickListener {
            isConfirm = !isConfirm
            if (isConfirm) {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetNeedConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_NEED_CONFIRM", isConfirm)
        }

        //下单是否需要撤单确认
        isCdConfirm = MMKVUtil.get<Boolean>("ORDER_CD_CONFIRM", true)
        if (isCdConfirm) {
            viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
        } else {
            viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
        }
        // Same row-and-icon pair as above, for ORDER_CD_CONFIRM; change both listeners together.
        viewBinding.llSoSetCdConfirm.setOnClickListener {
            isCdConfirm = !isCdConfirm
            if (isCdConfirm) {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_CD_CONFIRM", isCdConfirm)
        }
        viewBinding.ivSoSetCdConfirm.setOnClickListener {
            isCdConfirm = !isCdConfirm
            if (isCdConfirm) {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_true)
            } else {
                viewBinding.ivSoSetCdConfirm.setImageResource(R.mipmap.so_cb_checked_false)
            }
            MMKVUtil.save("ORDER_CD_CONFIRM", isCdConfirm)
        }
        //默认平仓价格
        viewBinding.llSoSetExitPrice.setOnClickListener {
            // The price screen saves DEFAULT_ORDER_PRICE, and onResume re-reads it when this
            // screen comes back to the front.
            toActivity(ShareOptionSetPriceActivity::class.java)
        }
        //默认平仓数量
        viewBinding.llSoSetDefaultNumber.setOnClickListener {
            toActivity(ShareOptionSetNumberActivity::class.java)
        }
        // A stored ASS value of 0 is treated as first use, including the unset case, which returns
        // the 0 default given here. All three number values are then seeded with the same
        // fallbacks onResume uses. Because initViews runs inside onCreate, the seeding happens
        // before the first onResume read.
        if (MMKVUtil["DEFAULT_ORDER_NUMBER_ASS_VALUE",0]==0){

            MMKVUtil.save("DEFAULT_ORDER_NUMBER_ASS_VALUE",1)
            MMKVUtil.save("DEFAULT_ORDER_NUMBER_AZJBL_VALUE",5)
            MMKVUtil.save("DEFAULT_ORDER_NUMBER_AZJ_VALUE",3000)
        }
    }

}
