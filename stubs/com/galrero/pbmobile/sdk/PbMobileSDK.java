// Stand-in for the SDK's data facade: one data manager holding what the app and the trade login set (product code,
// connected accounts as JSON, current account, money per account).
package com.galrero.pbmobile.sdk;

import java.util.HashMap;
import java.util.Map;

public class PbMobileSDK {
    private static final DataManager DATA_MANAGER = new DataManager();

    public static DataManager getDataManager() {
        return DATA_MANAGER;
    }

    public static class DataManager {
        private int tradeLoginProduct;
        private String tradeConnectionAccountInfo = "[]";
        private String tradeCurrentConnectionCID = "";
        private final Map<String, String> tradeMoney = new HashMap<>();

        public synchronized int getTradeLoginProduct() {
            return tradeLoginProduct;
        }

        public synchronized void setTradeLoginProduct(int product) {
            tradeLoginProduct = product;
        }

        /** JSON array of the connected trade accounts. */
        public synchronized String getTradeConnectionAccountInfo() {
            return tradeConnectionAccountInfo;
        }

        public synchronized void setTradeConnectionAccountInfo(String json) {
            tradeConnectionAccountInfo = json;
        }

        /** JSON object of the current trade account. */
        public synchronized String getTradeCurrentConnectionCID() {
            return tradeCurrentConnectionCID;
        }

        public synchronized void setTradeCurrentConnectionCID(String json) {
            tradeCurrentConnectionCID = json;
        }

        /** JSON object of the account's money, or null when none is known. */
        public synchronized String getTradeMoney(int cid) {
            return tradeMoney.get(String.valueOf(cid));
        }

        public synchronized void setTradeMoney(String cid, String json) {
            tradeMoney.put(cid, json);
        }
    }
}
