// Stand-in for the SDK's quote listener interface; PbHQControllerImpl calls it on the main looper.
package com.galrero.pbkit.hq;

import com.galrero.hqunit.data.PbCodeInfo;

import net.minidev.json.JSONObject;

import java.util.ArrayList;

public interface PbHQListener {
    void onHQQuotationPushResult(ArrayList<PbCodeInfo> pushlist, int reqNo, int nFunctionNo, int nSize, JSONObject jData);

    void onHQTrendDataResult(ArrayList<PbCodeInfo> list, int reqNo);

    void onHQKLineDataResult(ArrayList<PbCodeInfo> list, int reqNo);

    void onHQDetailDataResult(ArrayList<PbCodeInfo> list, int reqNo);

    void onHQDataAllReturn(int reqNo, int nFunctionNo, int nMarketId, int nCount, int nIndex, int nFlag, long lTime, int nSize, int nTotal, JSONObject jData);

    void onHQDataPush(int reqNo, int nFunctionNo, int nSize, int nFlag, JSONObject jData);

    void onHQReChaoDataResult(ArrayList<PbCodeInfo> list, int reqNo);
}
