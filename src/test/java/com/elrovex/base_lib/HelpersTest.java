package com.elrovex.base_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import com.alvoto.ctp.info.LocationUtil;
import com.elrovex.base_lib.util.DoubleUtil;
import com.elrovex.base_lib.util.LoadingUtil;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.base_lib.util.TextUtil;
import com.elrovex.base_lib.util.statusbar.StatusBarHeightView;
import com.elrovex.networkservice.entity.shareoption.TradeTimeInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's small helpers that no screen of another issue exercises. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locationIsTheLatestFixAsLongitudeLatitude() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.39745);
        fix.setLatitude(39.90923);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        assertEquals("116.397,39.909", LocationUtil.INSTANCE.getLocation(app));
    }

    @Test
    public void statusBarViewTakesTheStatusBarHeight() {
        int bar = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(bar > 0);
        StatusBarHeightView padded = new StatusBarHeightView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.use_type, "padding").build());
        assertEquals(bar, padded.getPaddingTop());
        StatusBarHeightView spacer = new StatusBarHeightView(app, Robolectric.buildAttributeSet().build());
        spacer.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(bar, spacer.getMeasuredHeight());
    }

    @Test
    public void loadingDialogShowsItsMessageUntilDismissed() {
        Robolectric.buildActivity(Activity.class).setup();
        LoadingUtil.INSTANCE.showLoading("正在查询");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在查询", ((TextView) dialog.findViewById(R.id.tv_loading_msg)).getText().toString());
        LoadingUtil.INSTANCE.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mmkvKeepsValuesAndObjects() {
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
        assertEquals(3.33, DoubleUtil.INSTANCE.division("10", "3", 2), 0);
        assertEquals(0.0, DoubleUtil.INSTANCE.division("10", "0", 2), 0);
        assertEquals(0.0, DoubleUtil.INSTANCE.add("----", "1"), 0);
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
        UnderlineSpan span = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        assertEquals(4, text.getSpanEnd(span) - text.getSpanStart(span));
    }
}
