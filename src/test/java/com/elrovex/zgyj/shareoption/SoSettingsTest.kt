/*
 * Drives the option zone's settings screens with Robolectric and checks what they store in MMKV
 * and how ShareOptionActivity applies it. The option screen's reading methods are private, so they
 * are called by reflection. open builds an activity and runs it through setup. next takes the
 * intent the previous screen started, checks its target class and builds that activity from it, so
 * navigation follows the app's own path. setUp logs out any current user, which starts the
 * login-dependent menu logged out.
 */
package com.elrovex.zgyj.shareoption

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.zgyj.run.Phone
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionMenuActivity
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionSetActivity
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionSetNumberActivity
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionSetPriceActivity
import com.elrovex.zgyj.shareoption.ui.shareoption.ShareOptionActivity
import com.elrovex.zgyj.shareoption.entity.TradeMoney
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbmobile.trade.PbTradePageActivity
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity
import com.galrero.uimanager.data.PbJYDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The option zone's settings screens, and the option screen reading what they store. */
@RunWith(RobolectricTestRunner::class)
class SoSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Phone.runningTask(app)
        // An earlier test in the same process may leave a user logged in; logging out its cid
        // resets that.
        PbJYDataManager.getInstance().currentUser?.let { PbJYDataManager.getInstance().logoutAccount(it.cid) }
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()

    /** The activity the screen started last: its intent checked, then built from it. */
    private fun <T : Activity> next(cls: Class<T>): T {
        // Reading nextStartedActivity removes it from the queue, so each call consumes exactly one
        // started intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        return open(cls, started).get()
    }

    /**
     * A checkbox counts as checked when its drawable was created from the checked mipmap resource.
     */
    private fun checked(iv: ImageView) = shadowOf(iv.drawable).createdFromResId == R.mipmap.so_cb_checked_true

    /** The option screen's own reading code (private there). */
    private fun soRead(soa: ShareOptionActivity, name: String, vararg args: Any): Any? =
        ShareOptionActivity::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(soa, *args)

    /**
     * A lot costs ask 0.05 × multiplier 10000 = 500. The down limit 0.01 is formatted with 4
     * decimals.
     */
    private fun quote() = PbStockRecord().apply {
        Multiplier = 10000; PriceDecimal = 4
        HQRecord.nSellPrice = 0.05; HQRecord.nBuyPrice = 0.049; HQRecord.nDownLimit = 0.01
    }

    @Test
    fun defaultQuantityIsStoredAndUsedByTheOptionScreen() {
        val set = open(ShareOptionSetActivity::class.java)
        // The default-quantity row opens the number screen, and next picks it up.
        set.get().viewBinding.llSoSetDefaultNumber.performClick()
        val number = next(ShareOptionSetNumberActivity::class.java)
        val b = number.viewBinding
        // The Ss option is checked until another option is chosen.
        assertTrue(checked(b.ivSoSetNumberSs))
        b.llSoSetNumberZj.performClick()
        // By-amount mode with 6000 to spend.
        b.etSoSetNumberZj.setText("6000")
        assertTrue(checked(b.ivSoSetNumberZj) && !checked(b.ivSoSetNumberSs))
        // Choosing the Zj option stores mode 3 under DEFAULT_ORDER_NUMBER (the default when
        // nothing is stored is 1).
        assertEquals(3, MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER", 1))
        // Pausing and resuming makes the settings screen read the stored values again and show
        // 6000 with its 元 hint.
        set.pause().resume()
        assertEquals("6000元", "${set.get().viewBinding.tvSoSetDefaultNumber.text}${set.get().viewBinding.tvSoSetDefaultNumberHint.text}")

        val soa = open(ShareOptionActivity::class.java).get()
        soa.viewModel.gbdStockRecord = quote()
        // defalutBuyNumber reads the stored mode and writes the lot count into etSoDealNumber,
        // using the quote in gbdStockRecord.
        soRead(soa, "defalutBuyNumber")
        assertEquals("12", soa.viewBinding.etSoDealNumber.text.toString()) // 6000 / (0.05 × 10000)
        // 仓: a fifth of the available money
        b.llSoSetNumberBl.performClick()
        // Ratio mode is set on the number screen, which is still alive, while the option screen
        // stays open.
        b.etSoSetNumberBl.setText("4")
        // Ratio mode works from the available money, so it is supplied before the option screen
        // reads again.
        soa.viewModel.tradeMoneyLiveData.value = TradeMoney(0, 8000, "")
        soRead(soa, "defalutBuyNumber")
        assertEquals("4", soa.viewBinding.etSoDealNumber.text.toString())
        // The ratio hint shows only while ratio mode is chosen.
        assertEquals(View.VISIBLE, b.tvSoSetNumberBlHint1.visibility)
    }

    @Test
    fun defaultClosePriceIsStoredAndUsedByTheOptionScreen() {
        val menu = open(ShareOptionMenuActivity::class.java)
        // Until something is chosen, the menu shows 对手价 as the close price.
        assertEquals("对手价", menu.get().viewBinding.tvSoSetExitPrice.text.toString())
        menu.get().viewBinding.llSoSetExitPrice.performClick()
        val price = next(ShareOptionSetPriceActivity::class.java)
        price.viewBinding.llSoSetPriceTbj.performClick()
        // Only the chosen option shows its tick.
        assertEquals(View.VISIBLE, price.viewBinding.ivSoSetPriceTbj.visibility)
        assertEquals(View.GONE, price.viewBinding.ivSoSetPriceDsj.visibility)
        menu.pause().resume()
        // Resuming the menu re-reads the stored choice.
        assertEquals("停板价", menu.get().viewBinding.tvSoSetExitPrice.text.toString())
        val soa = open(ShareOptionActivity::class.java).get()
        // With 停板价 stored, getPcPrice returns the quote's down limit 0.01, formatted to
        // PriceDecimal 4 as "0.0100".
        assertEquals("0.0100", soRead(soa, "getPcPrice", quote()))
    }

    @Test
    fun confirmSwitchesShowWhatTheOptionScreenApplies() {
        val b = open(ShareOptionSetActivity::class.java).get().viewBinding
        // the option screen asks before revoking unless ORDER_CD_CONFIRM was stored false
        assertTrue(checked(b.ivSoSetCdConfirm) && checked(b.ivSoSetNeedConfirm))
        // Clicking the row and clicking the icon each toggle their switch.
        b.llSoSetCdConfirm.performClick()
        b.ivSoSetNeedConfirm.performClick()
        assertTrue(!checked(b.ivSoSetCdConfirm) && !checked(b.ivSoSetNeedConfirm))
        // Both switches are now stored as false, so get's default of true does not apply.
        assertEquals(false, MMKVUtil["ORDER_CD_CONFIRM", true])
        assertEquals(false, MMKVUtil["ORDER_NEED_CONFIRM", true])
        assertEquals(5, MMKVUtil.get<Int>("DEFAULT_ORDER_NUMBER_AZJBL_VALUE", 0))
    }

    @Test
    fun menuOpensTradePagesOnlyWhenLoggedIn() {
        val out = open(ShareOptionMenuActivity::class.java).get()
        // While logged out, the money row only shows a toast and starts nothing.
        out.viewBinding.llSoMenuMoney.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        out.viewBinding.llSoMenuLogin.performClick()
        // The login screen is started for a result, which the menu waits for.
        val login = shadowOf(out).nextStartedActivityForResult
        assertEquals(PbTradeLoginActivity::class.java.name, login.intent.component!!.className)
        PbJYDataManager.getInstance().login("""{"cid":3,"account":"880001","money":50000}""")
        // A RESULT_OK from the login screen finishes the menu.
        shadowOf(out).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertTrue(out.isFinishing)

        val menu = open(ShareOptionMenuActivity::class.java).get()
        // A menu opened while logged in hides its login row.
        assertEquals(View.GONE, menu.viewBinding.llSoMenuLogin.visibility)
        // Each trade row starts PbTradePageActivity with its own pageId extra.
        for ((row, page) in listOf(menu.viewBinding.llSoMenuMoney to 802010, menu.viewBinding.llSoMenuExercise to 802310)) {
            row.performClick()
            assertEquals(page, next(PbTradePageActivity::class.java).intent.getIntExtra("pageId", 0))
        }
        menu.viewBinding.llSoMenuLoginout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm button of the logout dialog is found by its text.
        find(dialog.window!!.decorView) { it is Button && it.text == "确定" }!!.performClick()
        // Runs the work the logout posts to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PbJYDataManager.getInstance().currentUser)
        // After logout the trade connection accounts are empty ("[]").
        assertEquals("[]", com.galrero.pbmobile.sdk.PbMobileSDK.getDataManager().tradeConnectionAccountInfo)
        // After logout the menu starts the login screen and finishes itself.
        next(PbTradeLoginActivity::class.java)
        assertTrue(menu.isFinishing)
    }

    /**
     * Searches depth-first and returns the first view in child order that matches.
     */
    private fun find(v: View, ok: (View) -> Boolean): View? {
        if (ok(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }
        return null
    }
}
