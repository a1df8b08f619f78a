// Stand-in for the SDK's contract key (market + code); a plain Serializable holder here.
package com.galrero.hqunit.data;

import java.io.Serializable;

public class PbCodeInfo implements Serializable {
    public short MarketID;
    public String ContractID = "";
    public String ContractName = "";
    public String ExchContractID = "";
    public short GroupFlag;
    public short GroupOffset;

    public PbCodeInfo() {
    }

    public PbCodeInfo(short market, String code) {
        MarketID = market;
        ContractID = code;
    }

    public void copyData(PbCodeInfo o) {
        MarketID = o.MarketID;
        ContractID = o.ContractID;
        ContractName = o.ContractName;
        ExchContractID = o.ExchContractID;
        GroupFlag = o.GroupFlag;
        GroupOffset = o.GroupOffset;
    }
}
