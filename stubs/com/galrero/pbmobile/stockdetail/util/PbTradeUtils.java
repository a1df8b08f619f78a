// Stand-in for the SDK's trade helpers: trade-side market/code of a quote record, and whether a trade account is logged in.
package com.galrero.pbmobile.stockdetail.util;

import android.text.TextUtils;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.sdk.PbMobileSDK;

public class PbTradeUtils {
    /** the trade side keys contracts by the HQ market id */
    public static String getTradeMarketCode(PbStockRecord record) {
        return record == null ? "" : String.valueOf(record.MarketID);
    }

    /** the exchange's own code when known, else the HQ code */
    public static String getTradeStockCode(PbStockRecord record) {
        if (record == null) return "";
        return TextUtils.isEmpty(record.ExchContractID) ? record.ContractID : record.ExchContractID;
    }

    /** true while a trade account is connected (the SDK data manager holds its JSON) */
    public static boolean isInLoginState(PbCodeInfo codeInfo) {
        String cid = PbMobileSDK.getDataManager().getTradeCurrentConnectionCID();
        return !TextUtils.isEmpty(cid) && !"{}".equals(cid.trim());
    }
}
