// Stands in for the SDK's ProfitCheckManager: keeps the contracts under stop-profit/stop-loss watch for the
// logged-in account; logging out clears them.
package com.galrero.pbmobile.trade;

import java.util.HashMap;

public class ProfitCheckManager {
    private static final ProfitCheckManager sInstance = new ProfitCheckManager();
    private final HashMap<String, String> mContractMap = new HashMap<>();

    public static ProfitCheckManager getInstance() { return sInstance; }

    public void clearContractMap() { mContractMap.clear(); }
}
