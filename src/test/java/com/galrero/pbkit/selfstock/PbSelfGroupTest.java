/*
 * Checks PbSelfGroup's contract list in a market of its own (9901). nameTable fills the quote name
 * table there, and the group fills contract names from it, so codes() shows both code and name.
 * The test adds three contracts, one of them a repeat, then moves one to the top, removes one and
 * replaces one. Each list is compared in order.
 */
package com.galrero.pbkit.selfstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.pbkit.hq.PbHQDataManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PbSelfGroupTest {
    private static final short MARKET = 9901;

    private static void nameTable(String code, String name) {
        PbNameTableItem item = new PbNameTableItem();
        item.MarketID = MARKET;
        item.ContractID = code;
        item.ContractName = name;
        // The exchange code is the contract code in upper case.
        item.ExchContractID = code.toUpperCase();
        PbHQDataManager.getInstance().addNameTableItem(item);
    }

    private static String codes(PbSelfGroup g) {
        StringBuilder sb = new StringBuilder();
        // The PbCodeInfo objects are built from market and code only, so the names shown here come
        // from the name table.
        for (PbCodeInfo c : g.getContractList()) sb.append(c.ContractID).append('/').append(c.ContractName).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void addWithoutDuplicatesTopRemoveAndUpdate() {
        nameTable("sg2410", "自选甲2410");
        nameTable("sg2501", "自选甲2501");
        nameTable("sh2505", "自选乙2505");
        PbSelfGroup group = new PbSelfGroup(PbSelfGroup.PLATE_ID_DEFAULT_SELF, "自选");
        group.addContract(new PbCodeInfo(MARKET, "sg2410"));
        group.addContract(new PbCodeInfo(MARKET, "sg2501"));
        // SG2410 leaves the list unchanged: it counts as the sg2410 already there.
        group.addContract(new PbCodeInfo(MARKET, "SG2410"));
        assertEquals("sg2410/自选甲2410 sg2501/自选甲2501", codes(group));

        // Moves the second contract to the front.
        group.topContract(group.getContractList().get(1));
        assertEquals("sg2501/自选甲2501 sg2410/自选甲2410", codes(group));
        group.removeContract(new PbCodeInfo(MARKET, "sg2410"));
        // Replaces sg2501 with sh2505 and takes its name from the name table.
        group.updateContract(new PbCodeInfo(MARKET, "sg2501"), new PbCodeInfo(MARKET, "sh2505"));
        assertEquals("sh2505/自选乙2505", codes(group));
        assertTrue(PbSelfGroup.isDefaultSelf(group.mPlateId));
    }
}
