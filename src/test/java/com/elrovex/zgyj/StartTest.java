/*
 * Starts the app under Robolectric and checks what its start leaves behind: the SDK's indicator
 * selection file, the trade login product, the UI command that opens the one-click order page, and
 * the chain of startup screens. Each test first calls Phone.runningTask with the application.
 * waitFor is the only way these tests wait: it steps the main looper and real time together until
 * a condition holds.
 */
package com.elrovex.zgyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.elrovex.zgyj.application.MyApplication;
import com.elrovex.zgyj.run.Phone;
import com.elrovex.zgyj.ui.trade.ZZTradeOrderActivity;
import com.galrero.pbmobile.home.PbFirstMainActivity;
import com.galrero.pbmobile.sdk.PbMobileSDK;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
    }

    /** Polls the main looper (and real time, for the tasks' timers, file threads and network replies) until ok,
     *  for up to 15 s (a first reply on a cold JVM may take longer than 5 s); the tests' one wait. */
    public static boolean waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
        // 300 rounds of 50 ms give the 15 s limit; the condition is checked before each round, so
        // a condition that is already true returns without idling at all.
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            // Runs what background threads posted to the main looper before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop so the result reflects the last idle.
        return ok.getAsBoolean();
    }

    /**
     * Collects the IndexId of every entry in a JSON list, each followed by a space, so callers can
     * test membership with contains; String.valueOf lets the argument be either a parsed array or
     * its text, since both are parsed again here.
     */
    private static String ids(Object list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (JSONArray) JSONValue.parse(String.valueOf(list))) {
            sb.append(((JSONObject) o).getAsString("IndexId")).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void startRegistersPagesProductAndIndicators() throws Exception {
        assertTrue(app instanceof MyApplication);
        File userConfig = new File(app.getFilesDir(), "PbIndexUserConfig.json");
        // the SDK writes the default selection from its catalog while the app starts
        assertTrue(waitFor(userConfig::isFile));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(23, PbMobileSDK.getDataManager().getTradeLoginProduct());

        // Runs UI command 9111000 with the main activity as context; the test only asserts that it
        // starts the order page.
        PbUIManager.getInstance().execUICommand(new PbUICommand(9111000, main, new Intent(), false));
        Intent started;
        // Earlier starts, such as the startup screens, are still queued, so intents are drained
        // until the order page's intent appears.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !started.getComponent().getClassName().equals(ZZTradeOrderActivity.class.getName()));
        assertEquals(ZZTradeOrderActivity.class.getName(), started.getComponent().getClassName());

        // Polls until both lists hold the expected ids; a read during a rewrite or a parse failure
        // counts as not yet.
        assertTrue(waitFor(() -> {
            try {
                JSONObject cfg = (JSONObject) JSONValue.parse(new String(Files.readAllBytes(userConfig.toPath()), StandardCharsets.UTF_8));
                return ids(cfg.get("MainIndex")).contains("YJJT") && ids(cfg.get("OtherIndex")).contains("YJTP");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void startupStepsEndOnTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher activity finishes itself once its startup steps hand over, which may take
        // background work, hence the wait.
        assertTrue(waitFor(main::isFinishing));
        Intent last = null;
        // Drains every queued start and keeps the last, so the screens in between do not matter,
        // only where the chain ends.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            last = i;
        }
        assertEquals(PbFirstMainActivity.class.getName(), last.getComponent().getClassName());
    }
}
