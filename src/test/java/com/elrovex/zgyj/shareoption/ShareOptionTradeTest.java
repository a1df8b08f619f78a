/*
 * Robolectric tests of trading on the option screen, most of them after a trade login of account
 * 8001. They tap buttons with So.click and accept dialogs with So.confirm. They then wait for the
 * position or pending-order lists, the quantity and money texts, or the activity that was started.
 * State passes through So's static fields and the trading SDK's singleton managers, so @After
 * closes the screen after every test.
 */
package com.elrovex.zgyj.shareoption;

import static com.elrovex.zgyj.shareoption.So.b;
import static com.elrovex.zgyj.shareoption.So.click;
import static com.elrovex.zgyj.shareoption.So.confirm;
import static com.elrovex.zgyj.shareoption.So.dialogText;
import static com.elrovex.zgyj.shareoption.So.row;
import static com.elrovex.zgyj.shareoption.So.so;
import static com.elrovex.zgyj.shareoption.So.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.elrovex.zgyj.shareoption.ui.set.ShareOptionMenuActivity;
import com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity;
import com.galrero.pbmobile.home.PbWebViewNoNativeTitleActivity;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.pbmobile.trade.PbTradePageActivity;
import org.robolectric.Robolectric;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elrovex.base_lib.util.MMKVUtil;
import com.galrero.pbmobile.customui.keyboard.PbTradeOrderCountKeyBoard;
import com.galrero.uimanager.data.PbJYDataManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Trading on the option screen through the SDK's trade stand-in: quantity, buy, holdings, close, revoke. */
@RunWith(RobolectricTestRunner.class)
public class ShareOptionTradeTest {
    private static final String PAID = "2099-12-31 23:59:59";

    /**
     * 854 matches floor(100000 / 117): the account's money over one lot at ask 11.5 × 10 = 115
     * plus the fee of 2. waitFor's result is ignored, so the assert that follows is what fails on
     * a timeout.
     */
    private static void openLoggedIn() throws Exception {
        So.open(PAID);
        So.shown();
        So.login("8001");
        waitFor(() -> b.tvSoDealMaxNumber.getText().toString().equals("最多可买：854张"));
        assertEquals("最多可买：854张", b.tvSoDealMaxNumber.getText().toString());
    }

    /**
     * Reads the view model's list instead of the RecyclerView, so no layout pass is needed; it
     * throws if the live data has no value yet.
     */
    private static int holdings() {
        return so.getViewModel().getTakePositionListLiveData().getValue().size();
    }

    /**
     * Always presses in the latest popup, so the order-count keyboard must be the popup shown
     * last.
     */
    private static void key(int id) {
        PopupWindow kb = So.popup();
        kb.getContentView().findViewById(id).performClick();
    }

    @After
    public void leave() throws Exception {
        So.close();
    }

    @Test
    public void quantityFromDefaultKeyboardAndSteppers() throws Exception {
        So.open(PAID);
        So.shown();
        MMKVUtil.INSTANCE.save("DEFAULT_ORDER_NUMBER", 3);
        So.login("8001");
        assertTrue(waitFor(() -> "26".equals(b.etSoDealNumber.getText().toString())));
        long t = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP on the quantity field is what opens the SDK's order-count keyboard
        // checked next.
        b.etSoDealNumber.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(So.popup() instanceof PbTradeOrderCountKeyBoard);
        // Two deletes clear 26, 3 enters 3, and the plus key steps it to 4.
        key(R.id.btn_count_del);
        key(R.id.btn_count_del);
        key(R.id.btn_count_3);
        key(R.id.btn_count_jia);
        assertEquals("4", b.etSoDealNumber.getText().toString());
        // 427 is half of the 854 maximum.
        key(R.id.btn_count_third);
        assertEquals("427", b.etSoDealNumber.getText().toString());
        key(R.id.btn_count_wc);
        // The minus stepper takes 427 to 426, and 426 × 115 = 48990, the amount at ask 11.5 with
        // multiplier 10.
        click(b.ivSoNumberMinus);
        assertEquals("426", b.etSoDealNumber.getText().toString());
        assertEquals("￥48990.00", b.tvSoDealMoney.getText().toString());
    }

    @Test
    public void buyListsThePositionAndClosingRemovesIt() throws Exception {
        openLoggedIn();
        // buy(0) confirms without moving the ask, so the order fills and one position is listed.
        So.buy(0);
        assertTrue(waitFor(() -> holdings() == 1));
        TextView name = row(b.rvSoHoldPosition, 0).findViewById(R.id.tv_so_hp_name);
        assertEquals("豆粕1月3000看涨", name.getText().toString());
        // The row is tapped before its close button, and the close asks for confirmation before
        // the position goes.
        click(row(b.rvSoHoldPosition, 0).findViewById(R.id.ll_so_hold_position_item));
        click(row(b.rvSoHoldPosition, 0).findViewById(R.id.ll_so_hp_close));
        assertEquals("平仓确认", dialogText(R.id.tv_so_message_dialog_title));
        confirm();
        assertTrue(waitFor(() -> holdings() == 0));
        assertEquals("暂无数据，快去下单吧", b.tvSoHpNoData.getText().toString());
    }

    @Test
    public void quickCloseAllClosesEveryPosition() throws Exception {
        openLoggedIn();
        So.buy(0);
        // Switching to the low-price panel and buying again adds a second, different contract, so
        // close-all has two positions to close.
        click(b.llSoLowPriceContent);
        click(b.llShareOptionBuy);
        confirm();
        assertTrue(waitFor(() -> holdings() == 2 && b.llShareOptionCloseAll.isEnabled()));
        click(b.llShareOptionCloseAll);
        assertEquals("您确认要对所有持仓执行平仓操作么？", dialogText(R.id.tv_so_message_dialog_msg));
        confirm();
        assertTrue(waitFor(() -> holdings() == 0));
    }

    @Test
    public void positionsRefreshedWhileALotFieldIsFocusedThenRebuiltStayWhole() throws Exception {
        openLoggedIn();
        So.buy(0);
        click(b.llSoLowPriceContent);
        click(b.llShareOptionBuy);
        confirm();
        assertTrue(waitFor(() -> holdings() == 2));
        // Keeps the second row's lot field so it can hold focus while the refresh that follows
        // rebinds the list.
        View second = row(b.rvSoHoldPosition, 1).findViewById(R.id.tv_so_deal_number);
        second.requestFocus();
        // a fill refreshes the positions while the second row's lot field has focus, which it then loses
        click(b.llSoHighLeverageContent);
        So.buy(0);
        assertTrue(waitFor(() -> "2".equals(so.getViewModel().getTakePositionListLiveData().getValue().get(0).getKyNum().toString())));
        // Lays the list out again, so rows are rebound while the old field still has focus.
        row(b.rvSoHoldPosition, 0);
        second.clearFocus();
        click(b.llShareOptionCloseAll);
        confirm();
        assertTrue(waitFor(() -> holdings() == 0));
        // Lays out the now empty list, so its holders are recycled for the next bind.
        row(b.rvSoHoldPosition, 0);
        // the new single row, drawn in a holder that showed the second row, shows its own count
        So.buy(0);
        assertTrue(waitFor(() -> holdings() == 1));
        // The reused holder must show its own count of 1, not one left over from the row it drew
        // before.
        assertEquals("1", ((TextView) row(b.rvSoHoldPosition, 0).findViewById(R.id.tv_so_deal_number)).getText().toString());
    }

    @Test
    public void pendingOrdersRevokeOneAndAll() throws Exception {
        openLoggedIn();
        // Each buy moves the ask up while its dialog is open, and both orders end up as revocable
        // instead of held, as the final holdings of 0 confirm.
        So.buy(12.5);
        So.buy(13);
        click(b.llSoRevocable);
        assertTrue(waitFor(() -> "2".equals(b.tvSoRevocableNumber.getText().toString())));
        assertEquals("买开", ((TextView) row(b.rvSoWithdrawals, 0).findViewById(R.id.tv_so_withdrawals_now_price)).getText().toString());
        click(row(b.rvSoWithdrawals, 0).findViewById(R.id.ll_so_withdrawals_item));
        click(row(b.rvSoWithdrawals, 0).findViewById(R.id.ll_so_withdrawals_close));
        assertEquals("您确定要撤销开仓么？", dialogText(R.id.tv_so_message_dialog_title));
        confirm();
        assertTrue(waitFor(() -> "1".equals(b.tvSoRevocableNumber.getText().toString())));
        click(b.llShareOptionRevokeAll);
        assertEquals("您确认要对所有委托执行撤单操作么？", dialogText(R.id.tv_so_message_dialog_msg));
        confirm();
        assertTrue(waitFor(() -> "0".equals(b.tvSoRevocableNumber.getText().toString())));
        assertEquals(0, holdings());
    }

    @Test
    public void purchaseExpiredAfterTheHomePageCheckShowsTheHintInsteadOfBuying() throws Exception {
        So.open(PAID);
        // Replaces the grant after the home-page check has already stored a valid permission.
        // reopen does not run that check, so the hidden date and the buy hint show that the screen
        // found the expiry by itself.
        So.backend.grant(So.TOKEN, So.APP, "2020-01-01 00:00:00");
        So.reopen();
        So.shown();
        assertEquals(View.INVISIBLE, b.tvSoHlDate.getVisibility());
        So.login("8001");
        click(b.llShareOptionBuy);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_so_buy_hint_dialog_confirm));
        assertEquals(0, holdings());
    }

    @Test
    public void buyWithoutTradeLoginOpensTheLoginPage() throws Exception {
        So.open(PAID);
        So.shown();
        // No trade login was done, so the buy opens the SDK's login page and the current account
        // id stays -1.
        click(b.llShareOptionBuy);
        So.started(com.galrero.pbmobile.trade.login.PbTradeLoginActivity.class);
        assertEquals(-1, PbJYDataManager.getInstance().getCurrentCid());
    }

    @Test
    public void listsSwitchVarietyFilterTabsAndViewAll() throws Exception {
        openLoggedIn();
        So.buy(0);
        assertTrue(waitFor(() -> holdings() == 1));
        // Once the filter shows only the current variety, tab 1 no longer lists the m2601
        // position.
        b.tablShareOption.getTabAt(1).select();
        click(b.llSoVariety);
        click(So.popup().getContentView().findViewById(R.id.tv_so_variety_current));
        // 1 is the default passed to get, so reading 2 proves the current-variety choice was
        // stored.
        assertEquals(2, (int) MMKVUtil.INSTANCE.get("SO_VARIETY_TYPE", 1));
        assertEquals("当前品种", b.tvSoVariety.getText().toString());
        assertTrue(waitFor(() -> holdings() == 0));
        click(b.llSoRevocable);
        assertEquals(View.VISIBLE, b.llShareOptionRevokeAll.getVisibility());
        assertEquals("仅显示白糖601期权的可撤", b.tvSoHoldPositionHint1.getText().toString());
        click(b.llSoHoldPositionHint);
        // View-all opens the SDK's trade page with pageId 902305.
        assertEquals(902305, So.started(PbTradePageActivity.class).getIntExtra("pageId", 0));
    }

    @Test
    public void loginFromViewAllComesBackToThePositionsPage() throws Exception {
        So.open(PAID);
        So.shown();
        // The empty-list row also needs a login, and afterwards it opens the same positions page
        // as view-all.
        So.loginFrom(b.llSoHpNoData, "8003");
        assertEquals(902305, So.started(PbTradePageActivity.class).getIntExtra("pageId", 0));
    }

    @Test
    public void underlyingOpensTheDetailPageOnItsDayKLine() throws Exception {
        So.open(PAID);
        So.shown();
        click(b.llShareOptionKline);
        Intent i = So.started(PbMarketDetailActivity.class);
        assertEquals("m2601", i.getStringExtra("code"));
        // Builds the detail activity from the started intent and polls until its radio group shows
        // which K-line period is checked.
        Activity detail = Robolectric.buildActivity(PbMarketDetailActivity.class, i).setup().get();
        assertTrue(waitFor(() -> {
            RadioGroup g = So.find(detail.getWindow().getDecorView(), RadioGroup.class);
            RadioButton on = g == null ? null : g.findViewById(g.getCheckedRadioButtonId());
            return on != null && "日K".equals(on.getText().toString());
        }));
    }

    @Test
    public void refreshRequeriesTheRecommendations() throws Exception {
        So.open(PAID);
        So.shown();
        click(b.llShareOptionRefresh);
        // The first request came from open, so a count of 2 means the refresh asked again; shown
        // then waits for the panels to fill anew.
        assertTrue(waitFor(() -> So.backend.bodies("minioption/p/querySelectedOptions").size() == 2));
        So.shown();
    }

    @Test
    public void switchingTheHighLeverageContractTakesTheNextRecommendation() throws Exception {
        So.open(PAID);
        So.shown();
        // Quotes for two more strikes give the switch something to move to. The first switch lands
        // on 3100 at ask 3.5, that is ￥35, while the low-price panel stays at ￥200. The second
        // switch comes back to 3000.
        So.quote(2190, "m2601-C-3100", "m2601-C-3100", 3, 3.5, 3.2, 3100, 2100, "m2601");
        So.quote(2190, "m2601-C-3150", "m2601-C-3150", 1.5, 2, 1.8, 3150, 2100, "m2601");
        click(b.llSoHlDateContent);
        assertTrue(waitFor(() -> "1月3100".equals(b.tvSoHlDate.getText().toString())
                && "￥35".equals(b.tvSoHlPrice.getText().toString())));
        assertEquals("￥200", b.tvSoLpPrice.getText().toString());
        click(b.llSoHlDateContent);
        assertTrue(waitFor(() -> "1月3000".equals(b.tvSoHlDate.getText().toString())));
    }

    @Test
    public void menuGuideSettingsAndRiskWarning() throws Exception {
        So.open(PAID);
        So.shown();
        // The menu popup is opened again before each item, and So.popup picks up the newest one.
        click(b.ivShareOptionSet);
        click(So.popup().getContentView().findViewById(R.id.ll_so_menu_book));
        assertTrue(So.started(ZWebViewNoNativeTitleActivity.class).getStringExtra("url").endsWith("jjqqguide"));
        click(b.ivShareOptionSet);
        click(So.popup().getContentView().findViewById(R.id.ll_so_menu_question_mark));
        assertTrue(So.started(ZWebViewNoNativeTitleActivity.class).getStringExtra("url").endsWith("jjqqguide?qa"));
        click(b.ivShareOptionSet);
        click(So.popup().getContentView().findViewById(R.id.ll_so_menu_set));
        So.started(ShareOptionMenuActivity.class);
        click(b.llSoRiskWarningHint);
        assertTrue(So.started(PbWebViewNoNativeTitleActivity.class).getStringExtra("url").endsWith("/warning"));
    }
}
