/*
 * Checks the SDK's file helpers on Robolectric's file system: PbLog writing to logcat and to an
 * app-private log file, the monthly record files on external storage and how they are trimmed,
 * PbPreferenceEngine writing into the app's SharedPreferences files, and PbJSONArray joining its
 * items. PbLog is switched through static calls, so logOff turns both outputs off after each test
 * to keep later tests from logging.
 */
package com.galrero.commutils.fileutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The SDK's logging, preferences and JSON-array helpers that the app uses. */
@RunWith(RobolectricTestRunner.class)
public class PbFileUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOff() {
        PbLog.setLogCat(false);
        PbLog.setLogToFile(app, false);
    }

    private static String read(File f) throws Exception {
        // Reads the whole file as UTF-8 text.
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void logGoesToLogcatAndTheLogFile() throws Exception {
        PbLog.setLogCat(true);
        PbLog.setLogToFile(app, true);
        PbLog.d("ZZTrade", "order sent");
        assertEquals("order sent", ShadowLog.getLogsForTag("ZZTrade").get(0).msg);
        // Each line of the log file holds the tag and the message as "tag: msg".
        assertTrue(read(new File(app.getFilesDir(), "PbLog/log.txt")).contains("ZZTrade: order sent"));
    }

    @Test
    public void savedRecordNamesItsCallerAndTrimDropsOnlyTheOldestFile() throws Exception {
        // Marks external storage as mounted so that the record is written under PbMobile/PbLog
        // there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "PbMobile/PbLog");
        assertTrue(dir.mkdirs());
        // Two old monthly files of 600 KB each. Saving one record removes only the older (01-2020)
        // and keeps 02-2020.
        byte[] big = new byte[600 * 1024];
        Files.write(new File(dir, "01-2020.txt").toPath(), big);
        Files.write(new File(dir, "02-2020.txt").toPath(), big);

        PbLog.saveLogToFiles("hello");

        assertFalse(new File(dir, "01-2020.txt").exists());
        assertTrue(new File(dir, "02-2020.txt").exists());
        // The current record goes into the file named after this month (MM-yyyy.txt). It names the
        // calling source file and the message.
        String record = read(new File(dir, new SimpleDateFormat("MM-yyyy").format(new Date()) + ".txt"));
        assertTrue(record, record.contains("file:PbFileUtilsTest.java") && record.contains("msg:hello"));
    }

    @Test
    public void preferencesLandInTheAppsPrefsFiles() {
        PbPreferenceEngine prefs = PbPreferenceEngine.getInstance();
        prefs.saveInt("MySettingConfig", "DefaultOrderCount_AddNum_QH", 5);
        prefs.saveBoolean("MySettingConfig", "Is_AUTO_STORAGE_SET_QH", true);
        // Reads the same file through Android's own SharedPreferences to show that the engine
        // writes there.
        SharedPreferences file = app.getSharedPreferences("MySettingConfig", Context.MODE_PRIVATE);
        assertEquals(5, file.getInt("DefaultOrderCount_AddNum_QH", 1));
        prefs.removeKey("MySettingConfig", "DefaultOrderCount_AddNum_QH");
        // After removeKey, the default 1 comes back.
        assertEquals(1, prefs.getInt("MySettingConfig", "DefaultOrderCount_AddNum_QH", 1));
        prefs.clear("MySettingConfig");
        // clear empties the whole file, not just one key.
        assertFalse(file.contains("Is_AUTO_STORAGE_SET_QH"));
    }

    @Test
    public void jsonArrayJoinsNonEmptyItems() {
        PbJSONArray array = new PbJSONArray();
        array.add("{\"2\":\"3\",\"3\":\"rb2410\"}");
        array.add("");
        array.add(null);
        array.add("1");
        // Empty and null items are left out. The rest are joined raw with commas, so the object
        // stays an object and "1" becomes the number 1.
        assertEquals("[{\"2\":\"3\",\"3\":\"rb2410\"},1]", array.getString());
    }
}
