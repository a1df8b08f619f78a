/*
 * Converts a packed time-of-day integer (HHMM, HHMMSS, or HHMMSS followed by three millisecond
 * digits) from one whole-hour zone to another, adding a daylight-saving offset in hours. When a
 * Date is given, ConvertLocalTime calls addDaysToDate to move that Date to the day the shifted
 * hour lands on, then wraps the hour into 0–23. GetDstBias reads begin, end and bias entries from
 * an ini section and gives the offset only while the current time falls in that range. All three
 * methods parse and format through the one shared static yyyyMMdd formatter.
 */
package com.galrero.uimanager.data.tools;

import com.galrero.commutils.fileutils.PbIniFile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PbTimeZone
{
    public enum ENUM_LOCAL_TIME_FORMAT
    {
        LOCAL_TIME_FORMAT_HHMMSS,//简单时间格式HHMMSS
        LOCAL_TIME_FORMAT_HHMM,//简单时间格式HHMM
        LOCAL_TIME_FORMAT_HHMMSSSSS,//毫秒格式
    }

    /**
     * Shared by ConvertLocalTime, GetDstBias and addDaysToDate, so all of them read and write days
     * in this formatter's time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is moved up by 24: -3 gives 21,
     * 27 gives 3, 24 gives 0.
     */
    static int wrapHour(int nHour)
    {
        int ret = nHour % 24;
        return ret<0?(24+ret):ret;
    }

    /**
     * 获取本地时间格式时间
     *
     * @param nLocalTime karma格式的本期时间
     * @param eTimeFormat 时间格式
     * @param nDstBias 夏令时时差（小时为单位）
     * @param nKarmaTimeZone Karma时区（小时为单位）
     * @param nLocalTimeZone 本地时区——相对UTC时间（小时为单位）
     * @param dateTime 包含日期和夏令时信息的dateTime,可以为null
     */
    static int ConvertLocalTime(int nLocalTime, ENUM_LOCAL_TIME_FORMAT eTimeFormat, int nDstBias, int nKarmaTimeZone, int nLocalTimeZone, Date dateTime)
    {
        // Returned only from the default branch of the second switch.
        int nTime = 0;
        int nInt = 0;
        // Takes the hour digits off the top, e.g. HHMMSS 233015 gives 23 and the millisecond form
        // 93015250 gives 9.
        switch (eTimeFormat)
        {
            case LOCAL_TIME_FORMAT_HHMM:
                nInt = nLocalTime/100;
                break;
            case LOCAL_TIME_FORMAT_HHMMSS:
                nInt = nLocalTime/10000;
                break;
            case LOCAL_TIME_FORMAT_HHMMSSSSS:
                nInt = nLocalTime/(10000*1000);
                break;
            default:
                break;
        }

        // Either zone outside -12..12 makes the result -1 instead of a time.
        if (!(nKarmaTimeZone >= -12 && nKarmaTimeZone <= 12) || !(nLocalTimeZone >= -12 && nLocalTimeZone <= 12))
            return -1;

        // 小时数加上时区差值（本地时区-Karma时区）与夏令时偏移量
        nInt += nLocalTimeZone - nKarmaTimeZone + nDstBias;

        // Without a Date the hour is not wrapped, so HHMM 2330 shifted by +2 comes back as 2530.
        if(dateTime != null)
        {
            // The Date's day as an int such as yyyyMMdd, so addDaysToDate can shift it by whole
            // days.
            int nDate = Integer.parseInt(dateFormat.format(dateTime));
            //判断是否需要对时间进行偏移
            String sDate = String.valueOf(addDaysToDate(nDate, nInt));
            try {
                // Overwrites the caller's Date with midnight of the shifted day, so its
                // time-of-day part is lost and the new day is seen by the caller.
                dateTime.setTime(dateFormat.parse(sDate).getTime());
                //根据date 偏移时间
                nInt = wrapHour(nInt);
            } catch (Exception e) {
                // If parsing fails, the hour is left unwrapped.
                e.printStackTrace();
            }
        }

        // Puts the new hour back above the untouched lower digits: HHMMSS 233015 with zones karma
        // 0 and local 8 gives hour 31, wrapped to 7 with the date moved on a day, so 73015.
        switch (eTimeFormat)
        {
            case LOCAL_TIME_FORMAT_HHMM:
                nInt = nInt*100 + (nLocalTime%100);
                break;
            case LOCAL_TIME_FORMAT_HHMMSS:
                nInt = nInt*10000 + (nLocalTime%10000);
                break;
            case LOCAL_TIME_FORMAT_HHMMSSSSS:
                // 10000000 matches the divisor used to pull the hour out of the millisecond form.
                nInt = nInt*10000000 + (nLocalTime%10000000);
                break;
            default:
                return nTime;
        }

        return nInt;
    }

    /**
     * 获取时间的时差
     *
     * @param sectionName section
     * @return 小时为单位
     */
    static int GetDstBias(String sectionName, PbIniFile pbIniFile)
    {
        // Absent keys read as empty, and the offset is applied only when both begin and end are
        // present.
        String timeZoneBegin = pbIniFile.ReadString(sectionName, "begin", "");
        String timeZoneEnd = pbIniFile.ReadString(sectionName, "end", "");
        String timeZoneBias = pbIniFile.ReadString(sectionName, "bias", "");

        if(timeZoneBegin.length() > 0 && timeZoneEnd.length() > 0)
        {
            try {
                Date beginTime = dateFormat.parse(timeZoneBegin);
                Date endTime = dateFormat.parse(timeZoneEnd);
                Date currTime = new Date();

                // Both bounds are exclusive and parse as midnight of their yyyyMMdd day.
                if (currTime.after(beginTime) && currTime.before(endTime))
                {
                    // Bias is read in minutes and negated, and integer division drops part-hours:
                    // bias -60 gives 1, -90 also gives 1. An empty bias makes parseInt throw,
                    // which is caught and yields 0.
                    int nTimeBias = -Integer.parseInt(timeZoneBias);
                    return nTimeBias / 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 给时间增加几天
     *
     * @param nSourceDate yyyyMMdd格式的日期
     * @param nHours      小时数
     */
    static int addDaysToDate(int nSourceDate, int nHours)
    {
        // Integer division truncates toward zero, so 30 hours gives one day and 23 gives none.
        String sDate = "";
        // 相差的天数
        int addDay = nHours/24;

        // Negative hours fall on an earlier day: -3 gives addDay -1, which matches wrapHour(-3)
        // = 21; -24 stays -1, matching wrapHour(-24) = 0.
        if(nHours<0 && nHours%24 != 0)
            addDay -= 1;

        // An hour count in 0..23 stays on the same day, so the input comes back unchanged.
        if(addDay==0)
            return nSourceDate;

        try {
            // 按日历天数偏移，夏令时切换日不是24小时
            Calendar calendar = Calendar.getInstance(dateFormat.getTimeZone());
            calendar.setTime(dateFormat.parse(String.valueOf(nSourceDate)));
            // Calendar.add carries across month and year ends, which plain arithmetic on the
            // yyyyMMdd int would not.
            calendar.add(Calendar.DATE, addDay);

            sDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Integer.parseInt(sDate);
    }
}
