// Stand-in for the SDK's trade module ("PbModuleTrade" in PbKitMain): passes requests to the in-memory trade account.
package com.galrero.tradeModule;

import com.galrero.uimanager.data.PbJYDataManager;

public class PbTradeRequestService {
    /** Returns the request number that the reply carries as "requestNO". */
    public int WTRequest(int owner, int receiver, int cid, int functionNo, String json) {
        return PbJYDataManager.getInstance().request(owner, receiver, functionNo, json);
    }
}
