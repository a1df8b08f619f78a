// Stand-in for the SDK's chart feed of untriggered condition orders (TJD), stop-loss/profit (ZSZY) and line trades.
package com.galrero.pbmobile.stockdetail.util;

import com.galrero.uimanager.data.cloudtrade.PbLineTradeModel;

import java.util.List;

public interface PbTJDDataInterface {
    List<Object> getUntriggerTJD();

    List<Object> getUntriggerZSZY();

    PbLineTradeModel getUntriggerLine();
}
