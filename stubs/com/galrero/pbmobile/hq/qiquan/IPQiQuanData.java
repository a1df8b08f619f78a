// Stand-in for the SDK's option-quote page interface that feeds PbNewQiQuanTView: calls, puts, strikes and the underlying.
package com.galrero.pbmobile.hq.qiquan;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbStockRecord;

import java.util.ArrayList;

public interface IPQiQuanData {
    ArrayList<PbStockRecord> getQiQuanUpData();

    ArrayList<PbStockRecord> getQiQuanDownData();

    /** strike prices, one per row, as shown */
    ArrayList<String> getXQJDataList();

    /** row of the at-the-money strike */
    int getPZPosition();

    PbStockRecord getCurrentBiaoDiData();

    void changeDataViaAscendOrder(boolean ascend, int column);

    void qiquanViewItemLongClickMenu(PbCodeInfo codeInfo, Object extra);
}
