/*
 * Settings screen for the default order quantity type and the value kept for each type, all stored
 * through MMKVUtil. Each row's EditText is filled from storage and saves valid edits as they are
 * typed. Tapping a row stores its type under DEFAULT_ORDER_NUMBER, and refreshView then redraws
 * the highlight and tick marks.
 */
package com.elrovex.zgyj.shareoption.ui.set

import com.elrovex.zgyj.shareoption.constant.SoConstant
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.elrovex.base_lib.base.BaseActivity
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionSetNumberBinding
import com.elrovex.zgyj.shareoption.databinding.SoTitleBinding

/**
 * 默认下单数量：1 固定手数(手)，2 按资金比例(仓)，3 按资金(元)。点行即选中并保存，输入的数值即时保存。
 */
class ShareOptionSetNumberActivity : BaseActivity<ActivityShareOptionSetNumberBinding>() {
    private lateinit var titleBinding: SoTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_option_set_number)
        titleBinding = SoTitleBinding.bind(view)
        initViews()
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.pb_color_black)
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        titleBinding.tvTitle.text = "默认下单数量"
        viewBinding.tvSoSetNumberSsHint.text = "手"
        viewBinding.tvSoSetNumberBlHint.text = "仓"
        viewBinding.tvSoSetNumberZjHint.text = "元"
        // These defaults apply when nothing is stored yet: 1 lot, 5 for the ratio and 3000 for the
        // amount.
        bindValue(viewBinding.etSoSetNumberSs, "DEFAULT_ORDER_NUMBER_ASS_VALUE", 1)
        bindValue(viewBinding.etSoSetNumberBl, "DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 5)
        bindValue(viewBinding.etSoSetNumberZj, "DEFAULT_ORDER_NUMBER_AZJ_VALUE", 3000)

        // Defaults to 1 when nothing is stored. The three click handlers below capture this
        // variable, so each tap updates it before saving and redrawing.
        var numberType = MMKVUtil["DEFAULT_ORDER_NUMBER", 1]
        refreshView(numberType)
        viewBinding.llSoSetNumberSs.setOnClickListener {
            numberType = SoConstant.DEFAULT_ORDER_NUMBER_ASS
            MMKVUtil.save("DEFAULT_ORDER_NUMBER", numberType)
            refreshView(numberType)
        }
        viewBinding.llSoSetNumberBl.setOnClickListener {
            numberType = SoConstant.DEFAULT_ORDER_NUMBER_AZJBL
            MMKVUtil.save("DEFAULT_ORDER_NUMBER", numberType)
            refreshView(numberType)
        }
        viewBinding.llSoSetNumberZj.setOnClickListener {
            numberType = SoConstant.DEFAULT_ORDER_NUMBER_AZJ
            MMKVUtil.save("DEFAULT_ORDER_NUMBER", numberType)
            refreshView(numberType)
        }
    }

    //显示已保存的数值，输入大于 0 的整数时保存
    private fun bindValue(editText: EditText, key: String, defaultValue: Int) {
        // The stored text is set before the watcher is added, so filling the field does not
        // trigger a save.
        editText.setText(MMKVUtil[key, defaultValue].toString())
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty, non-numeric, zero, negative and out-of-Int-range input all give a value
                // of 0 or less, so nothing is saved and the last stored value stays. Typing "12"
                // saves 12.
                val value = s.toString().toIntOrNull() ?: 0
                if (value > 0) MMKVUtil.save(key, value)
            }
        })
    }

    //选中行高亮并勾选，其余行不勾选；按资金比例行始终显示 "1/"
    private fun refreshView(numberType: Int) {
        // Rows are matched to types 1, 2 and 3 by position, so a stored type outside that range
        // leaves every row unselected.
        listOf(
            viewBinding.llSoSetNumberSs to viewBinding.ivSoSetNumberSs,
            viewBinding.llSoSetNumberBl to viewBinding.ivSoSetNumberBl,
            viewBinding.llSoSetNumberZj to viewBinding.ivSoSetNumberZj
        ).forEachIndexed { index, (row, tick) ->
            row.setBackgroundColor(getColor(if (index + 1 == numberType) R.color.a1F2021 else R.color.pb_color_black))
            tick.setImageResource(if (index + 1 == numberType) R.mipmap.so_cb_checked_true else R.mipmap.so_cb_checked_false)
        }
    }
}
