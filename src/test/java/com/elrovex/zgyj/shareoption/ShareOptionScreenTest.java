/*
 * Robolectric tests of the share-option screen, driven through the So helpers. Each test opens the
 * screen with a purchase expiry and waits for the recommended contracts to show. It then clicks,
 * selects tabs or feeds new quotes, and checks the texts, visibilities and MMKV values that
 * follow. The screen, binding and backend live in So's static fields, so the @After hook closes
 * the screen before the next test's open resets the backend and MMKV.
 */
package com.elrovex.zgyj.shareoption;

import static com.elrovex.zgyj.shareoption.So.b;
import static com.elrovex.zgyj.shareoption.So.backend;
import static com.elrovex.zgyj.shareoption.So.click;
import static com.elrovex.zgyj.shareoption.So.so;
import static com.elrovex.zgyj.shareoption.So.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elrovex.base_lib.util.DateUtils;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.zgyj.shareoption.ui.shareoption.VarietyTabSelectedListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The option screen opens from page 9111001 and shows its varieties, contracts, quotes and sessions. */
@RunWith(RobolectricTestRunner.class)
public class ShareOptionScreenTest {
    /**
     * A far-future expiry keeps the purchase active; other tests pass a past time or null for the
     * expired and unpurchased paths.
     */
    private static final String PAID = "2099-12-31 23:59:59";

    /**
     * Reads tab i's label from its custom view, so it relies on the screen having given every tab
     * one; a tab without it would throw.
     */
    private static String tab(int i) {
        return ((TextView) b.tablShareOption.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item_msg)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Runs even when a test fails, so the activity's lifecycle always ends before the next test
     * opens its own screen.
     */
    @After
    public void leave() throws Exception {
        So.close();
    }

    @Test
    public void opensFromTheHelpScreenWithLogTabsResultsListsTradeTimeAndHint() throws Exception {
        // The only test that goes through the help screen's skip button; operationLogs.get(0) must
        // be the entry action, so nothing else may be logged before it on this path.
        So.open(PAID, true);
        So.shown();
        assertEquals("进入极简期权", backend.operationLogs.get(0).getAsJsonObject("extendInfo").get("action").getAsString());
        assertEquals("豆粕2601 白糖601", tab(0) + " " + tab(1));
        assertEquals(2, b.vfShareOption.getChildCount());
        assertTrue(((TextView) b.vfShareOption.getChildAt(0).findViewById(R.id.tv_flipper_item_msg)).getText().toString().endsWith("235%"));
        assertEquals("请先登录~", b.tvSoHpNoData.getText().toString());
        // Compared against today's date from the same DateUtils, so the check does not depend on
        // when the test runs.
        assertEquals(DateUtils.INSTANCE.getNowTimeYYYYMMDD(), MMKVUtil.INSTANCE.get("QUERY_TRADE_TIME_INFO_DATE", ""));
        assertFalse(MMKVUtil.INSTANCE.get("IS_SHOW_HELP_HINT", true));
        assertTrue(So.popup().isShowing());
        assertEquals(View.VISIBLE, b.tvSoHlDate.getVisibility());
    }

    @Test
    public void varietyFromGridAndTabKeepsItsDirection() throws Exception {
        So.open(PAID);
        So.shown();
        // Choosing fall first shows that each tab keeps its own direction: the newly picked
        // variety starts at 买涨, and going back to tab 0 brings back 买跌.
        click(b.llShareOptionFall);
        assertEquals("买跌", b.tvShareOptionBuy.getText().toString());
        click(b.ivShareOptionAll);
        PopupWindow grid = So.popup();
        RecyclerView rv = grid.getContentView().findViewById(R.id.rv_so_variety_dynamic_pop);
        // Row 1 of the grid is variety 12, as the request body and the saved SELECT_OPTION_VARIETY
        // that follow show.
        click(So.row(rv, 1).findViewById(R.id.ll_so_variety_dynamic_item));
        assertTrue(waitFor(() -> backend.bodies("minioption/p/querySelectedOptions").contains("optionVarietyID=12&optionType=2")));
        assertEquals(12, (int) MMKVUtil.INSTANCE.get("SELECT_OPTION_VARIETY", 0));
        TextView tv = b.tablShareOption.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_item_msg);
        // The highlight colour on tab 1 shows that the grid pick also moved the tab selection.
        assertEquals(so.getColor(R.color.FCE00F), tv.getCurrentTextColor());
        assertEquals("买涨", b.tvShareOptionBuy.getText().toString());
        b.tablShareOption.getTabAt(0).select();
        assertEquals("买跌", b.tvShareOptionBuy.getText().toString());
        assertEquals(11, (int) MMKVUtil.INSTANCE.get("SELECT_OPTION_VARIETY", 0));
    }

    @Test
    public void firstTabsAutoSelectionKeepsTheSavedVariety() throws Exception {
        So.open(PAID);
        So.shown();
        // the observer found the saved variety at index 1; the layout then selects its first tab, no tab before it
        so.setSelectIndex(1);
        new VarietyTabSelectedListener(so).onTabSelected(b.tablShareOption.getTabAt(0));
        assertEquals(1, so.getSelectIndex());
    }

    @Test
    public void underlyingQuoteKLineAndSessions() throws Exception {
        So.open(PAID);
        So.shown();
        assertEquals("豆粕2601", b.tvSoFuturesName.getText().toString());
        assertEquals("2900.00", b.tvSoFuturesPrice.getText().toString());
        // Five children match the five K-line bars that So.market seeds for m2601.
        assertTrue(waitFor(() -> b.kllShareOption.getVisibility() == View.VISIBLE && b.kllShareOption.getChildCount() == 5));
        click(b.llSoOpeningStatus);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("豆粕期权交易时间：", text(d, R.id.tv_so_deal_time_name));
        // The three ranges are the Start/End pairs that So.quote gives every record when allDay is
        // false.
        assertEquals("21:00 ~ 23:00，9:00 ~ 11:30，13:30 ~ 15:00", text(d, R.id.tv_so_deal_time_daytime));
    }

    @Test
    public void panelsShowPriceGainLeverageAndBanner() throws Exception {
        So.open(PAID);
        So.shown();
        // So.quote fixes the multiplier at 10, so the 11.5 ask of m2601-C-3000 shows as ￥115 and
        // the 20 ask of m2601-C-2950 as ￥200.
        assertEquals("￥115", b.tvSoHlPrice.getText().toString());
        assertEquals("1月3000", b.tvSoHlDate.getText().toString());
        assertEquals("7天后到期", b.tvSoHlResidueDate.getText().toString());
        assertEquals("￥319", b.tvSoHlGainHint1.getText().toString());
        assertEquals("28", b.tvSoHlLever.getText().toString());
        assertEquals(View.VISIBLE, b.llSoShareOptionHlGgg.getVisibility());
        assertEquals("￥200", b.tvSoLpPrice.getText().toString());
        assertEquals(View.GONE, b.flShareOptionLpError.getVisibility());
        // Raising m2601-C-2950's ask from 20 to 26 puts the low-price panel into its too-expensive
        // error.
        So.quote(2190, "m2601-C-2950", "m2601-C-2950", 25, 26, 25.5, 2950, 2100, "m2601");
        assertTrue(waitFor(() -> b.flShareOptionLpError.getVisibility() == View.VISIBLE));
        assertEquals("当前卖价过高", b.tvShareOptionLpErrorHint.getText().toString());
        assertEquals(View.GONE, b.flShareOptionHlError.getVisibility());
        // A zero bid and ask on m2601-C-3000 leaves the high-leverage panel with nothing to sell,
        // shown as sold out.
        So.quote(2190, "m2601-C-3000", "m2601-C-3000", 0, 0, 11.2, 3000, 2100, "m2601");
        assertTrue(waitFor(() -> "暂时售罄".equals(b.tvShareOptionHlErrorHint.getText().toString())));
    }

    @Test
    public void fallAndLowPriceSwitchContractsAndPanel() throws Exception {
        So.open(PAID);
        So.shown();
        b.tablShareOption.getTabAt(1).select();
        click(b.llShareOptionFall);
        // ￥170 is an ask of 17 times the multiplier 10, which among So.market's quotes only
        // SR601-P-5600 has.
        assertTrue(waitFor(() -> "￥170".equals(b.tvSoHlPrice.getText().toString())));
        assertEquals("买跌", b.tvShareOptionBuy.getText().toString());
        assertEquals(View.VISIBLE, b.llSoShareOptionLpNoData.getVisibility());
        // The low-price panel has no contract here, so selecting it gives a deal amount of 0.00,
        // and going back to high leverage restores 170.00.
        click(b.llSoLowPriceContent);
        assertEquals(2, so.getViewModel().getHlOrLp());
        assertEquals("￥0.00", b.tvSoDealMoney.getText().toString());
        click(b.llSoHighLeverageContent);
        assertEquals("￥170.00", b.tvSoDealMoney.getText().toString());
    }

    @Test
    public void withoutPurchaseTheUnauthorizedPageOpens() throws Exception {
        // With no grant the screen finishes itself and starts the unauthorized web page instead of
        // showing contracts.
        So.open(null);
        assertTrue(waitFor(so::isFinishing));
        Intent page = So.started(com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity.class);
        assertTrue(page.getStringExtra("url").contains("web1/modules/unauthorized/index.html"));
    }

    @Test
    public void minuteRefreshShowsAFillSinceTheLastOne() throws Exception {
        // open reads allDay for the quotes it seeds and clears it right after, so it has to be set
        // before open.
        So.allDay = true;
        So.open(PAID);
        So.shown();
        So.login("8002");
        // buy(12.5) moves the ask to 12.5 while the confirm dialog is open, and the next quote
        // puts it back at 11.5. The position list stays empty until the minute runnable is run by
        // hand, which then finds one holding.
        So.buy(12.5);
        So.quote(2190, "m2601-C-3000", "m2601-C-3000", 11, 11.5, 11.2, 3000, 2100, "m2601");
        assertTrue(waitFor(() -> "￥115".equals(b.tvSoHlPrice.getText().toString())));
        assertEquals(0, so.getViewModel().getTakePositionListLiveData().getValue().size());
        so.getRunnableRefreshTime().run();
        assertTrue(waitFor(() -> so.getViewModel().getTakePositionListLiveData().getValue().size() == 1));
    }

    @Test
    public void expiredPurchaseHidesContractDatesAndSwitching() throws Exception {
        // A past expiry still opens the screen but stores the permission as false, which hides
        // contract dates and makes the date row unclickable.
        So.open("2020-01-01 00:00:00");
        So.shown();
        assertFalse(MMKVUtil.INSTANCE.get("SHARE_OPTION_PERMISSION", true));
        assertEquals(View.INVISIBLE, b.tvSoHlDate.getVisibility());
        assertEquals(View.INVISIBLE, b.tvSoLpResidueDate.getVisibility());
        assertFalse(b.llSoHlDateContent.isClickable());
    }
}
