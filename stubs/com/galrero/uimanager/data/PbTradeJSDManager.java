// Stand-in for the SDK's settlement statement (结算单) parser: joins the statement lines of a 6072 reply.
package com.galrero.uimanager.data;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class PbTradeJSDManager {
    private static final PbTradeJSDManager sInstance = new PbTradeJSDManager();

    public static PbTradeJSDManager getInstance() {
        return sInstance;
    }

    /** The statement text, or null when the reply holds no statement. */
    public String parseJSDContent(JSONObject jData) {
        Object rows = jData.get("data");
        if (!(rows instanceof JSONArray) || ((JSONArray) rows).isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Object row : (JSONArray) rows) {
            sb.append(((JSONObject) row).getAsString(PbJYDataManager.F_JSD_LINE)).append('\n');
        }
        return sb.toString();
    }
}
