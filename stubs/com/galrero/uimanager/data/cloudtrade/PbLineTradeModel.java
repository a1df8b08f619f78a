// Stand-in for the SDK's cloud stop-loss/take-profit (line trade) condition as the chart reads it.
package com.galrero.uimanager.data.cloudtrade;

public class PbLineTradeModel {
    public String id = "";
    public float StopLossPrice;
    /** 0 fixed stop price; 1 stop price follows the market by an absolute distance; 2 by a percentage */
    public int StopLossFlowType;

    public boolean isAbsoluteStopLossFlow() {
        return StopLossFlowType == 1;
    }
}
