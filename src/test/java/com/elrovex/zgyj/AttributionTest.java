/*
 * Checks that the app records install and wake-up attribution from deep links into the
 * shareInstall preferences. setUp prepares the process and opens that file, and each test launches
 * MainActivity with a VIEW intent for a link. The SDK must be initialised with a key from the
 * manifest meta-data before the first launch. Without the key, no launch stores anything.
 */
package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.elrovex.zgyj.run.Phone;
import com.galrero.uimanager.data.PbShareInstallSDKManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install and wake-up attribution (ShareInstall) at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private Application app;
    private SharedPreferences stored;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        // Mode 0 is MODE_PRIVATE; attribution results are read back from this file.
        stored = app.getSharedPreferences("shareInstall", 0);
    }

    private void launch(String link) {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void installThenWakeUpLinkStoreItsChannel() throws Exception {
        // the host installed the app with a ShareInstall key and link scheme in its meta-data
        Bundle meta = new Bundle();
        meta.putString("com.shareinstall.APP_KEY", "k-test");
        meta.putString("com.pobo.shareinstall.APP_SCHEME", "zgyjlink");
        // Robolectric's package info is patched so the SDK finds its key and link scheme as if
        // they were declared in the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // what PbMobileApplication.init does when the process starts with the key
        PbShareInstallSDKManager.init(app);

        launch("zgyjlink://open?channelId=C01&csrcOrgID=0076");
        assertTrue(StartTest.waitFor(() -> stored.contains("channel")));
        assertEquals("", stored.getString("channel", null)); // the install carries no parameters

        // Opening the same link a second time counts as a wake-up and stores the link's channelId
        // and csrcOrgID parameters.
        launch("zgyjlink://open?channelId=C01&csrcOrgID=0076");
        assertTrue(StartTest.waitFor(() -> "C01".equals(stored.getString("channel", null))));
        assertEquals("0076", stored.getString("csrcOrgID", null));
    }

    @Test
    public void withoutKeyNothingIsAttributed() throws Exception {
        launch("zgyjlink://open?channelId=C01");
        // Draining the main looper lets pending work finish before the check that nothing was
        // stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored.contains("channel"));
    }
}
