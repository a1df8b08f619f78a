/*
 * Robolectric tests of the VIP indicator code on page 801001. They check ZZIndexFormulaFunc's
 * HHV/LLV windows directly, then open the detail page for market 30 / jm2505, open the VIP side
 * panel and call its web page's "AppJS" switchIndexGroup to change indicator groups. setUp stores
 * the contract, 80 daily bars and a cloud certify token. tearDown destroys every opened page and
 * clears the token, so no test inherits another test's page or login state.
 */
package com.galrero.uimanager.data.zzindex;

import static com.elrovex.zgyj.StartTest.waitFor;
import static com.galrero.pbmobile.customui.render.DetailChartTest.chart;
import static com.galrero.pbmobile.customui.render.DetailChartTest.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.elrovex.zgyj.run.Phone;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.h5browser.view.PbWebView;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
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

/** The VIP indicators' formula functions, their side panel and hint images on the quote detail page (801001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ZZIndexTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Phone.runningTask(app);
        PbStockRecord record = new PbStockRecord();
        record.MarketID = 30;
        record.ContractID = "jm2505";
        PbHQDataManager.getInstance().updateStockRecord(record);
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            PbKLineRecord bar = new PbKLineRecord();
            bar.date = 20240101 + i;
            // Close cycles in 5000 steps every seven bars. Open is 3000 below close, high is 9000
            // above close and low is 9000 below open, so every bar is a small rising body with
            // long wicks.
            bar.close = 1500000 + (i % 7) * 5000;
            bar.open = bar.close - 3000;
            bar.high = bar.close + 9000;
            bar.low = bar.open - 9000;
            bars.add(bar);
        }
        PbHQDataManager.getInstance().setKLineData((short) 30, "jm2505", bars);
        PbGlobalData.getInstance().mCurrentStockArray.clear();
        PbGlobalData.getInstance().setCloudCertifyToken("tk");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        PbGlobalData.getInstance().clearCloudCertifyTokenInfo();
    }

    @Test
    public void windowExtremesKeepZeroAndNegativeValues() {
        // As the expected arrays show, the first n entries come out 0. From index n onward, each
        // entry is the max (or min) of the n values ending there. HHV index 3 is max(−2, −4) = −2,
        // so negatives are kept, and LLV index 2 is min(4, 0) = 0, so a real zero is kept.
        assertArrayEquals(new double[]{0, 0, -1, -2}, ZZIndexFormulaFunc.HHV(new double[]{-3, -1, -2, -4}, 2), 0);
        assertArrayEquals(new double[]{0, 0, 0, 0, 3}, ZZIndexFormulaFunc.LLV(new double[]{2, 4, 0, 3, 5}, 2), 0);
    }

    /** page 801001 on its 分时 chart, then the VIP side panel's switch to 波段赢家 as its page sends it */
    private View switchedFromThePanel() throws Exception {
        Intent intent = new Intent().putExtra("market", (short) 30).putExtra("code", "jm2505").putExtra("groupflag", (short) 0);
        PbUIManager.getInstance().execUICommand(new PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, null, intent, false));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The command may start other activities before the detail page, so intents are skipped
        // until the detail page's one appears. If none appears, this throws a
        // NullPointerException.
        while (!started.getComponent().getClassName().equals(PbMarketDetailActivity.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<PbMarketDetailActivity> controller = Robolectric.buildActivity(PbMarketDetailActivity.class, started).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        View page = controller.get().getWindow().getDecorView();
        withText(page, "VIP指标").performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        PbWebView web = pop.getContentView().findViewById(com.elrovex.zzindex.R.id.webView_index_switch);
        // The panel's web view registers a Java object as "AppJS". Calling its switchIndexGroup
        // through reflection sends the same JSON the panel page would, and setAccessible lets the
        // call reach the method even if the object's class is not public.
        Object js = shadowOf(web).getJavascriptInterface("AppJS");
        Method switchIndexGroup = js.getClass().getMethod("switchIndexGroup", String.class);
        switchIndexGroup.setAccessible(true);
        switchIndexGroup.invoke(js, "{\"mainIndexId\":\"YJJT\",\"otherIndexArr\":[\"YJTP\"]}");
        // The switch ends asynchronously. The test waits until a chart is drawn on the page and
        // the popup has closed itself.
        assertTrue(waitFor(() -> chart(page) != null && !pop.isShowing()));
        return page;
    }

    @Test
    public void panelSwitchWithoutDayKAmongTheCommonCyclesTakesTheFirstKLineCycle() throws Exception {
        // The "Cycle_QH" list in MySettingConfig is saved before the page opens, so the switch
        // finds no day-K cycle among the common cycles. It is then expected to check "5分".
        PbPreferenceEngine.getInstance().saveString("MySettingConfig", "Cycle_QH", "1000,3,4,8");
        View page = switchedFromThePanel();
        assertTrue(((RadioButton) withText(page, "5分")).isChecked());
    }

    @Test
    public void missingHintImageIsNotDrawn() throws Exception {
        // This empties the hint-image folder. listFiles() returns null if the folder is missing,
        // and the loop would then throw.
        for (File f : new File(PbGlobalData.getInstance().getPbresConfPathWithFileName("zzIndexImage")).listFiles()) f.delete();
        List<Bitmap> drawn = new ArrayList<>();
        // The canvas only records bitmaps passed to drawBitmap(Bitmap, float, float, Paint). Every
        // other draw call goes through to the real canvas unrecorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }
        };
        chart(switchedFromThePanel()).draw(canvas);
        // Small bitmaps may still be drawn; the check is that nothing 100 pixels wide or wider,
        // the size of a hint image, reaches the canvas.
        assertFalse(drawn.stream().anyMatch(b -> b.getWidth() >= 100));
    }
}
