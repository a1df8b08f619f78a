/*
 * Joins non-empty strings into a comma-separated list and wraps it in square brackets on read,
 * giving a JSON-style array; items are inserted verbatim, so callers must pass values that are
 * already JSON-encoded.
 */
package com.galrero.commutils.fileutils;

public class PbJSONArray {

    private StringBuilder mStrResult = new StringBuilder("");
    private int mItemNum = 0;

    public void add(String str) {
        // Null or empty items return before the count changes, so they never produce a comma.
        if (mStrResult.length() > 0 && mItemNum > 0) {
            // 不是第一个添加， 判断非空
            if (str != null && !str.isEmpty())
                mStrResult.append(",");
            else
                return;
        } else {
            // 第一个添加， 不加逗号。判断非空
            if (str != null && !str.isEmpty())
                ;
            else
                return;
        }
        mStrResult.append(str);
        mItemNum++;
    }

    public String getString() {
        StringBuilder buff = new StringBuilder("");
        buff.append("[");
        buff.append(mStrResult);
        buff.append("]");
        return buff.toString();
    }
}
