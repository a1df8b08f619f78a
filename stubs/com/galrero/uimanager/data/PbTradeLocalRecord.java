// Stand-in for the SDK's order draft: the fields of one order as the trade request takes them.
package com.galrero.uimanager.data;

public class PbTradeLocalRecord {
    public String mMarketCode = "";
    public String mStockCode = "";
    /** 买卖类别 '0' buy, '1' sell */
    public char mMMLB = '0';
    /** 开平标志 '0' open, '1' close */
    public char mKPBZ = '0';
    public String mWTSL = "";
    public String mWTPrice = "";
    public String mGDZH = "";
    public String mXWH = "";
    public char mBDFlag = '0';
    public char mSJType = '0';
}
