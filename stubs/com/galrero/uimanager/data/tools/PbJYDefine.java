// Stand-in for the SDK's trade constants: order time conditions (TC) and volume conditions (VC).
package com.galrero.uimanager.data.tools;

public class PbJYDefine {
    public static final char POBO_TRADE_TC_IOC = '1';
    public static final char POBO_TRADE_TC_GFD = '3';
    public static final char POBO_TRADE_VC_AV = '1';
    public static final char POBO_TRADE_VC_CV = '3';
}
