/*
 * Tests PbTimeZone: reading a zone's summer-time bias from an ini file, and ConvertLocalTime,
 * which shifts a clock time between UTC offsets and moves the passed Date to the resulting
 * calendar day.
 */
package com.galrero.uimanager.data.tools;

import static org.junit.Assert.assertEquals;

import com.galrero.commutils.fileutils.PbIniFile;
import com.galrero.uimanager.data.tools.PbTimeZone.ENUM_LOCAL_TIME_FORMAT;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import org.junit.Test;

public class PbTimeZoneTest {
    private static Date day(String yyyyMMdd) throws Exception {
        return PbTimeZone.dateFormat.parse(yyyyMMdd);
    }

    @Test
    public void beijingTimeTurnsIntoNewYorkSummerTime() throws Exception {
        File ini = File.createTempFile("tzone", ".ini");
        // The [NewYork] section's begin/end range covers the test date, so GetDstBias returns 1
        // for it.
        Files.write(ini.toPath(), "[NewYork]\nbegin=20000101\nend=20991231\nbias=-60\n".getBytes());
        int dst = PbTimeZone.GetDstBias("NewYork", new PbIniFile(ini.getPath()));
        assertEquals(1, dst);

        Date date = day("20240305");
        // 03:00:00 in Beijing (UTC+8) is 15:00:00 the day before in New York (UTC-5, +1 summer time)
        assertEquals(150000, PbTimeZone.ConvertLocalTime(30000, ENUM_LOCAL_TIME_FORMAT.LOCAL_TIME_FORMAT_HHMMSS, dst, 8, -5, date));
        // ConvertLocalTime has changed `date` itself, since the same object now formats as the day
        // before.
        assertEquals("20240304", PbTimeZone.dateFormat.format(date));
    }

    @Test
    public void aWholeDayBackMovesTheDateOneDay() throws Exception {
        Date date = day("20240305");
        // 00:15 at UTC+12 is 00:15 of the day before at UTC-12
        assertEquals(15, PbTimeZone.ConvertLocalTime(15, ENUM_LOCAL_TIME_FORMAT.LOCAL_TIME_FORMAT_HHMM, 0, 12, -12, date));
        assertEquals("20240304", PbTimeZone.dateFormat.format(date));
    }
}
