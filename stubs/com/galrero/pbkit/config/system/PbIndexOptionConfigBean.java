// Stand-in for the SDK's index/ETF option config: the list of markets that carry these options.
package com.galrero.pbkit.config.system;

import java.util.ArrayList;

public class PbIndexOptionConfigBean {
    private static final PbIndexOptionConfigBean INSTANCE = new PbIndexOptionConfigBean();
    private final ArrayList<Short> marketList = new ArrayList<>();

    public static PbIndexOptionConfigBean getInstance() {
        return INSTANCE;
    }

    public ArrayList<Short> getMarketList() {
        return marketList;
    }
}
