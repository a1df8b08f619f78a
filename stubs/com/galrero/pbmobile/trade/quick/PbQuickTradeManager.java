// Stands in for the SDK's PbQuickTradeManager: opens the quick-trade page for a contract through the UI manager.
package com.galrero.pbmobile.trade.quick;

import android.content.Intent;

import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbmobile.PbActivityStack;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;

public class PbQuickTradeManager {
    private static final PbQuickTradeManager sInstance = new PbQuickTradeManager();

    public static PbQuickTradeManager getInstance() { return sInstance; }

    public void quickJumpTrade(boolean fromHQ, PbStockRecord record, int pageId) {
        Intent intent = new Intent();
        intent.putExtra("market", record.MarketID);
        intent.putExtra("code", record.ContractID);
        intent.putExtra("name", record.ContractName);
        intent.putExtra("groupflag", record.GroupFlag);
        intent.putExtra("IsFromHQDetail", fromHQ);
        PbUIManager.getInstance().execUICommand(new PbUICommand(pageId, PbActivityStack.getInstance().currentActivity(), intent, false));
    }
}
