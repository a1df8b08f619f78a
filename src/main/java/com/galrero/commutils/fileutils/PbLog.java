/*
 * Sends tagged messages to logcat and, when enabled, to a LogToFile writer; a separate helper
 * appends timestamped records to monthly text files on external storage. Static switches gate the
 * first path: logcat output needs DEVELOPEMENT, and file output also needs enableLog plus a
 * LogToFile built by setLogToFile. saveLogToFiles ignores those switches. It formats a record with
 * createLogMsg and, once the directory's total size passes MAX_FIlE_SIZE, deletes the oldest month
 * files through CheckLogFilesSize.
 */
package com.galrero.commutils.fileutils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * 对日志文件做一个大小排序，超出文件大小后，删除前三分之一的日志
 *
 * @see LogToFile
 */

public final class PbLog {

    //logCat开关
    public static boolean DEVELOPEMENT = false;
    //logToFile开关
    public static boolean enableLog = false;

    public static final String DEFAULT_TAG = "PbLog";

    /**
     * Concatenated directly onto the external storage root path, so the leading slash is what
     * separates the two.
     */
    public static final String PB_MSGLOG_PATH = "/PbMobile/PbLog/";

    /**
     * Created at most once by setLogToFile; it stays null if construction failed, which turns off
     * file output.
     */
    private static LogToFile logToFile;

    /**
     * 默认1M
     */
    private static long MAX_FIlE_SIZE = 1024 * 1024;//1M

    /**
     * set logcat enable or disable
     */
    public static void setLogCat(boolean enable) {
        DEVELOPEMENT = enable;
    }

    /**
     * set log to file enable or disable and init
     */
    public static void setLogToFile(Context context, boolean enable) {
        enableLog = enable;

        // Disabling only clears the flag; an existing LogToFile is kept and reused when logging is
        // enabled again.
        if (enable) {
            //logToFile 为空，新建, 防止多次new
            if (logToFile == null) {
                // On failure logToFile stays null, so a later call with enable true tries
                // construction again.
                try {
                    logToFile = new LogToFile(context);
                } catch (RuntimeException e) {
                    Log.e("pobo-log", e.toString());
                } catch (IOException e) {
                    Log.e("pobo-log", e.toString());
                }
            }
        }
    }

    private PbLog() {

    }

    public static void i(String msg) {
        // File output is nested inside the logcat check, so setting enableLog alone writes
        // nothing; every overload below follows the same pattern.
        if (DEVELOPEMENT) {
            Log.i(DEFAULT_TAG, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.INFO, DEFAULT_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEVELOPEMENT) {
            Log.i(tag, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.INFO, tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEVELOPEMENT) {
            Log.d(DEFAULT_TAG, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.DEBUG, DEFAULT_TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEVELOPEMENT) {
            Log.d(tag, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.DEBUG, tag, msg);
        }
    }

    public static void w(String msg) {
        if (DEVELOPEMENT) {
            Log.w(DEFAULT_TAG, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.WARN, DEFAULT_TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEVELOPEMENT) {
            Log.w(tag, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.WARN, tag, msg);
        }
    }

    public static void v(String msg) {
        if (DEVELOPEMENT) {
            Log.v(DEFAULT_TAG, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.VERBOSE, DEFAULT_TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEVELOPEMENT) {
            Log.v(tag, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.VERBOSE, tag, msg);
        }
    }

    public static void e(String msg) {
        if (DEVELOPEMENT) {
            Log.e(DEFAULT_TAG, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.ERROR, DEFAULT_TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEVELOPEMENT) {
            Log.e(tag, msg);
            if (logToFile != null && enableLog)
                logToFile.writeLogToFile(Log.ERROR, tag, msg);
        }
    }


    /*保存日志到本地*/
    public static void saveLogToFiles(String msg) throws IOException {

        // When external storage is not mounted the message is dropped without error; I/O failures
        // while writing propagate to the caller.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {

            String path = Environment.getExternalStorageDirectory()
                    .getPath().concat(PB_MSGLOG_PATH);
            File logDir = new File(path);

            // The size check runs only when the directory already existed, and before the new
            // record is appended, so the total can exceed the limit by the current record.
            if (!logDir.exists()) {
                logDir.mkdirs();
            } else {
                CheckLogFilesSize(logDir);
            }

            String logMsg = createLogMsg(msg);
            // One file per calendar month, named two-digit month then four-digit year with a .txt
            // suffix; CheckLogFilesSize's comparator splits on this month-year layout.
            SimpleDateFormat formetter = new SimpleDateFormat("MM-yyyy");
            Date curDate = new Date();
            String fileName = formetter.format(curDate).concat(".txt");
            File file = new File(logDir, fileName);
            // Append mode, so each call adds to the current month's file rather than replacing it.
            FileOutputStream stream = new FileOutputStream(file, true);
            try {
                stream.write(logMsg.getBytes());
            } finally {
                stream.close();
            }
        }
    }


    /**
     * 日志格式
     */
    private static String createLogMsg(String msg) {

        StringBuilder sb = new StringBuilder();
        // Each record is a block of date, file and msg lines with CRLF endings, set apart from the
        // previous record by a leading line break.
        sb.append("\r\n");

        Date curDate = new Date();
        SimpleDateFormat formetter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        String dateMsg = "date:" + formetter.format(curDate);
        sb.append(dateMsg);
        sb.append("\r\n");

        // Frame 0 is createLogMsg, frame 1 saveLogToFiles, frame 2 its caller.
        String fileName = "file:" + new Throwable().getStackTrace()[2].getFileName();
        sb.append(fileName);

        sb.append("\r\n");
        String msgContent = "msg:" + msg;
        sb.append(msgContent);

        sb.append("\r\n");

        return sb.toString();
    }


    /**
     * 计算出log文件的大小
     * 删除前3分之一的log
     * 先比较文件名中'-'后的部分，相同时再比较'-'前的部分
     */
    private static void CheckLogFilesSize(File logDir) {

        // listFiles returns null if the directory cannot be read, leaving the sum at zero so
        // nothing is deleted.
        File[] files = logDir.listFiles();
        long sumSize = 0;
        if (files != null) {
            for (File f : files) {
                // Only regular files count toward the size limit.
                if (f.isFile()) {
                    sumSize += f.length();
                }
            }
        }

        if (sumSize > MAX_FIlE_SIZE) {

            /**
             * 新建比较器， 排序
             */
            Comparator<File> comp = new Comparator<File>() {
                public int compare(File file1, File file2) {
                    // A name in MM-yyyy.txt form loses "txt" and splits on '-' into the month and
                    // the year followed by a dot; the year part is compared first, then the month,
                    // as plain strings, which orders fixed-width months and years chronologically.
                    String s1 = file1.getName().replace("txt", "");
                    String s2 = file2.getName().replace("txt", "");
                    String[] split1 = s1.split("-");
                    String[] split2 = s2.split("-");

                    if (!split1[1].equals(split2[1])) {
                        return split1[1].compareTo(split2[1]);
                    } else if (!split1[0].equals(split2[0])) {
                        return split1[0].compareTo(split2[0]);
                    } else {
                        return 1;
                    }
                }
            };

            //排序包含相同元素的文件，相同时比较器返回1，避免TreeSet覆盖相同元素。
            Set<File> set = new TreeSet<File>(comp);
            // Iteration runs from the oldest year-month to the newest, so the loop below deletes
            // the oldest files first.
            set.addAll(Arrays.asList(files));

            Iterator<File> it = set.iterator();
            int count = 0;
            // The target uses integer division: 10 entries give a target of 3 deletions.
            int length = set.size();
            while (it.hasNext()) {
                File file = it.next();

                // Only successful deletions count toward the target; a file that fails to delete
                // is passed over and the next older one is tried.
                if (file.delete()) {
                    count++;
                }

                // With 9 files, it stops after 3 deletions; with fewer than 3 files, after the oldest.
                if (count == Math.max(1, length / 3)) {
                    break;
                }

            }

        }
    }


}
