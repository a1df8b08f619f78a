/*
 * This help screen sends users on to the share-option page. It checks the MMKV flag
 * "IS_SHOW_HELP_HINT" and, when the flag is false, routes straight to that page and finishes.
 * Otherwise it shows the help layout, where both buttons end on the same page. The start button
 * first opens an H5 guide page.
 */
package com.elrovex.zgyj.shareoption.ui.help

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.elrovex.base_lib.constant.ShareOptionUrl
import com.elrovex.base_lib.base.BaseActivity
import com.elrovex.base_lib.util.ARouterUtil
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.SDKPageUtil
import com.elrovex.base_lib.util.statusbar.StatusBarUtil
import com.elrovex.zgyj.shareoption.R
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionHelpBinding

@Route(path = ShareOptionUrl.SHARE_OPTION_HELP_ACTIVITY_URL)
class ShareOptionHelpActivity : BaseActivity<ActivityShareOptionHelpBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default is true, so the help screen is shown whenever the key has never been stored.
        if (!MMKVUtil.get<Boolean>("IS_SHOW_HELP_HINT", true)) {
            ARouterUtil.toActivity("/SHARE_OPTION/SHARE_OPTION_ACTIVITY_URL")
            finish()
        }
        setContentView(R.layout.activity_share_option_help)
        StatusBarUtil.setTranslucentStatus(this)
        initViews()
    }

    override fun initViews() {
        // The guide page is opened before this screen finishes, and the share-option page is then
        // routed to as well.
        viewBinding.llHelpStart.setOnClickListener {
            SDKPageUtil.toH5Page(
                this,
                "pobo:pageId=900005&uncheck=0&url=https://guide.example/jjqqguide"
            )
            finish()
            ARouterUtil.toActivity("/SHARE_OPTION/SHARE_OPTION_ACTIVITY_URL")
        }

        viewBinding.llHelpSkip.setOnClickListener {
            ARouterUtil.toActivity("/SHARE_OPTION/SHARE_OPTION_ACTIVITY_URL")
            finish()
        }
        viewBinding.tvHelpSkip.setTextViewStyles()
    }

    /**
     * This paints the text with a horizontal orange-to-red gradient. The gradient's width is
     * estimated as text size times character count, so 14px text with 4 characters spans 0 to
     * 56px. CLAMP fills any text past that width with the end colour.
     */
    private fun TextView.setTextViewStyles() {
        val beginColor: Int = Color.parseColor("#FFAE42")
        val endColor: Int = Color.parseColor("#FF3131")
        val gradient = LinearGradient(

            0f, 0f, paint.textSize * text.length,
            0f, beginColor, endColor, Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        // The view is redrawn so the new shader takes effect.
        invalidate()
    }

}
