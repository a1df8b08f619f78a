// Stand-in for the SDK's local data store: dominant (主力) futures contracts as JSON [{code,extCode,market,name}],
// built from the futures config and the market name tables.
package com.galrero.uimanager.data;

import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.pbkit.config.system.PbFuturesConfigBean;
import com.galrero.pbkit.hq.PbHQDataManager;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import java.util.ArrayList;

public class PbLocalDataAccess {
    private static final PbLocalDataAccess sInstance = new PbLocalDataAccess();

    public static PbLocalDataAccess getInstance() {
        return sInstance;
    }

    /** num: how many contracts at most; 0 for all. */
    public String getHQZLHYWithNum(int num) {
        ArrayList<Short> markets = PbFuturesConfigBean.getInstance().getZlhyMarketList();
        ArrayList<String> codes = PbFuturesConfigBean.getInstance().getZlhyCodeList();
        JSONArray out = new JSONArray();
        for (int i = 0; i < markets.size() && i < codes.size(); i++) {
            for (PbNameTableItem it : PbHQDataManager.getInstance().getNameTableArrayByCode(markets.get(i), codes.get(i))) {
                if (num > 0 && out.size() >= num) return out.toJSONString();
                JSONObject o = new JSONObject();
                o.put("code", it.ContractID);
                o.put("extCode", it.ExchContractID);
                o.put("market", String.valueOf(it.MarketID));
                o.put("name", it.ContractName);
                out.add(o);
            }
        }
        return out.toJSONString();
    }
}
