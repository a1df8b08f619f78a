/*
 * Runs the app's shared helpers under Robolectric, one test per helper: location text, the status
 * bar spacer, the loading dialog, request cancelling, the K-line strip, key-value storage, decimal
 * arithmetic and underlining. Each test builds its own input and reads the helper's result
 * straight back. The tests share only the Application and the singletons the helpers keep. Tests
 * that change JVM-wide or singleton state, such as the default locale or an open dialog, put it
 * back before they end.
 */
package com.elrovex.base_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import com.alvoto.ctp.info.LocationUtil;
import com.elrovex.base_lib.net.Response;
import com.elrovex.base_lib.util.DoubleUtil;
import com.elrovex.base_lib.util.LoadingUtil;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.base_lib.util.TextUtil;
import com.elrovex.base_lib.util.statusbar.StatusBarHeightView;
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo;
import com.elrovex.networkservice.net.NetWork;
import com.elrovex.zgyj.StartTest;
import com.galrero.hqunit.data.PbKLineRecord;
import com.ralnevik.kline.view.KLineLayout;
import com.ralnevik.network.ErrorResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's small helpers that no screen's test exercises. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locationIsTheLatestFixAsLongitudeLatitude() {
        // The permission is granted and the network provider enabled so that a simulated fix can
        // be reported for that provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.39745);
        fix.setLatitude(39.90923);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // The fix comes back as longitude then latitude to three decimals: 116.39745 and 39.90923
        // give 116.397,39.909.
        assertEquals("116.397,39.909", LocationUtil.INSTANCE.getLocation(app));
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma, so the same expected string proves the
        // output ignores the default locale; finally restores it because the default is JVM-wide.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("116.397,39.909", LocationUtil.INSTANCE.getLocation(app));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void statusBarViewTakesTheStatusBarHeight() {
        int statusBarHeight = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Keeps the comparisons below from passing trivially with a zero height.
        assertTrue(statusBarHeight > 0);
        // With use_type set to padding, the view takes the height as its top padding. Without the
        // attribute it measures itself to that height, here under an exact 300 px width and an
        // unspecified height.
        StatusBarHeightView padded = new StatusBarHeightView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.use_type, "padding").build());
        assertEquals(statusBarHeight, padded.getPaddingTop());
        StatusBarHeightView spacer = new StatusBarHeightView(app, Robolectric.buildAttributeSet().build());
        spacer.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(statusBarHeight, spacer.getMeasuredHeight());
    }

    @Test
    public void loadingDialogShowsItsMessageUntilDismissed() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // showLoading is given no activity, so it has to find the current one itself; the shown
        // dialog, its text and the running animator are checked together.
        LoadingUtil.INSTANCE.showLoading("正在查询");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && LoadingUtil.INSTANCE.getAnimator().isRunning());
        assertEquals("正在查询", ((TextView) dialog.findViewById(R.id.tv_loading_msg)).getText().toString());
        LoadingUtil.INSTANCE.dismiss();
        assertFalse(dialog.isShowing());
        assertFalse(LoadingUtil.INSTANCE.getAnimator().isRunning());
        // a later screen's loading shows in that screen's window, not the closed one's
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingUtil.INSTANCE.showLoading("加载中");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The dialog's context wraps the second activity, not the destroyed first one; the closing
        // dismiss leaves no dialog open for later tests.
        assertSame(second, ((ContextWrapper) again.getContext()).getBaseContext());
        LoadingUtil.INSTANCE.dismiss();
    }

    @Test
    public void networkCancelEndsPendingRequestsAndTakesNewOnes() throws Exception {
        String[] got = new String[1];
        // From Java, Kotlin suspend callbacks take an extra Continuation; returning Unit.INSTANCE
        // finishes without suspending.
        Function2<String, Continuation<? super Unit>, Object> complete = (data, c) -> {
            got[0] = data;
            return Unit.INSTANCE;
        };
        Function2<ErrorResult, Continuation<? super Unit>, Object> error = (e, c) -> Unit.INSTANCE;
        // The children of the default scope's job are the launched requests, so cancelling can be
        // checked on each of them.
        Job scopeJob = JobKt.getJob(NetWork.INSTANCE.getDefaultScope().getCoroutineContext());
        // The 60-second delay keeps this request pending when cancel runs.
        NetWork.INSTANCE.launch((s, c) -> DelayKt.delay(60_000, (Continuation) c), complete, error, null, false, false);
        assertTrue(scopeJob.getChildren().iterator().hasNext());
        NetWork.INSTANCE.cancel();
        scopeJob.getChildren().iterator().forEachRemaining(request -> assertTrue(request.isCancelled()));
        // A request launched after cancel still completes, so cancel ends the children but leaves
        // the scope usable; this block returns a Response without suspending.
        NetWork.INSTANCE.launch((s, c) -> new Response<>(0, "", "ok"), complete, error, null, false, false);
        assertTrue(StartTest.waitFor(() -> "ok".equals(got[0])));
    }

    @Test
    public void kLineCandlesFitTheStripInAWideRow() {
        // Five rising bars: each closes four above its open, with the high two above the close and
        // the low two below the open.
        KLineLayout strip = new KLineLayout(app);
        List<PbKLineRecord> bars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PbKLineRecord bar = new PbKLineRecord();
            bar.open = 100 + i;
            bar.close = 104 + i;
            bar.high = 106 + i;
            bar.low = 98 + i;
            bars.add(bar);
        }
        strip.setData(bars);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, strip.getMeasuredWidth(), strip.getMeasuredHeight());
        // Although it is measured with an exact 1080 px width, the strip ends up narrower than the
        // row, and the fifth candle's right edge stays inside it.
        assertTrue(strip.getWidth() < 1080);
        assertTrue(strip.getChildAt(4).getRight() <= strip.getWidth());
    }

    @Test
    public void mmkvKeepsValuesAndObjects() {
        // A primitive round-trips with its default unused. An object is stored by key and read
        // back by class, and after remove the read gives null.
        MMKVUtil.INSTANCE.save("TRADE_ORDER_CONFIRM", true);
        assertEquals(true, MMKVUtil.INSTANCE.get("TRADE_ORDER_CONFIRM", false));
        MMKVUtil.INSTANCE.saveObject("QUERY_TRADE_TIME_INFO_DATA", new TradeTimeInfo(1, "20240306", "20240305", 0));
        TradeTimeInfo info = MMKVUtil.INSTANCE.getObject("QUERY_TRADE_TIME_INFO_DATA", TradeTimeInfo.class);
        assertEquals("20240305", info.getTradeDateOne());
        MMKVUtil.INSTANCE.remove("QUERY_TRADE_TIME_INFO_DATA");
        assertNull(MMKVUtil.INSTANCE.getObject("QUERY_TRADE_TIME_INFO_DATA", TradeTimeInfo.class));
    }

    @Test
    public void decimalsAreExactAndGuarded() {
        // A delta of 0 demands exact values: 10/3 at scale 2 is 3.33, and both division by zero
        // and unparsable text give 0.0 instead of throwing.
        assertEquals(3.33, DoubleUtil.INSTANCE.division("10", "3", 2), 0);
        assertEquals(0.0, DoubleUtil.INSTANCE.division("10", "0", 2), 0);
        assertEquals(0.0, DoubleUtil.INSTANCE.add("----", "1"), 0);
        // In binary doubles 0.1 + 0.2 is 0.30000000000000004, and 2.675 is stored just below
        // itself, so plain double math would round it to 2.67; the exact 0.3 and 2.68 show decimal
        // arithmetic.
        assertEquals(0.3, DoubleUtil.INSTANCE.add("0.1", "0.2"), 0);
        assertEquals(2.68, DoubleUtil.INSTANCE.round(2.675, 2), 0);
        assertEquals(3079.5, DoubleUtil.INSTANCE.subtraction(3125.0, 45.5, 2), 0);
        assertEquals(2.25, DoubleUtil.INSTANCE.subtraction(2.75, 0.5, 2), 0);
    }

    @Test
    public void underlineCoversTheWholeText() {
        TextView view = new TextView(app);
        view.setText("交易规则");
        TextUtil.INSTANCE.addUnderline(view);
        Spanned text = (Spanned) view.getText();
        // 交易规则 is four characters, so a span of length 4 covers all of it.
        UnderlineSpan span = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        assertEquals(4, text.getSpanEnd(span) - text.getSpanStart(span));
    }
}
