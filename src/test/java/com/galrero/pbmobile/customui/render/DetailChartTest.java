/*
 * Tests the k-line and 分时 charts of quote detail page 801001. open starts the page through
 * PbUIManager as the SDK does, builds the activity from the started intent and waits until the
 * chart is laid out. draw then renders the chart into Drawn, a Canvas that records texts and
 * colours instead of pixels, so a test can assert which indicator names, values and colours a draw
 * produces. setUp stores 80 generated daily bars for jm2505 and keeps their closes in close, so
 * expected PSY and band values are computed here independently. Choices are checked in
 * SharedPreferences and PbIndexUserConfig.json. tearDown destroys every page built and restores
 * the white theme, because the managers are shared between tests.
 */
package com.galrero.pbmobile.customui.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.elrovex.zgyj.StartTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import com.elrovex.zgyj.MainActivity;
import com.elrovex.zgyj.run.Phone;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.h5browser.view.PbWebView;
import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbHQArrayRetData;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbFuturesConfigBean;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.PbMobileApplication;
import com.galrero.pbmobile.customui.render.index.indexgraph.CloudIndex;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;
import com.galrero.pbmobile.customui.render.index.indexgraph.ZZBaseIndex;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;
import com.galrero.pbmobile.customui.render.trendview.PbFFTrendView;
import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.pbmobile.stockdetail.util.PbLineTradeUtil;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.cloudtrade.PbLineTradeModel;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.ZZIndexFormulaFunc;
import com.galrero.uimanager.data.zzindex.ZZIndexManager;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The k-line chart of the quote detail page (801001): its indicators, the VIP indicators, 波段赢家. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DetailChartTest {
    /**
     * The market and contract every page here opens, unless a test sets up another one.
     */
    static final short M = 30;
    static final String C = "jm2505";
    private Application app;
    /**
     * Every controller built here, so tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Close of each of the 80 bars, kept for computing expected values.
     */
    private final int[] close = new int[80];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        PbStockRecord r = new PbStockRecord();
        r.MarketID = M;
        r.ContractID = C;
        r.ContractName = "焦煤2505";
        r.ExchContractID = C;
        PbHQDataManager.getInstance().updateStockRecord(r);
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        for (int i = 0; i < close.length; i++) {
            PbKLineRecord k = new PbKLineRecord();
            k.date = 20240101 + i;
            // A sine swing of up to ±120000 around 1500000, plus a step of 0, 7000 or 14000 over a
            // cycle of three. Values are in thousandths, so the assertions divide by 1000.0:
            // 1500000 reads as 1500.00.
            k.close = close[i] = 1500000 + (int) (12000 * Math.sin(i / 6.0)) * 10 + (i % 3) * 7000;
            // Open differs from close by -4000 to +4000, and high and low lie 9000 beyond them, so
            // every bar has a body and shadows.
            k.open = k.close - 4000 + (i % 5) * 2000;
            k.high = Math.max(k.open, k.close) + 9000;
            k.low = Math.min(k.open, k.close) - 9000;
            bars.add(k);
        }
        PbHQDataManager.getInstance().setKLineData(M, C, bars);
        // The page list and the cloud token are shared singletons; clearing them keeps one test's
        // pages and VIP token out of the next.
        PbGlobalData.getInstance().mCurrentStockArray.clear();
        PbGlobalData.getInstance().clearCloudCertifyTokenInfo();
        // The white theme is the baseline that themeChangeRecoloursTheVipIndicator switches away
        // from.
        PbThemeManager.getInstance().setCurrentThemeId("Theme_White");
    }

    @After
    public void tearDown() {
        // Takes each page through its lifecycle to destroy, so no page from this test stays alive.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        PbThemeManager.getInstance().setCurrentThemeId("Theme_White");
    }


    /** page 801001 for the contract, as the SDK opens it */
    private PbMarketDetailActivity open() {
        Intent intent = new Intent().putExtra("market", M).putExtra("code", C).putExtra("groupflag", (short) 0);
        // Starts the page as the SDK does; detailStarted then picks up the started intent.
        PbUIManager.getInstance().execUICommand(new PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, null, intent, false));
        return detailStarted();
    }

    private PbMarketDetailActivity detailStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started first; they are skipped until the detail page's
        // intent is found.
        while (started != null && !started.getComponent().getClassName().equals(PbMarketDetailActivity.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<PbMarketDetailActivity> c = Robolectric.buildActivity(PbMarketDetailActivity.class, started).setup();
        opened.add(c);
        // Runs the work the page posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** the page's k-line chart once it is laid out (null while it is not) */
    public static PbFFKLineView chart(View v) {
        // PbFFTrendView is itself a PbFFKLineView, so it is excluded here and found by trend
        // instead.
        if (v instanceof PbFFKLineView && !(v instanceof PbFFTrendView)) return ((PbFFKLineView) v).getMainDrawLimit() == null ? null : (PbFFKLineView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PbFFKLineView c = chart(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** the page's 分时 chart once it is laid out (null while it is not) */
    static PbFFTrendView trend(View v) {
        if (v instanceof PbFFTrendView) return ((PbFFTrendView) v).getMainDrawLimit() == null ? null : (PbFFTrendView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PbFFTrendView c = trend(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private PbFFTrendView openTrend() throws Exception {
        PbMarketDetailActivity a = open();
        // Polls until the 分时 chart has its main draw area.
        assertTrue(waitFor(() -> trend(a.getWindow().getDecorView()) != null));
        return trend(a.getWindow().getDecorView());
    }

    public static View withText(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = withText(((ViewGroup) v).getChildAt(i), text);
            if (c != null) return c;
        }
        return null;
    }

    /** the page on the k-line chart of a cycle of the cycle bar */
    private PbFFKLineView kline(PbMarketDetailActivity a, String cycle) throws Exception {
        // Clicks the cycle label in the cycle bar, then waits for the new chart to lay out.
        withText(a.getWindow().getDecorView(), cycle).performClick();
        assertTrue(waitFor(() -> chart(a.getWindow().getDecorView()) != null));
        return chart(a.getWindow().getDecorView());
    }

    /** what a draw of the chart puts on screen, in order: texts, rects and paths (by colour), pictures and icons */
    static class Drawn extends Canvas {
        final List<String> ops = new ArrayList<>();

        Drawn() {
            // Backs the canvas with a real 1000×1500 bitmap so views have a surface to draw on;
            // the overrides below record instead.
            super(Bitmap.createBitmap(1000, 1500, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            ops.add(text);
        }

        @Override
        public void drawRect(float l, float t, float r, float b, Paint paint) {
            // Records only the colour, in hex, so a rectangle reads as rect#ff2e7bff.
            ops.add("rect#" + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Sends RectF rectangles through the four-float overload so both record alike.
            drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }

        @Override
        public void drawPath(android.graphics.Path path, Paint paint) {
            ops.add("path#" + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // A bitmap 100 px or wider counts as a picture (the permission hint); a smaller one
            // counts as an icon.
            ops.add(bitmap.getWidth() >= 100 ? "picture" : "icon");
        }

        boolean has(String prefix) {
            return ops.stream().anyMatch(s -> s.startsWith(prefix));
        }
    }

    static Drawn draw(View chart) {
        Drawn d = new Drawn();
        chart.draw(d);
        return d;
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. Idling afterwards runs the
        // click the view posts.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapMain(PbFFKLineView chart) {
        PbRenderView.PbDrawLimit main = chart.getMainDrawLimit();
        // Taps the centre of the main drawing area.
        tap(chart, (main.left + main.right) / 2f, (main.top + main.bottom) / 2f);
    }

    private String psy(int n) {
        int rises = 0;
        // Counts how many of the last n bars closed above the bar before and gives that as a
        // percentage; for example, 7 rises in 12 bars prints PSY:58.33.
        for (int j = 0, i = close.length - 1; j < n; j++) if (close[i - j] > close[i - j - 1]) rises++;
        return String.format("PSY:%.2f", rises * 100.0 / n);
    }

    private String userConfig() {
        try {
            // A missing or unreadable file gives "", so waitFor keeps polling.
            return new String(Files.readAllBytes(new File(app.getFilesDir(), "PbIndexUserConfig.json").toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void chartDrawsTheSelectedIndicatorsComputedFromTheBars() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        Drawn d = draw(chart);
        // By default the main area draws MA and the sub area draws PSY(12,6), with the value
        // psy(12) works out.
        assertTrue(d.has("MA1:") && d.has("MA3:"));
        assertTrue(d.ops.contains("PSY") && d.ops.contains("(12,6)") && d.ops.contains(psy(12)));
        // The selection is written to the user config asynchronously, so the test waits for it.
        assertTrue(waitFor(() -> userConfig().contains("\"PSY\"") && userConfig().contains("\"YJJT\"")));
    }

    @Test
    public void tapOnTheMainAreaTakesTheNextIndicatorAndKeepsIt() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        // A tap on the main area moves on to the next indicator, YJJT, whose LL and HH lines then
        // draw.
        tapMain(chart);
        assertTrue(draw(chart).has("LL:"));
        // The choice is kept under previous_kline_main_id, so a page opened again shows HH instead
        // of MA.
        assertEquals("YJJT", app.getSharedPreferences("com.galrero.preference.application", 0).getString("previous_kline_main_id", ""));
        PbFFKLineView again = kline(open(), "日K");
        assertTrue(draw(again).has("HH:") && !draw(again).has("MA1:"));
    }

    @Test
    public void tapOnASubAreaNameOpensTheChooser() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        draw(chart);
        // The title rect is known only after a draw has laid it out, hence the draw before it.
        Rect name = chart.getSubTitleRect(0);
        tap(chart, name.centerX(), name.centerY());
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists the sub indicators and ends with 参数设置.
        assertEquals(Arrays.asList("PSY", "赢家突破", "云指标", "参数设置"), Arrays.asList(shadowOf(chooser).getItems()).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        // Item 1 selects 赢家突破, which is saved as YJTP.
        shadowOf(chooser).clickOnItem(1);
        assertTrue(draw(chart).ops.contains("赢家突破"));
        assertEquals("YJTP", app.getSharedPreferences("com.galrero.preference.application", 0).getString("previous_kline_sub_id", ""));
    }

    @Test
    public void changedParametersRecomputeAndAreSaved() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        draw(chart);
        Rect name = chart.getSubTitleRect(0);
        tap(chart, name.centerX(), name.centerY());
        // Item 3 opens the parameter dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AlertDialog params = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(params).getView()).setText("6,3");
        params.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Drawn d = draw(chart);
        // PSY is recomputed over 6 bars, and the parameters are saved as [6,3].
        assertTrue(d.ops.contains("(6,3)") && d.ops.contains(psy(6)));
        assertTrue(waitFor(() -> userConfig().contains("\"UserParams\":[6,3]")));
    }

    @Test
    public void yjjtBandsComeFromTheCloses() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        int n = close.length, hh = Integer.MIN_VALUE, ll = Integer.MAX_VALUE;
        // The 30 closes before the last bar (n-31 to n-2); the last bar itself is left out of the
        // bands.
        for (int i = n - 31; i <= n - 2; i++) {
            hh = Math.max(hh, close[i]);
            ll = Math.min(ll, close[i]);
        }
        Drawn d = draw(chart);
        // Band values are shown in price units with two decimals, so each close is divided by
        // 1000.
        assertTrue(d.ops.toString(), d.ops.contains(String.format("LL:%.2f", ll / 1000.0)) && d.ops.contains(String.format("HH:%.2f", hh / 1000.0)));
    }

    @Test
    public void withoutThePermissionTheHintShowsAndItsTapOpensTheDialog() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        Drawn d = draw(chart);
        // Without the VIP permission a picture hint is drawn and no ★ marks.
        assertTrue(d.ops.contains("picture") && !d.ops.contains("★"));
        // The hint's tap area comes from the main indicator's implementation.
        Rect hint = ((ZZBaseIndex) chart.ipMainIndex.getIndexImpls()).getClickMonitorDistrict();
        assertFalse(hint.isEmpty());
        tap(chart, hint.centerX(), hint.centerY());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(withText(root, "开通“波段赢家”VIP指标"));
        assertNotNull(withText(root, "400-820-5888"));
    }

    /** the VIP indicators bought (the backend grants them) and the SDK's login step taken; two sub areas */
    private static void vipBought() throws Exception {
        // A local test backend; reset clears grants left by earlier tests.
        Backend server = Backend.start();
        server.reset();
        // Grants token tk an indicator permission with an expiry far ahead.
        server.grant("tk", "8j6aDCE270F1153F", "2099-12-31 23:59:59");
        PbGlobalData.getInstance().setCloudCertifyToken("tk");
        PbGlobalData.getInstance().setPhoneNum("13800000000");
        // The permission list must be loaded before the SDK's login step updates it.
        assertTrue(waitFor(() -> ZZIndexManager.getInstance().getPermissionsList() != null));
        ZZIndexManager.getInstance().updateUserZZIndexPermissions(); // the SDK's login step
        assertTrue(waitFor(() -> ZZIndexManager.getInstance().isExistPermissions("WAVEWINNER_STD")));
        // Two sub areas, so PSY and 赢家突破 both show.
        PbPreferenceEngine.getInstance().saveString("MySettingConfig", "SubViewNum", "2");
    }

    @Test
    public void withTheBoughtPermissionTheVipIndicatorsDraw() throws Exception {
        vipBought();
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        Drawn d = draw(chart);
        // With the permission, YJTP and the bands draw and the picture hint does not.
        assertTrue(d.ops.contains("赢家突破") && d.has("LL:") && !d.ops.contains("picture"));
        // The rectangle count grows with the bars shown: at least three for each shown bar.
        assertTrue(d.ops.stream().filter(s -> s.startsWith("rect#")).count() >= 3L * chart.m_iShowNum);
    }

    @Test
    public void cloudIndicatorIsFetchedAndDrawn() throws Exception {
        Backend server = Backend.start();
        server.reset();
        PbStockRecord r = new PbStockRecord();
        // A second contract, in market 10, carrying copies of the jm bars, so the cloud request
        // names it as m2601.10.
        r.MarketID = 10;
        r.ContractID = "m2601";
        PbHQDataManager.getInstance().updateStockRecord(r);
        PbHQArrayRetData bars = new PbHQArrayRetData();
        PbHQDataManager.getInstance().getKLineData(bars, M, C);
        PbHQDataManager.getInstance().setKLineData((short) 10, "m2601", bars.datas);
        Intent intent = new Intent().putExtra("market", (short) 10).putExtra("code", "m2601");
        PbUIManager.getInstance().execUICommand(new PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, null, intent, false));
        PbFFKLineView chart = kline(detailStarted(), "日K");
        draw(chart);
        Rect name = chart.getSubTitleRect(0);
        tap(chart, name.centerX(), name.centerY());
        // Item 2 is 云指标, which is fetched from the backend.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The cloud line's colour shows up only once the fetch has returned, so the test polls the
        // draw.
        assertTrue(waitFor(() -> draw(chart).ops.contains("path#ffff5e24")));
        // The first request body sent to the cloud indicator endpoint names the contract as
        // code.market and index code 1.
        String sent = server.bodies("php/cgi/ci/getCloudIndexData.php").get(0);
        assertTrue(sent, sent.contains("\"contract\":\"m2601.10\"") && sent.contains("\"indexCode\":\"1\""));
        // the 信号 line comes as item objects: it is drawn too
        List<String> lines = new ArrayList<>();
        chart.draw(new Drawn() {
            @Override
            public void drawPath(android.graphics.Path path, Paint paint) {
                // Only paths with points are counted, so both colours must actually be drawn with
                // data.
                if (!shadowOf(path).getPoints().isEmpty()) lines.add(Integer.toHexString(paint.getColor()));
            }
        });
        assertTrue(lines.toString(), lines.contains("ffff5e24") && lines.contains("ff2e7bff"));
        // a series down to -10 gets 5% room below it too
        CloudIndex cloud = new CloudIndex();
        // A series with a minimum of -10 widens the area's minimum by 5% of that value: -10 × 1.05
        // = -10.5.
        cloud.setDatas(new double[][]{{-10, 4}});
        cloud.setLineRecords(bars.datas);
        PbRenderView.PbDrawLimit area = chart.subViews.get(0);
        // Draws into a throwaway canvas; only the area's minValue is checked.
        cloud.zzDrawIndex(new Drawn(), area, 0, 2, new Paint(), 10f, 2f, 0f, chart);
        assertEquals(-10.5, area.minValue, 1e-6);
    }

    @Test
    public void vipSidePanelSwitchesTheIndicatorGroup() throws Exception {
        // The token is set before the page opens, so the VIP side panel can be opened.
        PbGlobalData.getInstance().setCloudCertifyToken("tk");
        PbMarketDetailActivity a = open();
        withText(a.getWindow().getDecorView(), "VIP指标").performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        PbWebView web = pop.getContentView().findViewById(com.elrovex.zzindex.R.id.webView_index_switch);
        // The web view's AppJS bridge object, called directly the way the panel's script would
        // call it.
        Object js = shadowOf(web).getJavascriptInterface("AppJS");
        Method m = js.getClass().getMethod("switchIndexGroup", String.class);
        m.setAccessible(true);
        // Sets YJJT for the main area and YJTP for the other area; the panel then closes.
        m.invoke(js, "{\"mainIndexId\":\"YJJT\",\"otherIndexArr\":[\"YJTP\"]}");
        assertTrue(waitFor(() -> chart(a.getWindow().getDecorView()) != null));
        Drawn d = draw(chart(a.getWindow().getDecorView()));
        assertTrue(d.has("LL:") && d.ops.contains("赢家突破") && !pop.isShowing());
    }

    @Test
    public void bandWinnerLinkOpensTheDominantJiaomeiWithTheVipIndicators() throws Exception {
        // Only jm in market 30 is on the dominant list, so the link resolves to jm2505, named 焦煤主连
        // in the name table.
        PbFuturesConfigBean.getInstance().getZlhyMarketList().clear();
        PbFuturesConfigBean.getInstance().getZlhyCodeList().clear();
        PbFuturesConfigBean.getInstance().getZlhyMarketList().add(M);
        PbFuturesConfigBean.getInstance().getZlhyCodeList().add("jm");
        PbNameTableItem item = new PbNameTableItem();
        item.MarketID = M;
        item.ContractID = C;
        item.ContractName = "焦煤主连";
        item.ExchContractID = C;
        PbHQDataManager.getInstance().addNameTableItem(item);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        PbWebView web = new PbWebView(main.get());
        // The web view client intercepts a link carrying pageId 9211001, and that starts the
        // detail page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/web1/index.html?pageId=9211001");
        PbMarketDetailActivity a = detailStarted();
        assertTrue(waitFor(() -> chart(a.getWindow().getDecorView()) != null && draw(chart(a.getWindow().getDecorView())).has("LL:")));
        assertTrue(draw(chart(a.getWindow().getDecorView())).ops.contains("赢家突破"));
        // The stockindex extra points into mCurrentStockArray, which setUp cleared, at jm2505.
        assertEquals(C, PbGlobalData.getInstance().mCurrentStockArray.get(a.getIntent().getIntExtra("stockindex", -1)).ContractID);
        // the link switches the indicators once more about 800 ms later: on this page, not on the next test's
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeChangeRecoloursTheVipIndicator() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        // The colour is looked up in the current theme, so white and black give different values.
        String white = "rect#" + Integer.toHexString(PbThemeManager.getInstance().getColorById("c_zz_bg_1"));
        assertTrue(draw(chart).ops.contains(white));
        PbThemeManager.getInstance().setCurrentThemeId("Theme_Black");
        String black = "rect#" + Integer.toHexString(PbThemeManager.getInstance().getColorById("c_zz_bg_1"));
        Drawn d = draw(chart);
        assertTrue(d.ops.contains(black) && !d.ops.contains(white));
    }

    @Test
    public void minuteCycleShowsTheBarCountdownOverItsBox() throws Exception {
        PbFFKLineView chart = kline(open(), "5分");
        Drawn d = draw(chart);
        int text = -1;
        // Finds the last hh:mm text, the bar countdown; the rectangle drawn just before it is its
        // box.
        for (int i = 0; i < d.ops.size(); i++) if (d.ops.get(i).matches("\\d\\d:\\d\\d")) text = i;
        assertTrue(d.ops.toString(), text > 0);
        assertEquals("rect#" + Integer.toHexString(PbThemeManager.getInstance().getColorById("c_24_12")), d.ops.get(text - 1));
        // The daily cycle draws no countdown.
        assertFalse(draw(kline((PbMarketDetailActivity) chart.getContext(), "日K")).ops.stream().anyMatch(s -> s.matches("\\d\\d:\\d\\d")));
    }

    @Test
    public void subChartCountFollowsTheSetting() throws Exception {
        // Two sub areas, the second taking 赢家突破.
        PbPreferenceEngine.getInstance().saveString("MySettingConfig", "SubViewNum", "2");
        Drawn d = draw(kline(open(), "日K"));
        assertTrue(d.ops.contains("PSY") && d.ops.contains("赢家突破"));
    }

    @Test
    public void newerCatalogResetsTheUsersSelection() throws Exception {
        // Waits until the app has written the user config.
        assertTrue(waitFor(() -> userConfig().contains("YJJT")));
        File catalog = new File(PbGlobalData.getInstance().getPbresConfPathWithFileName("PbIndexConfig.json"));
        // Raises the catalog version to 2.0 while the user config stays at 1.0 with YJJT and PSY
        // [9,4].
        Files.write(catalog.toPath(), new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8)
                .replace("\"Version\":\"1.0\"", "\"Version\":\"2.0\"").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(app.getFilesDir(), "PbIndexUserConfig.json").toPath(),
                "{\"Version\":\"1.0\",\"MainIndex\":[{\"IndexId\":\"YJJT\",\"UserParams\":[]}],\"OtherIndex\":[{\"IndexId\":\"PSY\",\"UserParams\":[\"9\",\"4\"]}]}".getBytes(StandardCharsets.UTF_8));
        // Running init again sees the newer catalog and resets the user config to its defaults:
        // version 2.0, MA, and [12,6].
        new PbMobileApplication(app).init();
        assertTrue(waitFor(() -> userConfig().contains("\"2.0\"") && userConfig().contains("\"MA\"") && userConfig().contains("[12,6]")));
        assertTrue(draw(kline(open(), "日K")).has("MA1:"));
    }

    @Test
    public void tapOnTheTrendSubAreaTakesItsNextIndicator() throws Exception {
        PbFFTrendView chart = openTrend();
        // The 分时 sub area starts with 持仓量; a tap moves it on to MACD, saved under
        // previous_trend_sub_id.
        assertTrue(draw(chart).ops.contains("持仓量"));
        PbRenderView.PbDrawLimit sub = chart.subViews.get(0);
        tap(chart, (sub.left + sub.right) / 2f, (sub.top + sub.bottom) / 2f);
        Drawn d = draw(chart);
        assertTrue(d.ops.toString(), d.ops.contains("MACD") && d.has("DIF:"));
        assertEquals("MACD", app.getSharedPreferences("com.galrero.preference.application", 0).getString("previous_trend_sub_id", ""));
    }

    @Test
    public void macdOfTheClosesOnTheTrendChart() throws Exception {
        // EMA12 = 1000 + 2*351/13 = 1054, EMA26 = 1000 + 2*351/27 = 1026: DIF 28, DEA 2*28/10 = 5.6, MACD 2*(28-5.6) = 44.8
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        // Prices are in thousandths: closes of 1000 and 1351.
        for (int c : new int[]{1000000, 1351000}) {
            PbKLineRecord k = new PbKLineRecord();
            k.open = k.high = k.low = k.close = c;
            bars.add(k);
        }
        PbHQDataManager.getInstance().setKLineData(M, C, bars);
        // MACD is preselected through the same key the tap test saves.
        app.getSharedPreferences("com.galrero.preference.application", 0).edit().putString("previous_trend_sub_id", "MACD").commit();
        Drawn d = draw(openTrend());
        assertTrue(d.ops.toString(), d.ops.containsAll(Arrays.asList("DIF:28.00", "DEA:5.60", "MACD:44.80")));
    }

    @Test
    public void formulaFunctionsFollowTheirRules() {
        // REF shifts the values n bars later; the first n entries keep their own values.
        assertTrue(Arrays.equals(new double[]{5, 6, 5, 6}, ZZIndexFormulaFunc.REF(new double[]{5, 6, 7, 8}, 2)));
        // REFX looks n bars ahead, and the last n entries are 0.
        assertTrue(Arrays.equals(new int[]{6, 7, 8, 0}, ZZIndexFormulaFunc.REFX(new int[]{5, 6, 7, 8}, 1)));
        // HHV and LLV take the window of n bars and give 0 for the first n entries.
        assertTrue(Arrays.equals(new double[]{0, 0, 4, 4, 5}, ZZIndexFormulaFunc.HHV(new double[]{3, 1, 4, 1, 5}, 2)));
        assertTrue(Arrays.equals(new double[]{0, 0, 1, 1, 1}, ZZIndexFormulaFunc.LLV(new double[]{3, 1, 4, 1, 5}, 2)));
        // MA averages what is available at the start: 2, then (2+4)/2 = 3, then (4+6)/2 = 5.
        assertTrue(Arrays.equals(new double[]{2, 3, 5, 7}, ZZIndexFormulaFunc.MA(new double[]{2, 4, 6, 8}, 2)));
        assertTrue(Arrays.equals(new int[]{0, 0, 1, 0, 1}, ZZIndexFormulaFunc.ALTFILTER(new int[]{1, 1, 2, 0, 2}, 1, 2)));
        assertEquals(3, ZZIndexFormulaFunc.BARSLAST_CROSS(new double[]{1, 1, 1, 3, 3, 3}, new double[]{2, 2, 2, 2, 2, 2})[5]);
    }

    private static PbKLineRecord bar(long date, int close) {
        PbKLineRecord k = new PbKLineRecord();
        k.date = date;
        k.open = k.high = k.low = k.close = close;
        return k;
    }

    /** pushes the contract's quote: the page reloads its bars from the HQ store */
    private static void push(ArrayList<PbKLineRecord> bars) {
        // Stores the new bars first, so the page finds them when it reloads on the quote update.
        PbHQDataManager.getInstance().setKLineData(M, C, bars);
        PbStockRecord r = new PbStockRecord();
        r.MarketID = M;
        r.ContractID = C;
        PbHQDataManager.getInstance().updateStockRecord(r);
        // Delivers the quote update to the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newBarsAndTicksRecomputeTheVipIndicators() throws Exception {
        vipBought();
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        draw(chart);
        // ten new bars, the first unchanged: both VIP indicators cover them
        PbHQArrayRetData held = new PbHQArrayRetData();
        PbHQDataManager.getInstance().getKLineData(held, M, C);
        ArrayList<PbKLineRecord> bars = held.datas;
        // Ten more bars from the same formula, continuing the series to 90 bars.
        for (int i = close.length; i < 90; i++) bars.add(bar(20240101 + i, 1500000 + (int) (12000 * Math.sin(i / 6.0)) * 10 + (i % 3) * 7000));
        push(bars);
        int ll = Integer.MAX_VALUE;
        // LL over closes 59 to 88: the 30 bars before the last bar (89).
        for (int i = 59; i <= 88; i++) ll = Math.min(ll, bars.get(i).close);
        Drawn d = draw(chart);
        assertTrue(d.ops.toString(), d.ops.contains(String.format("LL:%.2f", ll / 1000.0)) && d.ops.contains("赢家突破"));
        // a tick takes the last close below LL: the last bar turns short, as a full pass finds
        int[] colours = ((ZZBaseIndex) chart.ipMainIndex.getIndexImpls()).getkLineColor();
        // Before the tick, the last bar has colour c_zz_yjjt_k1.
        assertEquals(PbThemeManager.getInstance().getColorById("c_zz_yjjt_k1"), colours[89]);
        bars = new ArrayList<>(bars);
        // The last close is set 1000 (1.00 in price units) below LL.
        bars.set(89, bar(bars.get(89).date, ll - 1000));
        push(bars);
        draw(chart);
        assertEquals(PbThemeManager.getInstance().getColorById("c_zz_yjjt_k2"), ((ZZBaseIndex) chart.ipMainIndex.getIndexImpls()).getkLineColor()[89]);
    }

    @Test
    public void tickOnANewContractsOnlyBarKeepsTheChart() throws Exception {
        // A contract with a single bar.
        ArrayList<PbKLineRecord> bars = new ArrayList<>(Arrays.asList(bar(20240101, 1500000)));
        PbHQDataManager.getInstance().setKLineData(M, C, bars);
        PbFFKLineView chart = kline(open(), "日K");
        tapMain(chart);
        push(bars); // a quote push that leaves the bar as it was
        assertTrue(draw(chart).has("LL:"));
    }

    @Test
    public void subAreaScaleLeavesOutMissingValuesAtTheWindowStart() throws Exception {
        PbFFKLineView chart = kline(open(), "日K");
        // NaN values are left out, so the range is 60 down to 30.
        Pair<Double, Double> r = chart.getCeilIndexValue(null, new double[][]{{Double.NaN, 30, 60}, {40, 50, Double.NaN}}, 0, 3);
        assertEquals(60, r.first, 0);
        assertEquals(30, r.second, 0);
        // A 0 at the window start is left out too, so the minimum is 30, not 0.
        r = chart.getCeilIndexValue(null, new double[][]{{0, 30, 60}}, 0, 3);
        assertEquals(30, r.second, 0);
    }

    @Test
    public void tapOnASubAreaWithoutIndicatorIsIgnored() throws Exception {
        // The shared sub selection is saved and restored in finally.
        ArrayList<PbIndexBean> subs = PbIndexManager.getInstance().getSelectedSubIndex();
        // No sub indicators are selected.
        PbIndexManager.getInstance().updateSubIndicatorSelected(app, new ArrayList<>());
        try {
            PbFFKLineView chart = kline(open(), "日K");
            // Switches the chart to landscape mode.
            chart.resetLandSubViewShow(true); // landscape shows one sub area
            PbRenderView.PbDrawLimit sub = chart.subViews.get(0);
            tap(chart, (sub.left + sub.right) / 2f, (sub.top + sub.bottom) / 2f);
            // A tap on a sub area with no indicator leaves the main MA unchanged.
            assertTrue(draw(chart).has("MA1:"));
        } finally {
            PbIndexManager.getInstance().updateSubIndicatorSelected(app, subs);
        }
    }

    @Test
    public void stopLossAnswerAfterThePageIsGoneStartsNoPolling() {
        // Sets cid 1 as the current trade connection.
        PbMobileSDK.getDataManager().setTradeCurrentConnectionCID("{\"cid\":\"1\"}");
        PbLineTradeModel flow = new PbLineTradeModel();
        flow.id = "z1";
        flow.StopLossFlowType = 1;
        // ZSZY is keyed by market|code, here 30|jm2505.
        PbLineTradeUtil.ZSZY.put(M + "|" + C, new ArrayList<>(Arrays.asList(flow)));
        // Supplies the contract and an empty callback.
        PbDataInjectorForTJD tjd = new PbDataInjectorForTJD(() -> new PbCodeInfo(M, C), () -> { });
        try {
            tjd.queryUnTriggerZSZY();
            tjd.onDestroyView(); // the page goes while the answer is on its way
            shadowOf(Looper.getMainLooper()).idle();
            // No polling task is scheduled once the page is gone.
            assertTrue(tjd.scheduledTask == null);
        } finally {
            // Stops any task and clears the shared ZSZY map and connection for other tests.
            tjd.stopCurrentStockTask();
            PbLineTradeUtil.ZSZY.clear();
            PbMobileSDK.getDataManager().setTradeCurrentConnectionCID("");
        }
    }
}
