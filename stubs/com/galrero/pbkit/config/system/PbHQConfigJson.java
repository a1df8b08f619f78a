// Stand-in for the SDK's quote config: the polling interval (seconds) of flow-price requests.
package com.galrero.pbkit.config.system;

public class PbHQConfigJson {
    private static final PbHQConfigJson INSTANCE = new PbHQConfigJson();
    private final int flowPriceRequestIntervals = 5;

    public static PbHQConfigJson getInstance() {
        return INSTANCE;
    }

    public int getFlowPriceRequestIntervals() {
        return flowPriceRequestIntervals;
    }
}
