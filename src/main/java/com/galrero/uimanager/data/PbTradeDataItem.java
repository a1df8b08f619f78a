/*
 * Trade-side and market-data description of one instrument, held in public fields that default to
 * empty strings and zero. copy takes over another item's values, toString prints a subset of the
 * fields, and equals decides equality from four fields.
 */
package com.galrero.uimanager.data;

public class PbTradeDataItem {
    public String tradeMarket = new String();//交易市场
    public String tradeCode = new String();//交易代码
    public String tradeName = new String();
    public String hqName  = new String();
    public String hqCode = new String();//品种代码
    public String hqExtCode = new String();//品种扩展代码
    public String strDWBZJ = new String();
    public String strMinPrice = new String();//最小变动价位
    public String maxXiaDanNum_XianJia = new String();//限价单最大下单量
    public String maxXiaDanNum_ShiJia = new String();//市价下单最大下单量
    public int hqMarket = 0;
    public int hyCS;//合约乘数
    public PbTradeDataItem() {
    }

    /**
     * A null source leaves this object unchanged. Fields are assigned by reference; all except
     * hqMarket and hyCS are immutable Strings.
     */
    public void copy(PbTradeDataItem item) {
    	if(item == null){
    		return;
    	}
        tradeName = item.tradeName;
        tradeCode = item.tradeCode;
        tradeMarket = item.tradeMarket;
        hqMarket = item.hqMarket;
        hqExtCode = item.hqExtCode;
        hyCS = item.hyCS;
        strMinPrice = item.strMinPrice;
        strDWBZJ = item.strDWBZJ;
        maxXiaDanNum_XianJia = item.maxXiaDanNum_XianJia;
        maxXiaDanNum_ShiJia = item.maxXiaDanNum_ShiJia;
        hqName = item.hqName;
        hqCode = item.hqCode;
    }

    @Override
    public String toString() {
        // Prints tradeMarket, hqCode, strDWBZJ, strMinPrice, hqMarket and hyCS, which includes the
        // four fields equals compares.
        return "PbTradeDataItem{" +
                "tradeMarket='" + tradeMarket + '\'' +
                ", hqCode='" + hqCode + '\'' +
                ", strDWBZJ='" + strDWBZJ + '\'' +
                ", strMinPrice='" + strMinPrice + '\'' +
                ", hqMarket='" + hqMarket + '\'' +
                ", hycs='" + hyCS + '\'' +
                '}';
    }

    /**
     * Two items are equal when tradeMarket, hqCode, strDWBZJ and strMinPrice match. The names,
     * tradeCode, hqExtCode, hqMarket, hyCS and order limits are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PbTradeDataItem) {
            PbTradeDataItem other = (PbTradeDataItem) obj;

            // A null among these four fields on the other object throws NullPointerException,
            // while a null on this object only makes the match fail.
            if (other.tradeMarket.equals(this.tradeMarket) &&
                    other.hqCode.equals(this.hqCode) && other.strDWBZJ.equals(this.strDWBZJ) &&
                    other.strMinPrice.equals(this.strMinPrice)) {
                return true;
            }
        }
        return false;
    }
}
