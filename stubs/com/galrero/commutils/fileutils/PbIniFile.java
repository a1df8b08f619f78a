// Stand-in for the SDK's ini reader: parses "[section]" / "key=value" text from a file and answers lookups.
package com.galrero.commutils.fileutils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PbIniFile {
    private final Map<String, String> values = new HashMap<>();

    public PbIniFile(String filePath) {
        String section = "";
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).trim();
                else if (eq > 0) values.put(section + "\n" + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException ignored) {
        }
    }

    public String ReadString(String section, String key, String def) {
        String value = values.get(section + "\n" + key);
        return value != null ? value : def;
    }
}
