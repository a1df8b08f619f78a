/*
 * Robolectric tests of PbMarketDetailActivity for contract CL2505 on market 3100, mostly on the
 * landscape overseas page. They check the shown quote and its pushes, a sub-chart switch stored in
 * shared preferences, the cycle bar and its settings screen, the list, drawing and portrait
 * buttons, and the portrait page's third-party menus. setUp stores a quote and 60 daily bars and
 * empties the current contract list. open() records each controller so tearDown can close it, and
 * click() finds a view by its visible text and idles the main looper afterwards.
 */
package com.galrero.pbmobile.stockdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elrovex.zgyj.StartTest.waitFor;
import static com.galrero.pbmobile.customui.render.DetailChartTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elrovex.zgyj.MainActivity;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.customui.render.line.view.PbDrawingView;
import com.galrero.pbmobile.settings.PbQhCycleSettingActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The landscape detail of an overseas contract (page 801703), and the detail page's third-party menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LandDetailTest {
    static final short M = 3100;
    static final String C = "CL2505";
    private Application app;
    /**
     * These are the controllers opened during one test, in opening order. tearDown takes each
     * through pause, stop and destroy.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        quote(70.5);
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            PbKLineRecord k = new PbKLineRecord();
            k.date = 20240101 + i;
            // Close cycles through 70000, 70300, … 71800 every seven bars, and open follows a
            // five-bar cycle. Bodies therefore differ in size and direction, and high and low
            // always sit 200 beyond the body.
            k.close = 70000 + (i % 7) * 300;
            k.open = 70000 + (i % 5) * 300;
            k.high = Math.max(k.open, k.close) + 200;
            k.low = Math.min(k.open, k.close) - 200;
            bars.add(k);
        }
        PbHQDataManager.getInstance().setKLineData(M, C, bars);
        // mCurrentStockArray is shared global data. Clearing it stops the contracts one test adds
        // from showing up in another test's list.
        PbGlobalData.getInstance().mCurrentStockArray.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private static void quote(double last) {
        PbStockRecord r = new PbStockRecord();
        r.MarketID = M;
        r.ContractID = C;
        r.ContractName = "美原油2505";
        r.HQRecord.nLastPrice = last;
        // The last close is fixed at 70, so quote(70.5) and quote(71.25) both show as rises from
        // the same base.
        r.HQRecord.nLastClose = 70;
        PbHQDataManager.getInstance().updateStockRecord(r);
    }


    /** the phone turned, page 801703 for the contract as the SDK opens it */
    private PbMarketDetailActivity open(int page) {
        // Only the landscape page adds the "+land" qualifier. It stays in effect for the rest of
        // the test, so a second open() in the same test is also landscape.
        if (page == PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN) RuntimeEnvironment.setQualifiers("+land");
        Intent intent = new Intent().putExtra("market", M).putExtra("code", C).putExtra("groupflag", (short) 0);
        PbUIManager.getInstance().execUICommand(new PbUICommand(page, null, intent, false));
        // As on the option page, the UI command only records the intent, and the activity is built
        // from it here.
        ActivityController<PbMarketDetailActivity> c = Robolectric.buildActivity(PbMarketDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static PbHQDetailComFragment fragment(PbMarketDetailActivity a) {
        // The cast assumes the current fragment is a PbHQDetailComFragment and throws otherwise.
        return (PbHQDetailComFragment) a.mCurrentFragment;
    }

    static void click(PbMarketDetailActivity a, String text) {
        // If no view shows `text`, withText gives nothing to click and the test fails here.
        withText(a.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void landscapeDetailShowsTheQuoteAndFollowsItsPushes() throws Exception {
        PbMarketDetailActivity a = open(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN);
        assertTrue(fragment(a) instanceof PbWaiPanLandDetailFragment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        View root = a.getWindow().getDecorView();
        assertNotNull(withText(root, "美原油2505"));
        assertNotNull(withText(root, "70.50"));
        assertNotNull(withText(root, "日K"));
        assertNotNull(fragment(a).mTrendLineView);
        quote(71.25);
        // The pushed price arrives after open() has returned, so the test polls with waitFor
        // instead of checking once.
        assertTrue(waitFor(() -> withText(root, "71.25") != null));
    }

    @Test
    public void subChartSwitchIsStoredAndTheChartsFollowIt() throws Exception {
        PbMarketDetailActivity a = open(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN);
        // The K-line view only has a sub-chart once the "日K" cycle is chosen, so the click comes
        // before reading getSubViewRect(0).
        click(a, "日K");
        assertNotNull(fragment(a).mKLineView.getSubViewRect(0));
        a.findViewById(R.id.iv_landscape_switch_sub_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(a).mKLineView.getSubViewRect(0));
        // The switch is stored under "landscape_subview_show" in the application preference file.
        // A newly opened page reads that flag, which is why the second activity also starts
        // without the sub-chart.
        assertFalse(app.getSharedPreferences("com.galrero.preference.application", 0).getBoolean("landscape_subview_show", true));
        PbMarketDetailActivity again = open(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN);
        click(again, "日K");
        assertNull(fragment(again).mKLineView.getSubViewRect(0));
    }

    @Test
    public void cycleBarSwitchesTheChartAndOpensTheCycleSettings() throws Exception {
        PbMarketDetailActivity a = open(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN);
        click(a, "日K");
        PbHQDetailComFragment f = fragment(a);
        // Choosing "日K" must flip the flipper to the K-line view. The target view type is then
        // checked against the value the page sets for that choice.
        assertEquals(f.mKLineView, f.mFlipper.getCurrentView());
        assertEquals(9, f.getTargetViewType());
        click(a, "设置");
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PbQhCycleSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals("WP", settings.intent.getStringExtra(PbQhCycleSettingActivity.EXTRA_KEY));
        // "设置" opens PbQhCycleSettingActivity for a result, with EXTRA_KEY "WP" and request code
        // 1221. The test checks both values as they stand.
        assertEquals(1221, settings.requestCode);
    }

    @Test
    public void headerAndMenuOpenTheListTurnToPortraitAndDrawLines() throws Exception {
        // Two contracts are put in the current list before the page opens, so the "列表▼" button has
        // contracts to show.
        for (String code : new String[]{C, "CL2506"}) {
            PbNameTableItem item = new PbNameTableItem();
            item.MarketID = M;
            item.ContractID = code;
            PbGlobalData.getInstance().mCurrentStockArray.add(item);
        }
        PbMarketDetailActivity a = open(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN);
        click(a, "列表▼");
        assertTrue(a.bShowContractListView());
        click(a, "画线");
        View frame = a.findViewById(R.id.pb_hq_detail_landscape_qhxh_framelayout);
        boolean drawing = false;
        // Only the frame's direct children are scanned, and one PbDrawingView among them is
        // enough.
        for (int i = 0; i < ((ViewGroup) frame).getChildCount(); i++) drawing |= ((ViewGroup) frame).getChildAt(i) instanceof PbDrawingView;
        assertTrue(drawing);
        click(a, "竖屏");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // After the page turns to portrait, the list button is still on screen.
        assertNotNull(withText(a.getWindow().getDecorView(), "列表▼"));
    }

    @Test
    public void detailPageShowsTheThirdPartyMenus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity runs its start-up flow and is expected to finish. The loop then takes every
        // intent it started, idling between them, so the getNextStartedActivity in open() returns
        // the detail page and not an intent left over from start-up.
        assertTrue(waitFor(main::isFinishing));
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        PbMarketDetailActivity a = open(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL);
        assertNotNull(withText(a.getWindow().getDecorView(), "龙虎赢家"));
        click(a, "品种诊断");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ZWebViewNoNativeTitleActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL carries the contract code and the current theme id, which setUp leaves
        // nothing to change from "Theme_White".
        assertEquals("web1/modules/jp/index.html?code=CL2505&theme=Theme_White", page.getStringExtra("url"));
    }
}
