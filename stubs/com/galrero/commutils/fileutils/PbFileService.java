// Stand-in for the SDK's file helper: reads/writes files under the app's files dir (or an absolute path) and reads assets.
package com.galrero.commutils.fileutils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PbFileService {
    private final Context mContext;

    public PbFileService(Context context) {
        mContext = context;
    }

    private File file(String path) {
        return path.startsWith("/") ? new File(path) : new File(mContext.getFilesDir(), path);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static String getFromAssets(Context context, String fileName) {
        try {
            return read(context.getAssets().open(fileName));
        } catch (IOException e) {
            return "";
        }
    }

    public String readFileWithPath(String path) {
        File f = file(path);
        if (!f.isFile()) return null;
        try {
            return read(new FileInputStream(f));
        } catch (IOException e) {
            return null;
        }
    }

    public void saveToFile(String path, byte[] data, int len) throws IOException {
        File f = file(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data, 0, len);
        }
    }

    public boolean deleteFile(String path) {
        return file(path).delete();
    }
}
