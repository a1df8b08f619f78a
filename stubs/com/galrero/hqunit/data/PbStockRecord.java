// Stand-in for the SDK's quote record of one contract; prices are plain doubles, filled by the HQ stand-in.
package com.galrero.hqunit.data;

import java.io.Serializable;

public class PbStockRecord implements Serializable {
    public short MarketID;
    public String ContractID = "";
    public String ContractName = "";
    public String ExchContractID = "";
    public short GroupFlag;
    public short GroupOffset;
    public int Multiplier = 1;
    public short PriceDecimal = 2;
    /** trading sessions as HHMM, paired by index; a time past midnight is 24xx+ */
    public short[] Start = new short[0], End = new short[0];
    public HQRecord HQRecord = new HQRecord();
    /** null unless the contract is an option */
    public OptionRecord OptionRecord;

    public static class HQRecord implements Serializable {
        public int nUpdateDate;
        public int nUpdateTime;
        public double nLastPrice, nLastClose, nLastClear, nUpLimit, nDownLimit;
        public double nBuyPrice, nSellPrice;
        public long nBuyVolume, nSellVolume;
    }

    public static class OptionRecord implements Serializable {
        public short StockMarket;
        public String StockCode = "";
        public String StockMarketCode = "";
        public String TargetSymbol = "";
        public int StrikeDate;
        public int StrikeDateNoDay;
        public double StrikePrice;
        /** 'C' call, 'P' put */
        public char OptionCP = 'C';
    }
}
