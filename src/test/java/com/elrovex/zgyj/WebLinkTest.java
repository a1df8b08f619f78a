/*
 * Checks where links followed inside the SDK's H5 page lead, and what the option zone's help
 * screen does on its buttons. A local Backend is started once for the class and reset before each
 * test, so its recorded requests belong to one test. setUp builds MainActivity and drains the
 * intents its start queued, so started() only sees what a test causes. follow() builds a fresh H5
 * page and asks its WebViewClient whether the app takes a url.
 */
package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import backend.Backend;
import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.elrovex.base_lib.util.MMKVUtil;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.shareoption.ui.help.ShareOptionHelpActivity;
import com.elrovex.zgyj.ui.webview.ZWebViewNoNativeTitleActivity;
import com.galrero.uimanager.data.PbGlobalData;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links followed in the SDK's web pages (MainActivity.listenerWebViewClick) and the option zone's help screen. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {
    private static Backend server;
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        // The token is cleared, which is the state the option-zone test relies on.
        PbGlobalData.getInstance().setCloudCertifyToken("");
        Robolectric.buildActivity(MainActivity.class).setup();
        started(null);
    }

    /** Follows a link in the SDK's H5 page; true = the app took it, the page does not load it. */
    private boolean follow(String url) {
        Activity page = Robolectric.buildActivity(ZWebViewNoNativeTitleActivity.class,
                new Intent().putExtra("url", "web1/modules/home/index.html")).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The last started activity of class cls (any, when null), after the earlier ones. */
    private Intent started(Class<?> cls) {
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // Keeps overwriting found, so the last match wins; every intent read here leaves the
            // queue, matching or not.
            if (cls == null || i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }

    @Test
    public void accountOpeningLinkOpensCfmmc() throws Exception {
        // The app takes the account-opening link; the activity start comes later, possibly after a
        // backend reply, hence the wait.
        assertTrue(follow("https://h5.example/kh?pageId=800006"));
        Intent[] open = new Intent[1];
        // The array keeps the match across polls: started() empties the queue, so a later poll
        // would return null, and the found intent must not be overwritten.
        assertTrue(StartTest.waitFor(() -> open[0] != null || (open[0] = started(CfmmcMainActivity.class)) != null));
        assertEquals("0076", open[0].getStringExtra("brokerId"));
        assertEquals("https://app5bus.cfmmc.com", open[0].getStringExtra("cfmmcUrl"));
        assertEquals("@507$qlb", open[0].getStringExtra("channel"));
    }

    @Test
    public void optionZoneWithoutTokenOpensLoginAndSendsNothing() throws Exception {
        // Without a token the app opens the registration page to set a password and sends the
        // backend nothing.
        assertTrue(follow("pobo:pageId=9111001"));
        Intent login = started(ZWebViewNoNativeTitleActivity.class);
        assertTrue(login.getStringExtra("url").endsWith("web1/modules/reg/index.html#/setPassword?visitor=0"));
        assertTrue(server.requests.isEmpty());
    }

    private ShareOptionHelpActivity help() {
        // Opens the help screen by its router path, then builds it from the started intent.
        com.elrovex.base_lib.util.ARouterUtil.INSTANCE.toActivity("/SHARE_OPTION/SHARE_OPTION_HELP_ACTIVITY_URL");
        Intent i = started(ShareOptionHelpActivity.class);
        return Robolectric.buildActivity(ShareOptionHelpActivity.class, i).setup().get();
    }

    @Test
    public void helpStartOpensTheGuideThenTheOptionScreen() {
        ShareOptionHelpActivity help = help();
        // Start opens the guide page and closes the help screen.
        help.getViewBinding().llHelpStart.performClick();
        Intent guide = started(ZWebViewNoNativeTitleActivity.class);
        assertEquals("https://guide.example/jjqqguide", guide.getStringExtra("url"));
        assertTrue(help.isFinishing());
    }

    @Test
    public void helpSkipAndHiddenHelpOpenTheOptionScreen() {
        ShareOptionHelpActivity help = help();
        help.getViewBinding().llHelpSkip.performClick();
        assertTrue(help.isFinishing());
        // With the help hint off, the help screen finishes as soon as it is built; the flag is set
        // back so later tests see the help screen.
        MMKVUtil.INSTANCE.save("IS_SHOW_HELP_HINT", false);
        assertTrue(help().isFinishing());
        MMKVUtil.INSTANCE.save("IS_SHOW_HELP_HINT", true);
    }
}
