/*
 * Lets the user pick one of three default exit price types, DSJ, TBJ or DSJCY, and stores the
 * choice under DEFAULT_ORDER_PRICE. initViews reads the stored type (1 when unset) and draws it
 * with refreshView. It then wires each row to save its constant and redraw at once, so the stored
 * value and the highlight change together. The settings screen that opens this one reads the key
 * again when it resumes.
 */
package com.elrovex.zgyj.shareoption.ui.set

import com.elrovex.zgyj.shareoption.constant.SoConstant
import android.os.Bundle
import android.view.View
import com.elrovex.base_lib.base.BaseActivity
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionSetPriceBinding
import com.elrovex.zgyj.shareoption.databinding.SoTitleBinding

class ShareOptionSetPriceActivity : BaseActivity<ActivityShareOptionSetPriceBinding>() {
    private lateinit var titleBinding: SoTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option_set_price)
        titleBinding = SoTitleBinding.bind(view)
        initViews()
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)

        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        titleBinding.tvTitle.text = "默认平仓价格"


        // A var captured by all three listeners; each click overwrites it before saving, so the
        // saved value is the one just chosen.
        var exitPriceType = MMKVUtil["DEFAULT_ORDER_PRICE", 1]
        refreshView(exitPriceType)

        // Saving comes before the redraw, so leaving the screen right after a tap keeps the new
        // choice.
        viewBinding.llSoSetPriceDsj.setOnClickListener {
            exitPriceType = SoConstant.DEFAULT_ORDER_PRICE_DSJ
            MMKVUtil.save("DEFAULT_ORDER_PRICE", exitPriceType)
            refreshView(exitPriceType)
        }
        viewBinding.llSoSetPriceTbj.setOnClickListener {
            exitPriceType = SoConstant.DEFAULT_ORDER_PRICE_TBJ
            MMKVUtil.save("DEFAULT_ORDER_PRICE", exitPriceType)
            refreshView(exitPriceType)
        }
        viewBinding.llSoSetPriceDsjcy.setOnClickListener {
            exitPriceType = SoConstant.DEFAULT_ORDER_PRICE_DSJCY
            MMKVUtil.save("DEFAULT_ORDER_PRICE", exitPriceType)
            refreshView(exitPriceType)
        }
    }


    /**
     * Marks one row as selected: it gets the a1F2021 background and a visible check icon, and the
     * other two get pb_color_black and hidden icons. Each branch sets all six views, so the
     * previous selection never needs clearing. A type that matches no constant leaves the layout's
     * own colours and icons untouched, so no row appears selected.
     */
    private fun refreshView(exitPriceType: Int) {
        when (exitPriceType) {
            SoConstant.DEFAULT_ORDER_PRICE_DSJ -> {
                viewBinding.llSoSetPriceDsj.setBackgroundColor(getColor(R.color.a1F2021))
                viewBinding.llSoSetPriceTbj.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.llSoSetPriceDsjcy.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.ivSoSetPriceDsj.visibility = View.VISIBLE
                viewBinding.ivSoSetPriceTbj.visibility = View.GONE
                viewBinding.ivSoSetPriceDsjcy.visibility = View.GONE
            }
            SoConstant.DEFAULT_ORDER_PRICE_TBJ -> {
                viewBinding.llSoSetPriceDsj.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.llSoSetPriceTbj.setBackgroundColor(getColor(R.color.a1F2021))
                viewBinding.llSoSetPriceDsjcy.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.ivSoSetPriceDsj.visibility = View.GONE
                viewBinding.ivSoSetPriceTbj.visibility = View.VISIBLE
                viewBinding.ivSoSetPriceDsjcy.visibility = View.GONE
            }
            SoConstant.DEFAULT_ORDER_PRICE_DSJCY -> {
                viewBinding.llSoSetPriceDsj.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.llSoSetPriceTbj.setBackgroundColor(getColor(R.color.pb_color_black))
                viewBinding.llSoSetPriceDsjcy.setBackgroundColor(getColor(R.color.a1F2021))
                viewBinding.ivSoSetPriceDsj.visibility = View.GONE
                viewBinding.ivSoSetPriceTbj.visibility = View.GONE
                viewBinding.ivSoSetPriceDsjcy.visibility = View.VISIBLE
            }
        }
    }

}
