// Stand-in for one row of the SDK's market name table (code list of a market); plain holder here.
package com.galrero.hqunit.data;

import java.io.Serializable;

public class PbNameTableItem implements Serializable {
    public short MarketID;
    public String ContractID = "";
    public String ContractName = "";
    public String ExchContractID = "";
    public short GroupFlag;
    public short GroupOffset;
}
