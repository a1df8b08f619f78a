/*
 * Opens the SDK's main activity with the app's home fragment and checks how the home page behaves
 * there. It covers status bar styling, the ad popup answer given to page script, resuming without
 * stored trade accounts, full-screen web video, and the daily statement upload for a futures
 * account. setUp builds a fresh activity for each test and finds the fragment by its tag. Tests
 * that change SDK data or log in restore it in finally, because that state outlives a single
 * activity.
 */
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
import com.galrero.pbkit.PbKitMain;
import com.galrero.pbmobile.R;
import com.galrero.pbmobile.home.PbFirstMainActivity;
import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.tradeModule.PbTradeRequestService;
import com.galrero.uimanager.data.PbJYDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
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
        // The page's script object is taken from the WebView as the AppJS interface, so its
        // methods are called just as page JavaScript would call them.
        JavaScriptObject js = (JavaScriptObject) shadowOf(home.getPbWebView()).getJavascriptInterface("AppJS");
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 3);
        // 86400000 ms is one day, so this is yesterday's date in the format the popup keeps.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_TIME", yesterday);
        // With three shows and the last one yesterday, the answer says not to show, and each query
        // still raises the stored count, here from 3 to 4.
        assertEquals("{\"lastShowTime\":\"" + yesterday + "\",\"showCount\":3,\"isShow\":false}", js.getHomeAdvertisingDialogShowMsg());
        assertEquals(4, (int) MMKVUtil.INSTANCE.get("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 0));
        // not shown: the two-day wait still runs from the last show
        assertEquals(yesterday, MMKVUtil.INSTANCE.get("HOME_ADVERTISING_DIALOG_SHOW_TIME", ""));
        MMKVUtil.INSTANCE.save("HOME_ADVERTISING_DIALOG_SHOW_COUNT", 0);
        // A zero count lets the popup show.
        assertTrue(js.getHomeAdvertisingDialogShowMsg().endsWith("\"showCount\":0,\"isShow\":true}"));
    }

    @Test
    public void homePageResumesWhenNoTradeAccountsAreStored() {
        // An empty string, unlike an empty JSON list, must not stop the home page from resuming;
        // finally restores the empty list for later tests.
        PbMobileSDK.getDataManager().setTradeConnectionAccountInfo("");
        try {
            PbFirstMainActivity again = Robolectric.buildActivity(PbFirstMainActivity.class).setup().get();
            assertTrue(((HomeFragment) again.getSupportFragmentManager().findFragmentByTag("home")).isResumed());
        } finally {
            PbMobileSDK.getDataManager().setTradeConnectionAccountInfo("[]");
        }
    }

    @Test
    public void webVideoGoesFullScreenAndBack() {
        WebView web = home.getPbWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(main);
        boolean[] hidden = new boolean[1];
        // Showing a custom view turns the screen to landscape, hides the bottom panel and the
        // WebView, and puts the video first in the content area.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.GONE, main.findViewById(R.id.llayout_bottom_panel).getVisibility());
        assertEquals(video, ((ViewGroup) main.findViewById(R.id.ll_content)).getChildAt(0));
        assertEquals(View.GONE, web.getVisibility());
        // Hiding reverses every step and calls the callback that was given when the view was
        // shown.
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
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        String[] days = new String[4];
        // days[0] is three days ago and days[3] is today, each a whole number of 86400000 ms back.
        for (int i = 0; i < 4; i++) days[i] = ymd.format(new Date(System.currentTimeMillis() - (3 - i) * 86400000L));
        // the user's statements were last uploaded three days ago
        HttpURLConnection up = (HttpURLConnection) new URL(System.getProperty("app.backend") + "/bizmall/p/userrights").openConnection();
        up.setRequestMethod("POST");
        up.setDoOutput(true);
        // Seeds the server with an upload for three days ago by posting straight to its userrights
        // endpoint.
        up.getOutputStream().write(("[{\"userID\":\"u9\",\"tradeDate\":\"" + days[0] + "\"}]").getBytes("UTF-8"));
        assertEquals(200, up.getResponseCode());
        Robolectric.buildActivity(MainActivity.class).setup();
        com.galrero.uimanager.data.PbGlobalData.getInstance().setCloudCertifyToken("tk9");
        com.galrero.uimanager.data.PbGlobalData.getInstance().setCloudCertifyUserId("u9");
        // A login for cid 7 with 100000 in funds gives the statement its account and rights.
        PbJYDataManager.getInstance().login("{\"cid\":7,\"account\":\"80077\",\"loginType\":\"8\",\"money\":100000}");
        List<String> asked = new ArrayList<>();
        // Wraps the trade module to record key 171 of every function 6072 request, then passes
        // each call on unchanged.
        PbKitMain.getInstance().registerModule("PbModuleTrade", new PbTradeRequestService() {
            @Override
            public int WTRequest(int owner, int receiver, int cid, int functionNo, String json) {
                if (functionNo == 6072) asked.add(((JSONObject) JSONValue.parse(json)).getAsString("171"));
                return super.WTRequest(owner, receiver, cid, functionNo, json);
            }
        });
        try {
            Robolectric.buildActivity(PbFirstMainActivity.class).setup();
            String today = days[3];
            assertTrue(StartTest.waitFor(() -> server.bodies("bizmall/p/userrights").size() > 1));
            // The last uploaded day is queried only once for u9.
            assertEquals(1, server.bodies("bizmall/p/maxtradedate/u9").size());
            // today's statement, then each day after the last upload, once
            assertEquals(Arrays.asList("", days[1], days[2], today), asked.subList(0, 4));
            // No day is asked for twice.
            assertEquals(new HashSet<>(asked).size(), asked.size());
            JsonElement day = null;
            // The second upload must hold a record for today with the account as soleID and the
            // amounts written with two decimals.
            for (JsonElement r : JsonParser.parseString(server.bodies("bizmall/p/userrights").get(1)).getAsJsonArray()) {
                if (today.equals(r.getAsJsonObject().get("tradeDate").getAsString())) day = r;
            }
            assertEquals("u9", day.getAsJsonObject().get("userID").getAsString());
            assertEquals("80077", day.getAsJsonObject().get("soleID").getAsString());
            assertEquals("100000.00", day.getAsJsonObject().get("rights").getAsString());
            assertEquals("0.00", day.getAsJsonObject().get("charge").getAsString());
        } finally {
            // Logs the account out so the login doesn't carry into other tests.
            PbJYDataManager.getInstance().logoutAccount(7);
        }
    }
}
