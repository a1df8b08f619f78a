/*
 * Opens the option screen for the tests as a user would reach it. open rebuilds a fresh world: the
 * running task, MMKV, ARouter's context, the backend grant, the SDK token, a logged-out trade
 * account and seeded quotes. It then runs MainActivity's purchase check, follows the help screen
 * or page 9111001, and builds ShareOptionActivity. The public static fields hold the current
 * backend, controller, activity and binding, so only one screen exists at a time and close must
 * end it before the next open. The other helpers log in, buy and wait for posted work.
 */
package com.elrovex.zgyj.shareoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import backend.Backend;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.zgyj.MainActivity;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.shareoption.databinding.ActivityShareOptionBinding;
import com.elrovex.zgyj.shareoption.ui.shareoption.ShareOptionActivity;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbOptionBDGroupDetail;
import com.galrero.pbkit.config.system.PbFuturesOptionConfigBean;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.trade.login.PbTradeLoginActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.PbJYDataManager;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The option screen as a user reaches it: a cloud login, the purchase check of the backend stand-in, quotes of the
 *  contracts that backend.json recommends in the market-data stand-in, and page 9111001. */
public final class So {
    /**
     * open grants the purchase to this token and also sets it as the SDK's cloud token, so the
     * purchase check finds the grant.
     */
    public static final String TOKEN = "so-token";
    public static final String APP = "tXkpEkr7u85aw6Av";
    public static Backend backend;
    /**
     * Null after close, so a second close does nothing.
     */
    public static ActivityController<ShareOptionActivity> ctl;
    public static ShareOptionActivity so;
    public static ActivityShareOptionBinding b;
    /** The next open's contracts trade all day (a night session from 0:00 to 0:59 the next day); reset by open. */
    public static boolean allDay;

    /** A quote: bid/ask/last in points; an option (strike > 0) of the underlying under/underMarket. */
    public static PbStockRecord quote(int market, String code, String name, double bid, double ask, double last,
                                      double strike, int underMarket, String under) {
        // Builds a complete record and pushes it through PbHQDataManager as a live update.
        // Multiplier is always 10, so an ask of 11.5 shows as ￥115 per lot.
        PbStockRecord r = new PbStockRecord();
        r.MarketID = (short) market;
        r.ContractID = code;
        r.ContractName = name;
        r.Multiplier = 10;
        r.HQRecord.nBuyPrice = bid;
        r.HQRecord.nSellPrice = ask;
        r.HQRecord.nLastPrice = last;
        // Derived fields keep the record consistent; for example last 11.2 gives a previous close
        // of 10.2 and an up limit of 22.4.
        r.HQRecord.nLastClose = last - 1;
        r.HQRecord.nUpLimit = last * 2;
        r.HQRecord.nDownLimit = 0.5;
        r.HQRecord.nUpdateDate = 20251201;
        r.HQRecord.nUpdateTime = 101500000;
        // Start and End are parallel arrays in HHMM, the i-th start pairing with the i-th end:
        // 21:00–23:00, 9:00–11:30 and 13:30–15:00 unless allDay is set.
        r.Start = allDay ? new short[] {0} : new short[] {2100, 900, 1330};
        r.End = allDay ? new short[] {2459} : new short[] {2300, 1130, 1500};
        if (strike > 0) {
            r.OptionRecord = new PbStockRecord.OptionRecord();
            r.OptionRecord.StockMarket = (short) underMarket;
            r.OptionRecord.StockCode = under;
            r.OptionRecord.StrikePrice = strike;
            r.OptionRecord.StrikeDate = 20251208;
            // Put or call depends only on the code: codes containing -P- become puts, all others
            // calls.
            r.OptionRecord.OptionCP = code.contains("-P-") ? 'P' : 'C';
        }
        // The name-table item is added only once per market and code, so quoting the same contract
        // again updates prices without adding a second name.
        if (PbHQDataManager.getInstance().getNameTableItem(r.MarketID, code) == null) {
            PbNameTableItem n = new PbNameTableItem();
            n.MarketID = r.MarketID;
            n.ContractID = code;
            n.ContractName = name;
            PbHQDataManager.getInstance().addNameTableItem(n);
        }
        PbHQDataManager.getInstance().updateStockRecord(r);
        return r;
    }

    /** The recommended options of backend.json (DCE options 2190 on m2601, CZCE options 2290 on SR601). */
    public static void market() {
        PbHQDataManager hq = PbHQDataManager.getInstance();
        // Both option markets use trade date 20251201, the same as every quote's update date.
        hq.setMarketTradeDate((short) 2190, 20251201);
        hq.setMarketTradeDate((short) 2290, 20251201);
        quote(2100, "m2601", "豆粕2601", 2899, 2901, 2900, 0, 0, null);
        quote(2200, "SR601", "白糖601", 5540, 5542, 5541, 0, 0, null);
        quote(2190, "m2601-C-3000", "m2601-C-3000", 11, 11.5, 11.2, 3000, 2100, "m2601");
        quote(2190, "m2601-C-3050", "m2601-C-3050", 5.5, 6.5, 6, 3050, 2100, "m2601");
        quote(2190, "m2601-C-2950", "m2601-C-2950", 19.5, 20, 19.8, 2950, 2100, "m2601");
        quote(2190, "m2601-C-2900", "m2601-C-2900", 34.5, 35.5, 35, 2900, 2100, "m2601");
        quote(2290, "SR601-P-5600", "SR601-P-5600", 16, 17, 16.5, 5600, 2200, "SR601");
        quote(2290, "SR601-P-5500", "SR601-P-5500", 4, 5, 4.5, 5500, 2200, "SR601");
        // Five bars on consecutive dates from 20251124; bar 0, for example, opens at 2880000,
        // closes at 2883000, and has high 2885000 and low 2878000, each later bar opening 5000
        // higher.
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PbKLineRecord k = new PbKLineRecord();
            k.date = 20251124 + i;
            k.open = 2880000 + i * 5000;
            k.close = k.open + 3000;
            k.high = k.close + 2000;
            k.low = k.open - 2000;
            bars.add(k);
        }
        hq.setKLineData((short) 2100, "m2601", bars);
        // the SDK's futures-option underlyings (for option names) of a futures login
        if (PbGlobalData.getInstance().getSupportLoginType().stream().noneMatch(t -> "8".equals(t.getSupportHQType()))) {
            // Added only when absent, so repeated opens against the same singleton do not list
            // type 8 twice.
            PbGlobalData.getInstance().addSupportLoginType("8", true);
        }
        ArrayList<Short> markets = PbFuturesOptionConfigBean.getInstance().getMarketList();
        // The market list is changed in place, with the same guard against duplicates.
        for (short m : new short[] {2190, 2290}) if (!markets.contains(m)) markets.add(m);
        ArrayList<PbOptionBDGroupDetail> bd = new ArrayList<>();
        // Each row is a market, a code and the underlying's display name, which the SDK uses to
        // name options.
        String[][] names = {{"2100", "m", "豆粕"}, {"2200", "SR", "白糖"}};
        for (String[] n : names) {
            PbOptionBDGroupDetail d = new PbOptionBDGroupDetail();
            d.m_item.market = Short.parseShort(n[0]);
            d.m_item.code = n[1];
            d.m_item.optionBDName = n[2];
            bd.add(d);
        }
        hq.setBiaoDiList(2, bd);
    }

    /** The user's purchase (expireTime yyyy-MM-dd HH:mm:ss, none when null) as the backend stand-in records it;
     *  MainActivity's check stores SHARE_OPTION_PERMISSION; then page 9111001 opens the screen. */
    public static ShareOptionActivity open(String expire) throws Exception {
        return open(expire, false);
    }

    /** viaHelp: from the help screen that MainActivity's check opened (its 跳过 takes the ARouter path). */
    public static ShareOptionActivity open(String expire, boolean viaHelp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any activity starts: the running task, a cleared loading dialog and a reset
        // MMKV have to be in place before MainActivity's check.
        Phone.runningTask(app);
        noLoadingDialog();
        host.ShadowMMKV.reset();
        // ARouter inits once per JVM and keeps the first test's Application; a phone has one Application a process
        java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app);
        // reset clears what the previous test left, so bodies and operationLogs hold only this
        // test's requests.
        backend = Backend.start();
        backend.reset();
        if (expire != null) backend.grant(TOKEN, APP, expire);
        PbGlobalData.getInstance().setCloudCertifyToken(TOKEN);
        // Logs out whatever trade account a previous test left, so every test starts without a
        // trade login.
        PbJYDataManager.getInstance().logoutAccount(PbJYDataManager.getInstance().getCurrentCid());
        market();
        // Cleared right after market(), so allDay affects only the quotes this open seeds.
        allDay = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.queryUserService();
        // MMKV returns the default only when the key is missing, so the two reads with opposite
        // defaults agree only once the check has stored a value.
        assertTrue(waitFor(() -> MMKVUtil.INSTANCE.get("SHARE_OPTION_PERMISSION", true)
                == MMKVUtil.INSTANCE.get("SHARE_OPTION_PERMISSION", false)));
        // The check starts the help activity, and taking it here keeps the started queue lined up
        // for the later started calls, even when it is not followed.
        Intent help = started(com.elrovex.zgyj.shareoption.ui.help.ShareOptionHelpActivity.class);
        if (viaHelp) {
            Robolectric.buildActivity(com.elrovex.zgyj.shareoption.ui.help.ShareOptionHelpActivity.class, help).setup().get()
                    .findViewById(R.id.ll_help_skip).performClick();
        } else {
            // Without the help screen, page 9111001 is executed directly, with MainActivity as the
            // caller and an empty intent.
            PbUIManager.getInstance().execUICommand(new PbUICommand(9111001, main, new Intent(), false));
        }
        return screen();
    }

    /** The screen closed and page 9111001 opened again, with no new check on the home page. */
    public static ShareOptionActivity reopen() throws Exception {
        close();
        // No caller activity is passed, unlike in open, because MainActivity is not rebuilt.
        PbUIManager.getInstance().execUICommand(new PbUICommand(9111001, null, new Intent(), false));
        return screen();
    }

    private static ShareOptionActivity screen() {
        // Takes the intent that page 9111001 started and builds the activity through resume with
        // it, so the screen sees that intent's extras.
        ctl = Robolectric.buildActivity(ShareOptionActivity.class, started(ShareOptionActivity.class)).setup();
        so = ctl.get();
        b = so.getViewBinding();
        return so;
    }

    /** Closes the screen as leaving it would (its quote listener, reply handler and minute timer end). */
    public static void close() throws Exception {
        // pause, stop, then destroy, in the order leaving would run them; without this the
        // previous screen's listeners would keep running into the next test.
        if (ctl != null) ctl.pause().stop().destroy();
        ctl = null;
        noLoadingDialog();
    }

    /** The app's loading dialog is kept in a static field across tests; a process starts without one. */
    private static void noLoadingDialog() throws Exception {
        java.lang.reflect.Field loading = com.elrovex.base_lib.util.LoadingUtil.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        loading.set(null, null);
    }

    /** The next activity the app started of that class (others started before it are passed over). */
    public static Intent started(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        // Every getNextStartedActivity call removes that intent from Robolectric's queue, so
        // intents of other classes are dropped on the way. It throws once the queue is empty.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /** Waits until the recommended contracts of the selected variety are on both panels. */
    public static void shown() throws Exception {
        // Two tabs, a ￥ price on the high-leverage panel and an underlying name longer than two
        // characters together mean both panels and the quote are filled.
        assertTrue(waitFor(() -> b.tablShareOption.getTabCount() == 2
                && b.tvSoHlPrice.getText().toString().startsWith("￥") && b.tvSoFuturesName.getText().length() > 2));
    }

    /** Logs in to trading from the screen's login row, through the SDK's login page, and comes back. */
    public static void login(String account) throws Exception {
        loginFrom(b.llSoLogin, account);
    }

    /** Logs in through the SDK's login page that a tap on v opened, and comes back. */
    public static void loginFrom(View v, String account) throws Exception {
        // Registers the account in the SDK before the login page opens; money 100000 and a fee of
        // 2 per lot decide how much the screen can buy.
        PbJYDataManager.getInstance().addAccount("{\"cid\":1,\"account\":\"" + account
                + "\",\"loginType\":\"8\",\"money\":100000,\"feePerLot\":2}");
        v.performClick();
        Intent intent = started(PbTradeLoginActivity.class);
        Activity login = Robolectric.buildActivity(PbTradeLoginActivity.class, intent).setup().get();
        // The form is the content view's first child, and its fields are found by position: 1 the
        // account, 2 the password, 3 the submit button.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(account);
        ((EditText) form.getChildAt(2)).setText("pw");
        form.getChildAt(3).performClick();
        // Pausing and resuming around receiveResult is what returning from another activity does,
        // so both the screen's result handling and its resume code run.
        ctl.pause();
        shadowOf(so).receiveResult(intent, Activity.RESULT_OK, null);
        ctl.resume();
        assertTrue(waitFor(() -> b.llSoCapitalContent.getVisibility() == View.VISIBLE));
    }

    /** StartTest's wait, and the main looper run once more (what the last check's state posted). */
    public static boolean waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
        // Idles the main looper after the wait and reads the condition again, so the result
        // includes work posted by the last change. Callers may ignore it and assert afterwards.
        com.elrovex.zgyj.StartTest.waitFor(ok);
        shadowOf(Looper.getMainLooper()).idle();
        return ok.getAsBoolean();
    }

    /** Buys the high-leverage contract; with moveTo the market's ask moves there while the confirm dialog is open. */
    public static void buy(double moveTo) throws Exception {
        click(b.llShareOptionBuy);
        assertEquals("豆粕1月3000看涨期权", dialogText(R.id.tv_so_deal_dialog_name));
        // While the dialog is open, the ask becomes moveTo and the bid half a point lower; for
        // example 12.5 gives bid 12.0 and ask 12.5.
        if (moveTo > 0) quote(2190, "m2601-C-3000", "m2601-C-3000", moveTo - 0.5, moveTo, moveTo, 3000, 2100, "m2601");
        confirm();
    }

    /** Row i of a list, laid out as the screen would lay it out. */
    public static View row(androidx.recyclerview.widget.RecyclerView rv, int i) {
        // Measures at width 1000 and at most 3000 high, then lays out, so the RecyclerView binds
        // its children. getChildAt returns null when fewer than i + 1 rows fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    /** The first view of that class in the tree under v. */
    public static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first in child order, returning the first match, v itself included; null when none
        // is found.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The popup shown last. */
    public static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Text of a view in the latest dialog. */
    public static String dialogText(int id) {
        // Throws if the latest dialog has no view with that id or it is not a TextView.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Confirms the latest dialog. */
    public static void confirm() throws Exception {
        // Only works for dialogs that have the message-dialog confirm view; for any other dialog
        // findViewById gives null and the click throws.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_so_message_dialog_confirm));
    }

    /** Clicks the view and lets the main looper run what it posted. */
    public static void click(View v) throws Exception {
        v.performClick();
        // An always-true condition makes waitFor just run the main looper, so the work the click
        // posted is done before the caller checks anything.
        waitFor(() -> true);
    }
}
