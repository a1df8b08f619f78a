/*
 * Drives the H5 page's AppJS bridge and the one-click order page with a fixed futures account and
 * a pushed quote, then checks the texts on screen, the dialogs, the dealt orders and the money
 * left. setUp resets the trade data manager to the single account ACCOUNT, logged out, pushes the
 * quote 800 / 799.5 / 800.5 and restores both order-page options, because these singletons and
 * stored settings outlive a test. Tests log in, open the page with open(), press keys through
 * keys() and read results through text(), dialog(), deals() and money(). Every helper that clicks
 * idles the main looper, so the page's posted work has run before the next assertion.
 */
package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.ui.trade.ZZTradeOrderActivity;
import com.elrovex.zgyj.ui.webview.JavaScriptObject;
import com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.pbmobile.trade.PbTradeAccountSwitchActivity;
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity;
import com.galrero.pbmobile.trade.quick.PbQuickTradeActivity;
import com.galrero.uimanager.data.PbJYDataManager;
import com.galrero.uimanager.data.zzindex.ZZIndexManager;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The H5 page's AppJS bridge and the one-click order page, against the SDK's quote and trade stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderTest {
    /**
     * Market id shared by the pushed quotes and the code info handed to the order page; it equals
     * the account's tradeMarket and hqMarket of 2100.
     */
    private static final short DCE = 2100;
    /**
     * The account the tests trade with: 200000 money, fee 5 per lot, margin 9000 per lot, price
     * step 0.5 and per-order caps of 10 and 5 lots for i2409. The money figures asserted below are
     * built from margin and fee, e.g. 200000 − 12 × 9000 − 12 × 5 = 91940.
     */
    private static final String ACCOUNT = "{\"cid\":7,\"account\":\"12345678\",\"loginType\":\"8\",\"money\":200000,"
            + "\"feePerLot\":5,\"canTradeOptionList\":[{\"tradeMarket\":\"2100\",\"tradeCode\":\"i2409\",\"hqCode\":\"i2409\","
            + "\"hqName\":\"铁矿石2409\",\"hqMarket\":2100,\"strDWBZJ\":\"9000\",\"strMinPrice\":\"0.5\","
            + "\"maxXiaDanNum_XianJia\":\"10\",\"maxXiaDanNum_ShiJia\":\"5\",\"hyCS\":100}]}";
    private Application app;
    private MainActivity main;
    /**
     * The order page opened last, kept so the next open() and tearDown can pause it.
     */
    private ActivityController<ZZTradeOrderActivity> page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out cid 7 and clearing the current cid undoes any login a previous test left in
        // the shared data manager, so every test starts with no current trade data.
        PbJYDataManager.getInstance().logoutAccount(7);
        PbJYDataManager.getInstance().clearCurrentCid();
        PbJYDataManager.getInstance().addAccount(ACCOUNT);
        // Pushed before any page opens, so the page finds a quote as soon as it starts.
        PbHQDataManager.getInstance().updateStockRecord(quote(800, 799.5, 800.5));
        // Confirmation on and no-close off; restored because the page stores these options and
        // later openings read them back.
        MMKVUtil.INSTANCE.save("TRADE_ORDER_CONFIRM", true);
        MMKVUtil.INSTANCE.save("TRADE_ORDER_NO_CLOSE", false);
    }

    @After
    public void tearDown() {
        // Pauses the last page, as open() does for the previous page before building another.
        if (page != null) page.pause();
    }

    /**
     * Builds a quote for i2409 with the given last, bid and ask. With PriceDecimal 1 prices show
     * one decimal, and last minus nLastClear is the change shown, e.g. 800 − 790 = +10.0.
     */
    private static PbStockRecord quote(double last, double bid, double ask) {
        PbStockRecord r = new PbStockRecord();
        r.MarketID = DCE;
        r.ContractID = "i2409";
        r.ContractName = "铁矿石2409";
        r.PriceDecimal = 1;
        r.Multiplier = 100;
        r.HQRecord.nLastPrice = last;
        r.HQRecord.nLastClear = 790;
        r.HQRecord.nBuyPrice = bid;
        r.HQRecord.nSellPrice = ask;
        r.HQRecord.nBuyVolume = 12;
        r.HQRecord.nSellVolume = 8;
        r.HQRecord.nUpLimit = 853;
        r.HQRecord.nDownLimit = 727;
        return r;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains started intents until one for cls; earlier intents of other classes are consumed and
     * lost, and null means none was started.
     */
    private Intent next(Class<?> cls) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text or hint equals text; the hint match is how the
     * login form's empty EditTexts are found by their labels.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals(String.valueOf(((TextView) v).getHint())))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Returns the first ListView found depth-first, or null; used to reach the list inside the
     * price keyboard's popup.
     */
    private static ListView list(View v) {
        for (int i = 0; !(v instanceof ListView) && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i) instanceof ViewGroup && list(((ViewGroup) v).getChildAt(i)) != null) {
                return list(((ViewGroup) v).getChildAt(i));
            }
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    /**
     * Joins the texts of all TextViews under v in depth-first order, one per line, so a dialog's
     * consecutive label lines can be matched as one block.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String dialog() {
        // The latest dialog Robolectric recorded; once a second dialog opens, this is that one.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void tapDialog(String button) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void touch(Activity a, int id) {
        // The price and quantity fields are opened with a bare ACTION_UP event at 0,0, which is
        // what shows their keyboards here.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /**
     * Presses keys one at a time on a keyboard popup, idling after each so every key's effect is
     * on screen before the next.
     */
    private static void keys(PopupWindow kb, int... ids) {
        for (int id : ids) {
            kb.getContentView().findViewById(id).performClick();
            idle();
        }
    }

    private static void login() {
        // Logs in the account registered in setUp; ACCOUNT carries the money and tradable list,
        // while this JSON only names cid 7 and the account.
        PbJYDataManager.getInstance().login("{\"cid\":7,\"account\":\"12345678\",\"loginType\":\"8\"}");
    }

    /**
     * First row of cid 7's money data; the tests read its field 111, which falls by margin and fee
     * as orders fill.
     */
    private static JSONObject money() {
        JSONObject o = (JSONObject) JSONValue.parse(PbMobileSDK.getDataManager().getTradeMoney(7));
        return (JSONObject) ((JSONArray) o.get("data")).get(0);
    }

    /**
     * Dealt orders of the current trade data, one entry per deal, so a split order counts once per
     * part.
     */
    private static JSONArray deals() {
        return (JSONArray) PbJYDataManager.getInstance().getCurrentTradeData().GetStepOptionDealedList().get("data");
    }

    private ActivityController<ZWebViewNoNativeTitleActivity> h5() {
        // Runs UI command 900005 with a url extra, then builds the H5 page from the intent that
        // command started, so the page sees exactly the extras the app gave it.
        PbUIManager.getInstance().execUICommand(new PbUICommand(900005, main, new Intent().putExtra("url", "https://h5.example/deal.html"), false));
        return Robolectric.buildActivity(ZWebViewNoNativeTitleActivity.class, next(ZWebViewNoNativeTitleActivity.class)).setup();
    }

    private static WebView web(Activity a) {
        // The WebView is taken as the first child of the content frame.
        return (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static JavaScriptObject appJs(Activity a) {
        return (JavaScriptObject) shadowOf(web(a)).getJavascriptInterface("AppJS");
    }

    /** The order page as AppJS.toDeal opens it, after its first quote push. */
    private ZZTradeOrderActivity open(Intent intent) {
        // Only one order page is kept resumed at a time.
        if (page != null) page.pause();
        page = Robolectric.buildActivity(ZZTradeOrderActivity.class, intent).setup();
        // Lets the page's first quote push reach the screen before the test reads it.
        idle();
        return page.get();
    }

    /**
     * Opens the order page for i2409 as toDeal would; buyOrSell 1 hides the sell button and 2
     * hides the buy button.
     */
    private ZZTradeOrderActivity open(int buyOrSell) {
        PbCodeInfo ci = new PbCodeInfo(DCE, "i2409");
        ci.ContractName = "铁矿石2409";
        return open(new Intent(app, ZZTradeOrderActivity.class).putExtra("pbCodeInfo", ci).putExtra("buyOrSell", buyOrSell));
    }

    @Test
    public void h5PageLoadsUrlWithStatusBarAndAppJS() {
        // Set before the page is built; the bridge reports it back unchanged.
        ZZIndexManager.getInstance().CustomerServicePhone = "400-820-8820";
        ZWebViewNoNativeTitleActivity h5 = h5().get();
        assertEquals("https://h5.example/deal.html", shadowOf(web(h5)).getLastLoadedUrl());
        assertEquals(app.getColor(R.color.a22262D), h5.getWindow().getStatusBarColor());
        assertEquals("400-820-8820", appJs(h5).getCustomerServicePhone());
    }

    @Test
    public void toDealWithoutFuturesAccountLogsInThenOpensOrderPage() {
        ActivityController<ZWebViewNoNativeTitleActivity> hc = h5();
        // No account is logged in, so the bridge sends the user to the login page and holds the
        // order page back.
        appJs(hc.get()).toDeal("i2409", "铁矿石2409", "2100", "0", 3);
        idle();
        Intent toLogin = next(PbTradeLoginActivity.class);
        assertEquals(111, toLogin.getIntExtra("LOGINTYPE", 0));
        assertNull(next(ZZTradeOrderActivity.class));
        ActivityController<PbTradeLoginActivity> lc = Robolectric.buildActivity(PbTradeLoginActivity.class, toLogin).setup();
        View form = lc.get().findViewById(android.R.id.content);
        ((EditText) find(form, "资金账号")).setText("87654321");
        ((EditText) find(form, "交易密码")).setText("secret");
        find(form, "登录").performClick();
        // The first attempt uses another account and fails, leaving the login page open and no
        // current trade data.
        assertEquals("登录失败：资金账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!lc.get().isFinishing() && PbJYDataManager.getInstance().getCurrentTradeData() == null);
        ((EditText) find(form, "资金账号")).setText("12345678");
        find(form, "登录").performClick();
        // the H5 page is rotated while the login page is on top
        ZWebViewNoNativeTitleActivity h5 = hc.recreate().get();
        // Delivers the login page's result to the H5 page as the framework would on return.
        shadowOf(h5).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(lc.get()).getResultIntent());
        Intent order = next(ZZTradeOrderActivity.class);
        assertEquals(3, order.getIntExtra("buyOrSell", 0));
        PbCodeInfo ci = (PbCodeInfo) order.getSerializableExtra("pbCodeInfo");
        assertEquals("i2409", ci.ContractID);
        assertEquals(DCE, ci.MarketID);
    }

    @Test
    public void toDealOpensOrderPageShowingQuoteMarginAndAccount() {
        login();
        appJs(h5().get()).toDeal("i2409", "铁矿石2409", "2100", "0", 1);
        idle();
        ZZTradeOrderActivity a = open(next(ZZTradeOrderActivity.class));
        assertEquals("铁矿石2409", text(a, R.id.tv_trade_order_name));
        assertEquals("买开", text(a, R.id.tv_trade_method_buy));
        assertEquals(View.GONE, a.findViewById(R.id.rl_btn_sell).getVisibility());
        // Change is last minus last clear: 800 − 790 = +10.0.
        assertEquals("800.0 +10.0", text(a, R.id.tv_new_price) + " " + text(a, R.id.tv_new_floating));
        assertEquals("799.5 12 800.5 8", text(a, R.id.tv_buy_price) + " " + text(a, R.id.tv_buy_quantity) + " "
                + text(a, R.id.tv_sell_price) + " " + text(a, R.id.tv_sell_quantity));
        assertEquals("涨停: 853.0 跌停: 727.0", text(a, R.id.tv_upper) + " " + text(a, R.id.tv_lower));
        assertEquals("每手保证金约: 9000", text(a, R.id.tv_bzj));
        // Matches 200000 money at 9000 margin per lot: 200000 / 9000 rounded down is 22.
        assertEquals("可买开 <=22", text(a, R.id.tv_trade_order_kmslHint) + " " + text(a, R.id.tv_trade_order_kmsl));
        // Nothing is held yet, so equity and available money both equal 200000 and the risk rate
        // is zero.
        assertEquals("200000 200000 0.00%", text(a, R.id.tv_equity) + " " + text(a, R.id.tv_avaliable) + " " + text(a, R.id.tv_risk_rate));
        assertEquals("12*******78(期货)", text(a, R.id.tv_pb_trade_account_name));
        // The buy button's default price is the ask, 800.5.
        assertEquals("800.5", text(a, R.id.tv_btn_buy_price));

        // A new push updates both the last price and the buy button's ask.
        PbHQDataManager.getInstance().updateStockRecord(quote(801, 800.5, 801.5));
        idle();
        assertEquals("801.0", text(a, R.id.tv_new_price));
        assertEquals("801.5", text(a, R.id.tv_btn_buy_price));
    }

    @Test
    public void priceKeyboardSetsTheOrderPrice() {
        login();
        ZZTradeOrderActivity a = open(1);
        touch(a, R.id.edit_price);
        PopupWindow kb = a.getTradeOrderCodePriceKeyBoard();
        assertTrue(kb.isShowing());
        // 最新价 puts the last price on both buttons.
        keys(kb, R.id.btn_price_zuixinjia);
        assertEquals("800.0/800.0", text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
        // 挂单价 buys at the bid and sells at the ask.
        keys(kb, R.id.btn_price_guadanjia);
        assertEquals("799.5/800.5", text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
        // 对手价 with 超价 goes one 0.5 tick past the opposite side: buy 800.5 + 0.5 = 801.0, sell
        // 799.5 − 0.5 = 799.0.
        keys(kb, R.id.btn_price_duishoujia, R.id.btn_price_chaojia);
        assertEquals("对手超一 801.0/799.0", text(a, R.id.edit_price) + " " + text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
        // The plus button turns the label into a number one tick up, 801.0 + 0.5 = 801.5, for both
        // sides.
        tap(a, R.id.iv_add_price);
        assertEquals("801.5/801.5", text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
        // Two deletes leave 801, point and 5 give 801.5, and the minus key takes one tick off,
        // giving 801.0.
        keys(kb, R.id.btn_price_del, R.id.btn_price_del, R.id.btn_price_point, R.id.btn_price_5, R.id.btn_price_jian);
        assertEquals("801.0", text(a, R.id.edit_price));
        keys(kb, R.id.pb_key_sj);
        // Item 1 of the market-price list is 市价FAK; the buttons then show 市价 instead of a number.
        list(kb.getContentView()).performItemClick(null, 1, 1);
        idle();
        assertEquals("市价FAK 市价/市价", text(a, R.id.edit_price) + " " + text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
    }

    @Test
    public void plusOnePriceSteppedExactlyAndNoAskLeftShown() {
        // The same account with a 0.2 tick, so the rounding of 799.5 − 0.2 shows up.
        PbJYDataManager.getInstance().addAccount(ACCOUNT.replace("\"strMinPrice\":\"0.5\"", "\"strMinPrice\":\"0.2\""));
        login();
        // An ask of 0 leaves the buy side without an opposite price, shown as ----.
        PbHQDataManager.getInstance().updateStockRecord(quote(800, 799.5, 0));
        ZZTradeOrderActivity a = open(1);
        touch(a, R.id.edit_price);
        keys(a.getTradeOrderCodePriceKeyBoard(), R.id.btn_price_duishoujia, R.id.btn_price_chaojia);
        // Sell at bid minus one tick, 799.5 − 0.2 = 799.3, shown exactly.
        assertEquals("----/799.3", text(a, R.id.tv_btn_buy_price) + "/" + text(a, R.id.tv_btn_sell_price));
    }

    @Test
    public void contractMissingFromTheTradableListAtTheFirstQuoteIsTakenUpLater() {
        // This account has no canTradeOptionList, so at the first quote the contract is not in its
        // tradable list; the price still shows.
        PbJYDataManager.getInstance().login("{\"cid\":7,\"account\":\"12345679\",\"loginType\":\"8\",\"money\":200000}");
        ZZTradeOrderActivity a = open(1);
        assertEquals("800.5", text(a, R.id.tv_btn_buy_price));
        // Switching to the registered account and pushing a quote again lets the page take up the
        // contract, and the confirmed buy then makes one deal.
        login();
        PbHQDataManager.getInstance().updateStockRecord(quote(800, 799.5, 800.5));
        idle();
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_buy);
        tapDialog("确认买入开仓");
        assertEquals(1, deals().size());
    }

    @Test
    public void fakBuyNotFilledAtOnceIsCancelled() {
        login();
        ZZTradeOrderActivity a = open(1);
        touch(a, R.id.edit_price);
        PopupWindow kb = a.getTradeOrderCodePriceKeyBoard();
        // 8, 0, 0 give the limit price 800, below the ask of 800.5, so the order cannot fill at
        // once. FOK shows its badge, a second press hides it, and FAK shows its own.
        keys(kb, R.id.btn_price_8, R.id.btn_price_0, R.id.btn_price_0, R.id.pb_key_fok);
        ImageView badge = a.findViewById(R.id.iv_fok_fak_container);
        assertEquals(R.drawable.pb_order_fok, shadowOf(badge.getDrawable()).getCreatedFromResId());
        keys(kb, R.id.pb_key_fok);
        assertEquals(View.GONE, badge.getVisibility());
        keys(kb, R.id.pb_key_fak);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.pb_order_fak, shadowOf(badge.getDrawable()).getCreatedFromResId());
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_buy);
        assertTrue(dialog().contains("委托价格: 限价800FAK"));
        tapDialog("确认买入开仓");
        // The unfilled FAK order is cancelled, so the money is unchanged and there is no deal.
        assertEquals("200000.00", money().getAsString("111"));
        assertEquals(0, deals().size());
    }

    @Test
    public void countKeyboardSetsTheQuantity() {
        login();
        ZZTradeOrderActivity a = open(1);
        touch(a, R.id.edit_quantity);
        PopupWindow kb = a.getTradeOrderCountKeyBoard();
        assertTrue(kb.isShowing());
        // 2 and 0 give 20, and the plus key adds one, giving 21.
        keys(kb, R.id.btn_count_2, R.id.btn_count_0, R.id.btn_count_jia);
        assertEquals("21", text(a, R.id.edit_quantity));
        keys(kb, R.id.btn_count_del, R.id.btn_count_third);
        assertEquals("11", text(a, R.id.edit_quantity));
        keys(kb, R.id.btn_count_fourth);
        tap(a, R.id.iv_reduce_quantity);
        assertEquals("21", text(a, R.id.edit_quantity));
    }

    @Test
    public void buyConfirmedIsSplitAndFillsAgainstTheQuote() {
        login();
        ZZTradeOrderActivity a = open(1);
        // 12 lots against the cap of 10 go out as 10 and 2, hence two deals.
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1, R.id.btn_count_2);
        tap(a, R.id.rl_btn_buy);
        // The confirmation lists price, quantity and trade type on consecutive lines; the dialog
        // text doubles as the failure message.
        assertTrue(dialog(), dialog().contains("委托价格: 800.5\n委托数量: 12\n交易类型: 买入开仓"));
        tapDialog("确认买入开仓");
        // With no-close off, a confirmed order closes the page.
        assertTrue(a.isFinishing());
        assertEquals(2, deals().size());
        // 200000 − 12 × 9000 margin − 12 × 5 fee = 91940.
        assertEquals("91940.00", money().getAsString("111"));
    }

    @Test
    public void sellIsConfirmedAndSentAtTheShownPrice() {
        login();
        ZZTradeOrderActivity a = open(2);
        assertEquals(View.GONE, a.findViewById(R.id.rl_btn_buy).getVisibility());
        // On the sell side the default price is the bid, 799.5.
        assertEquals("799.5", text(a, R.id.tv_btn_sell_price));
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_sell);
        assertTrue(dialog(), dialog().contains("委托价格: 799.5\n委托数量: 1\n交易类型: 卖出开仓"));
        tapDialog("确认卖出开仓");
        assertTrue(a.isFinishing());
        assertEquals("1", ((JSONObject) deals().get(0)).getAsString("112"));
    }

    @Test
    public void emptyPriceIsRefusedAndNothingIsSent() {
        login();
        ZZTradeOrderActivity a = open(1);
        touch(a, R.id.edit_price);
        // After the delete the page has no price to send; the confirmation still opens and the
        // refusal follows as a second dialog.
        keys(a.getTradeOrderCodePriceKeyBoard(), R.id.btn_price_del);
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_buy);
        tapDialog("确认买入开仓");
        assertTrue(dialog().contains("请输入委托价格"));
        // Money unchanged and the page stays open.
        assertFalse(a.isFinishing());
        assertEquals("200000.00", money().getAsString("111"));
    }

    @Test
    public void noQuantityAndRefusedOrderAreShownAndThePageStays() {
        login();
        // buyOrSell 4 shows the sell button; with no position held, a sell of 1 is refused as not
        // enough to close.
        ZZTradeOrderActivity a = open(4);
        // Turning confirmation off makes the sell button check and send without the confirm
        // dialog, so the dialog shown is the error.
        tap(a, R.id.ll_trade_order_confirm);
        tap(a, R.id.rl_btn_sell);
        assertTrue(dialog().contains("请输入有效的委托数量"));
        // Dismisses the quantity error before a quantity is entered.
        tapDialog("确认");
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_sell);
        assertTrue(dialog().contains("可平仓数量不足"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void orderOptionsAreKeptAndNoCloseOpensQuickTrade() {
        login();
        ZZTradeOrderActivity a = open(1);
        // Both options are flipped and stored; a fresh page must show them flipped.
        tap(a, R.id.ll_trade_order_confirm);
        tap(a, R.id.ll_trade_order_noclose);
        a = open(1);
        assertFalse(((CheckBox) a.findViewById(R.id.cb_trade_order_confirm)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.cb_trade_order_noclose)).isChecked());
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_1);
        tap(a, R.id.rl_btn_buy);
        // With confirmation off the buy goes out on the tap, and with no-close on the app starts
        // the quick-trade page for the contract.
        assertEquals(1, deals().size());
        assertEquals("i2409", next(PbQuickTradeActivity.class).getStringExtra("code"));
    }

    @Test
    public void titleBarSwitchesAccountAndGoesBack() {
        login();
        ZZTradeOrderActivity a = open(1);
        tap(a, R.id.ll_account_name_container);
        // The account row opens the account switcher flagged IsFromHQDetail.
        assertTrue(next(PbTradeAccountSwitchActivity.class).getBooleanExtra("IsFromHQDetail", false));
        tap(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void autoSwitchClosesTheOppositePositionFirst() {
        login();
        ZZTradeOrderActivity a = open(2);
        // Confirmation off, so each tap sends at once, and the stored option carries over to the
        // next open.
        tap(a, R.id.ll_trade_order_confirm);
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_2);
        tap(a, R.id.rl_btn_sell);
        // Turns on the setting under which a buy against a short position closes it before
        // opening.
        PbPreferenceEngine.getInstance().saveBoolean("MySettingConfig", "Is_AUTO_STORAGE_SET_QH", true);
        a = open(1);
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_3);
        tap(a, R.id.rl_btn_buy);
        // sell 2 at 799.5, buy them back at 800.5 (-200), then open 1: 200000 - 10 - 200 - 10 - 9005
        assertEquals(3, deals().size());
        assertEquals("190775.00", money().getAsString("111"));
    }

    @Test
    public void ordersOfAContractWithoutPerOrderCapsGoOutWhole() {
        // Without both cap fields, neither a 3-lot limit buy nor a 2-lot market buy is split.
        PbJYDataManager.getInstance().addAccount(ACCOUNT.replace("\"maxXiaDanNum_XianJia\":\"10\",\"maxXiaDanNum_ShiJia\":\"5\",", ""));
        login();
        ZZTradeOrderActivity a = open(1);
        tap(a, R.id.ll_trade_order_confirm);
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_3);
        tap(a, R.id.rl_btn_buy);
        assertEquals(1, deals().size());
        a = open(1);
        touch(a, R.id.edit_price);
        keys(a.getTradeOrderCodePriceKeyBoard(), R.id.pb_key_sj);
        // Item 0 of the market-price list picks a market order.
        list(a.getTradeOrderCodePriceKeyBoard().getContentView()).performItemClick(null, 0, 0);
        idle();
        keys(a.getTradeOrderCountKeyBoard(), R.id.btn_count_2);
        tap(a, R.id.rl_btn_buy);
        // One more deal, so the 2-lot market order was not split either.
        assertEquals(2, deals().size());
    }
}
