// Stand-in for the SDK's JSON object text builder: put(key, value, raw) appends "key":value, quoting the value unless raw.
package com.galrero.commutils.fileutils;

import net.minidev.json.JSONValue;

public class PbJSONObject {
    private final StringBuilder mStrResult = new StringBuilder();

    public void put(String key, String value, boolean raw) {
        if (key == null || value == null) return;
        if (mStrResult.length() > 0) mStrResult.append(",");
        mStrResult.append('"').append(JSONValue.escape(key)).append("\":");
        if (raw) mStrResult.append(value);
        else mStrResult.append('"').append(JSONValue.escape(value)).append('"');
    }

    public String getString() {
        return "{" + mStrResult + "}";
    }

    public String toJSONString() {
        return getString();
    }
}
