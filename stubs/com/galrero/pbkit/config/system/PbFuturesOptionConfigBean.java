// Stand-in for the SDK's futures option config: the list of markets that carry these options.
package com.galrero.pbkit.config.system;

import java.util.ArrayList;

public class PbFuturesOptionConfigBean {
    private static final PbFuturesOptionConfigBean INSTANCE = new PbFuturesOptionConfigBean();
    private final ArrayList<Short> marketList = new ArrayList<>();

    public static PbFuturesOptionConfigBean getInstance() {
        return INSTANCE;
    }

    public ArrayList<Short> getMarketList() {
        return marketList;
    }
}
