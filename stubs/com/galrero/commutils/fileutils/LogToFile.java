// Stand-in for the SDK's log file writer: appends PbLog lines to files/PbLog/log.txt of the app.
package com.galrero.commutils.fileutils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogToFile {
    private final File file;

    public LogToFile(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "PbLog");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("mkdir " + dir);
        file = new File(dir, "log.txt");
    }

    public synchronized void writeLogToFile(int priority, String tag, String msg) {
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(System.currentTimeMillis() + " " + priority + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
