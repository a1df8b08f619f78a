// Stand-in for the SDK's short reply on a cloud condition: its id and current stop-loss price.
package com.galrero.uimanager.data.cloudtrade;

public class PbSimpleTempInfo {
    public String id = "";
    public float CurrStopLossPrice;
}
