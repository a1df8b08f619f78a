/*
 * Robolectric tests of the option T-quote board. setUp fills PbStockOptionConfigBean with five
 * column titles and stores one underlying quote and fifteen call/put pairs in PbHQDataManager.
 * open() then starts PbQiQuanTActivity through PbUIManager and drains the main looper, so every
 * list row exists before a test reads it. The tests check the mirrored headers, that the
 * at-the-money row is centred and level in all three lists, that horizontal scrolling stays in
 * step, that a push redraws, that the strike header sorts, the theme switch, taps and long
 * presses, and the header width.
 */
package com.galrero.pbmobile.hq.qiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbStockOptionConfigBean;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.PbMyTitleSetting;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The option T-quote board on the SDK's option page (801200): 50ETF options, 15 strikes 2.60..3.30, underlying at 3.05. */
@RunWith(RobolectricTestRunner.class)
public class PbNewQiQuanTViewTest {
    /**
     * TITLES[i] is paired with FIELDS[i] into one PbMyTitleSetting. The put side shows the columns
     * in this order and the call side mirrors it, so "最新" is the first put column and the fifth
     * (index 4) call column.
     */
    private static final String[] TITLES = {"最新", "涨跌幅", "买价", "卖价", "涨跌"};
    private static final String[] FIELDS = {"5", "24", "72", "73", "32"};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PbThemeManager.getInstance().setCurrentThemeId("Theme_White");
        // Clearing first means the shared config holds exactly these five titles, whatever it held
        // before this run.
        PbStockOptionConfigBean.getInstance().mTitleSettingsDZ.clear();
        for (int i = 0; i < TITLES.length; i++) {
            PbMyTitleSetting t = new PbMyTitleSetting();
            t.name = TITLES[i];
            t.id = FIELDS[i];
            PbStockOptionConfigBean.getInstance().mTitleSettingsDZ.add(t);
        }
        // Only the underlying, on market 1, has no OptionRecord. The options use market 2 and
        // point back to market 1 / 510050 through option().
        quote(record((short) 1, "510050", "50ETF", 3.05, null));
        for (int i = 0; i < 15; i++) {
            // Row i has strike 2.60 + 0.05·i, so row 9 carries 3.05, the underlying's price. That
            // makes row 9 the at-the-money row the tests look at, and row 14 the highest strike,
            // 3.30.
            double strike = 2.6 + i * 0.05;
            // Call i is priced 0.5 − 0.03·i and has code "100001" + (10+i); for row 9 that is 0.23
            // and "10000119". Put i is priced 0.05 + 0.03·i and has code "100002" + (10+i); for
            // row 9 that is 0.32 and "10000219".
            quote(record((short) 2, "100001" + (10 + i), "50ETF购" + i, 0.5 - i * 0.03, option(strike, 'C')));
            quote(record((short) 2, "100002" + (10 + i), "50ETF沽" + i, 0.05 + i * 0.03, option(strike, 'P')));
        }
    }

    private static PbStockRecord.OptionRecord option(double strike, char cp) {
        PbStockRecord.OptionRecord o = new PbStockRecord.OptionRecord();
        // The option leg names the underlying it belongs to (market 1, code 510050), its strike
        // and whether it is a call or a put ('C' or 'P').
        o.StockMarket = 1;
        o.StockCode = "510050";
        o.StrikeDate = 20991231;
        o.StrikePrice = strike;
        o.OptionCP = cp;
        return o;
    }

    private static PbStockRecord record(short market, String code, String name, double last, PbStockRecord.OptionRecord o) {
        PbStockRecord r = new PbStockRecord();
        r.MarketID = market;
        r.ContractID = code;
        r.ContractName = name;
        // Three price decimals are why the board shows "3.050" and "0.230" rather than the raw
        // doubles. The last close is set equal to the last price, so every contract starts with no
        // change.
        r.PriceDecimal = 3;
        r.HQRecord.nLastPrice = last;
        r.HQRecord.nLastClose = last;
        r.OptionRecord = o;
        return r;
    }

    /** stores the quote (and its name-table row the first time), as the quote server's answer would */
    private static void quote(PbStockRecord r) {
        if (!PbHQDataManager.getInstance().hasRecord(r.MarketID, r.ContractID)) {
            PbNameTableItem item = new PbNameTableItem();
            item.MarketID = r.MarketID;
            item.ContractID = r.ContractID;
            item.ContractName = r.ContractName;
            PbHQDataManager.getInstance().addNameTableItem(item);
        }
        PbHQDataManager.getInstance().updateStockRecord(r);
    }

    private static void idle() {
        // This runs every task queued on the main looper. Without it, list refreshes and scroll
        // positions posted by the page would not be applied before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the SDK opens the option page of 510050 by its page id */
    private ActivityController<PbQiQuanTActivity> open() {
        Intent intent = new Intent().putExtra("market", (short) 1).putExtra("code", "510050");
        // The command only records a started intent under Robolectric. The next line builds the
        // activity from that intent, and setup() takes it through create, start and resume.
        PbUIManager.getInstance().execUICommand(new PbUICommand(PbQiQuanTActivity.PAGE_ID, null, intent, false));
        ActivityController<PbQiQuanTActivity> c = Robolectric.buildActivity(PbQiQuanTActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    private static String cell(ListView list, int row, int cell) {
        // `row` is an adapter position, so the first visible position is subtracted to reach the
        // child view. This only works for rows that are laid out; any other row yields null and
        // the cast fails.
        View v = list.getChildAt(row - list.getFirstVisiblePosition());
        // A negative `cell` reads the row view itself as a TextView, which is how the strike
        // list's single-text rows are read. Otherwise it reads that child of the row.
        return String.valueOf(((TextView) (cell < 0 ? v : ((ViewGroup) v).getChildAt(cell))).getText());
    }

    private static int screenY(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    /**
     * Row 9 must lie inside the scroll layout's visible bounds, and a scrollY above zero shows the
     * page scrolled down to reach it. Equal window y values in the three lists show they are
     * level. The drag goes down at x=50, then moves to 100 and 150 at y=60, pulling the calls list
     * toward a smaller scrollX. The puts list starts at 0 and must grow by the same amount, as
     * must the put header.
     */
    @Test
    public void boardShowsMirroredSidesScrollingTogetherAroundTheMoney() {
        PbQiQuanTActivity page = open().get();
        ViewGroup leftHead = page.findViewById(R.id.hv_head_left), rightHead = page.findViewById(R.id.hv_head_right);
        ListView calls = page.findViewById(R.id.listView_left), strikes = page.findViewById(R.id.listView_center);
        ListView puts = page.findViewById(R.id.listView_right);
        assertEquals("最新", ((TextView) rightHead.getChildAt(0)).getText());
        assertEquals("最新", ((TextView) leftHead.getChildAt(4)).getText());
        assertEquals("3.050", cell(strikes, 9, -1));
        assertEquals("0.230", cell(calls, 9, 4));
        assertEquals("0.320", cell(puts, 9, 0));
        // the at-the-money row sits on screen, level in all three lists
        View scroll = page.findViewById(R.id.scrollLayout);
        int y = screenY(strikes.getChildAt(9));
        assertTrue(y > screenY(scroll) && y + strikes.getChildAt(9).getHeight() < screenY(scroll) + scroll.getHeight());
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(y, screenY(calls.getChildAt(9)));
        assertEquals(y, screenY(puts.getChildAt(9)));
        // a drag on the calls moves the puts and both headers the mirrored way
        View left = page.findViewById(R.id.hscrollview_left), right = page.findViewById(R.id.hscrollview_right);
        View rightHeadScroll = page.findViewById(R.id.hscrollview_right_head);
        int l0 = left.getScrollX(), r0 = right.getScrollX();
        // The board opens mirrored: the call side is scrolled to its far end and the put side sits
        // at its start.
        assertTrue(l0 > 0 && r0 == 0);
        long t = SystemClock.uptimeMillis();
        for (int x : new int[]{50, 100, 150}) {
            left.dispatchTouchEvent(MotionEvent.obtain(t, t + x, x == 50 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 60, 0));
        }
        // `moved` is how far the call side travelled back. The put side and its header, both
        // starting at 0 in this test, are expected to travel the same distance forward.
        int moved = l0 - left.getScrollX();
        assertTrue(moved > 0);
        assertEquals(r0 + moved, right.getScrollX());
        assertEquals(moved, rightHeadScroll.getScrollX());
    }

    @Test
    public void boardRedrawsPushesSortsAndTakesTheTheme() {
        ActivityController<PbQiQuanTActivity> c = open();
        PbQiQuanTActivity page = c.get();
        ListView calls = page.findViewById(R.id.listView_left), strikes = page.findViewById(R.id.listView_center);
        // This is a push for row 9's call at 0.321. The code already has a name-table row, so
        // quote() only updates the record, and idle() lets the board redraw.
        quote(record((short) 2, "10000119", "50ETF购9", 0.321, option(3.05, 'C')));
        idle();
        assertEquals("0.321", cell(calls, 9, 4));

        TextView price = page.findViewById(R.id.tv_toffer_xq_price);
        // Tapping the strike header reverses the order: strike 3.30 (call code "10000124", row 14)
        // moves to the top. A descending arrow is set as the header's right-hand compound
        // drawable, which is index 2.
        price.performClick();
        idle();
        assertEquals("3.300", cell(strikes, 0, -1));
        assertEquals("10000124", ((PbStockRecord) calls.getAdapter().getItem(0)).ContractID);
        assertEquals(R.drawable.pb_zx_img_zdf_jiangxu, shadowOf(price.getCompoundDrawables()[2]).getCreatedFromResId());

        PbThemeManager.getInstance().setCurrentThemeId("Theme_Black");
        // The theme id is changed while the page is showing. Pausing and resuming makes the page
        // apply the new colours, which are then compared with PbThemeManager's values for the same
        // ids.
        c.pause().resume();
        int black = PbThemeManager.getInstance().getColorById("c_22_10");
        assertEquals(black, ((ColorDrawable) page.findViewById(R.id.tv_rengou).getBackground()).getColor());
        assertEquals(PbThemeManager.getInstance().getColorById("c_4_13"), ((ColorDrawable) calls.getDivider()).getColor());
    }

    @Test
    public void tapOpensTheDetailPageWithTheSideAsCurrentList() {
        PbQiQuanTActivity page = open().get();
        ListView puts = page.findViewById(R.id.listView_right);
        // Tapping put row 9 starts the detail page for "10000219" with stockindex 9. It also fills
        // mCurrentStockArray with the 15 puts in board order, starting with row 0's "10000210", so
        // the detail page can page through that side.
        puts.performItemClick(puts.getChildAt(9), 9, 9);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PbMarketDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10000219", started.getStringExtra("code"));
        assertEquals(9, started.getIntExtra("stockindex", -1));
        assertEquals(15, PbGlobalData.getInstance().mCurrentStockArray.size());
        assertEquals("10000210", PbGlobalData.getInstance().mCurrentStockArray.get(0).ContractID);
        PbMarketDetailActivity detail = Robolectric.buildActivity(PbMarketDetailActivity.class, started).setup().get();
        assertTrue(detail.bSupportContractList());
    }

    @Test
    public void longPressOpensTheContractMenu() {
        PbQiQuanTActivity page = open().get();
        ListView calls = page.findViewById(R.id.listView_left);
        // Call row 3 is used, so the menu title must be that row's contract name.
        calls.getChildAt(3).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        assertEquals("50ETF购3", shadowOf(menu).getTitle());
    }

    /** the header scrolls over twice its cells: four of w/5+1 and the rest of w/4+1 (not itemNum times that) */
    @Test
    public void headerScrollWidthFollowsItsCells() {
        PbQiQuanTActivity page = open().get();
        ViewGroup head = page.findViewById(R.id.hv_head_right);
        int cells = 0;
        // The sum adds one to each cell's width, and the assertion expects the header to be
        // exactly twice that sum.
        for (int i = 0; i < head.getChildCount(); i++) cells += head.getChildAt(i).getWidth() + 1;
        assertEquals(2 * cells, head.getWidth());
    }
}
