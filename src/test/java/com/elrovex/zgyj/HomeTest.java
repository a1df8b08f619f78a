package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import backend.Backend;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.ui.home.HomeFragment;
import com.elrovex.zgyj.ui.webview.JavaScriptObject;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.home.PbFirstMainActivity;
import com.galrero.uimanager.data.PbJYDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's home page on the SDK's main screen (where the start ends). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private PbFirstMainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        Phone.runningTask(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(PbFirstMainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    @Test
    public void homePageShowsUnderATranslucentStatusBarAndAsksAboutTheAdPopup() {
        assertTrue(home.isResumed());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        JavaScriptObject js = (JavaScriptObject) shadowOf(home.getPbWebView()).getJavascriptInterface("AppJS");
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 3);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_TIME", today);
        assertEquals("{\"lastShowTime\":\"" + today + "\",\"showCount\":3,\"isShow\":false}", js.getHomeAdvertisingDialogShowMsg());
        assertEquals(4, (int) MMKVUtil.INSTANCE.get("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 0));
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 0);
        assertTrue(js.getHomeAdvertisingDialogShowMsg().endsWith("\"showCount\":0,\"isShow\":true}"));
    }

    @Test
    public void webVideoGoesFullScreenAndBack() {
        WebView web = home.getPbWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(main);
        boolean[] hidden = new boolean[1];
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.GONE, main.findViewById(R.id.llayout_bottom_panel).getVisibility());
        assertEquals(video, ((ViewGroup) main.findViewById(R.id.ll_content)).getChildAt(0));
        assertEquals(View.GONE, web.getVisibility());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llayout_bottom_panel).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(hidden[0]);
    }

    @Test
    public void billLogUploadsTheDailyStatementsOfAFuturesAccount() throws Exception {
        Backend server = Backend.start();
        server.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        com.galrero.uimanager.data.PbGlobalData.getInstance().setCloudCertifyToken("tk9");
        PbJYDataManager.getInstance().login("{\"cid\":7,\"account\":\"80077\",\"loginType\":\"8\",\"money\":100000}");
        try {
            Robolectric.buildActivity(PbFirstMainActivity.class).setup();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            assertTrue(StartTest.waitFor(() -> !server.bodies("bizmall/p/userrights").isEmpty()));
            JsonElement day = null;
            for (JsonElement r : JsonParser.parseString(server.bodies("bizmall/p/userrights").get(0)).getAsJsonArray()) {
                if (today.equals(r.getAsJsonObject().get("tradeDate").getAsString())) day = r;
            }
            assertEquals("80077", day.getAsJsonObject().get("soleID").getAsString());
            assertEquals("100000.00", day.getAsJsonObject().get("rights").getAsString());
            assertEquals("0.00", day.getAsJsonObject().get("charge").getAsString());
        } finally {
            PbJYDataManager.getInstance().logoutAccount(7);
        }
    }
}
