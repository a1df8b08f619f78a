// Stand-in for the SDK's detail-page listener: told when the shown contract, its position or its quote changes.
package com.galrero.pbmobile.stockdetail.util;

import com.galrero.hqunit.data.PbStockRecord;

public interface PbStockDetailInterface {
    void onStockChange();

    void onChiCangUpdate(PbStockRecord chicang);

    void onHQPush(PbStockRecord stockRecord);
}
