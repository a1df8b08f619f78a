// Stand-in for the SDK's futures config: the dominant-contract (主力合约) markets and code prefixes, by position.
package com.galrero.pbkit.config.system;

import java.util.ArrayList;

public class PbFuturesConfigBean {
    private static final PbFuturesConfigBean INSTANCE = new PbFuturesConfigBean();
    private final ArrayList<Short> zlhyMarketList = new ArrayList<>();
    private final ArrayList<String> zlhyCodeList = new ArrayList<>();

    public static PbFuturesConfigBean getInstance() {
        return INSTANCE;
    }

    public ArrayList<Short> getZlhyMarketList() {
        return zlhyMarketList;
    }

    public ArrayList<String> getZlhyCodeList() {
        return zlhyCodeList;
    }
}
