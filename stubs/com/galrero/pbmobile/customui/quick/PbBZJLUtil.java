// Stands in for the SDK's margin helper: asks the trade stand-in (function 6079) for the contract's margin
// terms, keeps the reply row, and gives the margin of one lot at a price from it.
package com.galrero.pbmobile.customui.quick;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.uimanager.data.PbJYDataManager;

import net.minidev.json.JSONObject;

import java.util.HashSet;

public class PbBZJLUtil {
    public interface IPPBZJData {
        String getMarketCode();

        String getTradeCode();

        PbCodeInfo getStockRecord();

        int getOwner();

        int getReceiver();
    }

    private final IPPBZJData mData;
    private JSONObject mRow;
    private final HashSet<Integer> mSent = new HashSet<>();

    public PbBZJLUtil(IPPBZJData data) { mData = data; }

    /** Sends a 6079 request while a trade account is logged in; the reply to any request it sent is kept. */
    public void requestBZJ() {
        if (PbJYDataManager.getInstance().getCurrentTradeData() == null) return;
        JSONObject in = new JSONObject();
        in.put("54", mData.getMarketCode());
        in.put("63", mData.getTradeCode());
        mSent.add(PbJYDataManager.getInstance().request(mData.getOwner(), mData.getReceiver(), 6079, in.toJSONString()));
    }

    /** Keeps the reply row: 54 market, 63 code, 244 multiplier, 338 rate on price × multiplier, 339 amount per lot. */
    public void updateBZJData(JSONObject row, int requestNo) {
        if (mSent.remove(requestNo) && row != null) mRow = row;
    }

    /** Margin of one lot at the price, 0 while no terms for this contract are known. */
    public int getBZJ(String price) {
        if (mRow == null || !mData.getMarketCode().equals(mRow.getAsString("54")) || !mData.getTradeCode().equals(mRow.getAsString("63"))) return 0;
        try {
            double perLot = Double.parseDouble(mRow.getAsString("339"));
            if (perLot > 0) return (int) Math.round(perLot);
            return (int) Math.round(Double.parseDouble(price) * Double.parseDouble(mRow.getAsString("244")) * Double.parseDouble(mRow.getAsString("338")));
        } catch (Exception e) {
            return 0;
        }
    }
}
