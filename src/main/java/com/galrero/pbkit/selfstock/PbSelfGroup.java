/*
 * Holds one named group of self-selected contracts ("plate") as an ordered list, with one member
 * per market and contract id. Contracts match when their ContractID is equal ignoring case and
 * their MarketID is equal, so "ag2406" and "AG2406" in the same market count as the same entry.
 * isContractExist gives the index of a match, and the add, remove and top methods build on it. New
 * entries missing an exchange id or a name are completed from PbHQDataManager's name table before
 * a copy is stored.
 */
package com.galrero.pbkit.selfstock;

import android.text.TextUtils;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.pbkit.hq.PbHQDataManager;

import java.util.ArrayList;

public class PbSelfGroup {

    /**
     * isDefaultSelf compares plate ids against this value; it is a non-final static, so
     * reassigning it changes the result for every caller.
     */
    public static int PLATE_ID_DEFAULT_SELF = 3;

    public ArrayList<PbCodeInfo> mContractList = new ArrayList<PbCodeInfo>();
    public int mPlateId;
    public String mPlateName = "";

    public PbSelfGroup() {
    }

    public PbSelfGroup(int plateId, String name) {
        mPlateId = plateId;
        mContractList = new ArrayList<PbCodeInfo>();
        mPlateName = name;
    }

    /**
     * The ArrayList copy constructor copies only the list, so the group and the caller still share
     * the same PbCodeInfo objects.
     */
    public PbSelfGroup(int plateId, String name, ArrayList<PbCodeInfo> contractList) {
        mPlateId = plateId;
        mContractList = new ArrayList<PbCodeInfo>(contractList);
        mPlateName = name;
    }

    //Accessor of contract list

    public ArrayList<PbCodeInfo> getContractList() {
        // Returns the live list, not a copy, so a caller that changes it changes the group
        // directly and skips the duplicate check and name filling.
        return mContractList;
    }

    public int getContractCount() {
        if (null != mContractList) {
            return mContractList.size();
        }
        return 0;
    }

    /**
     * Returns the index of the first match, or -1 when the list is empty, or either the list or
     * the argument is null; a result of -1 is what lets addContract insert.
     */
    public int isContractExist(PbCodeInfo codeInfo) {
        if (mContractList == null || mContractList.isEmpty() || codeInfo == null) {
            return -1;
        }
        for (int i = 0; i < mContractList.size(); i++) {
            PbCodeInfo itemInfo = mContractList.get(i);
            if (itemInfo.ContractID.equalsIgnoreCase(codeInfo.ContractID) && codeInfo.MarketID == itemInfo.MarketID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the missing fields on the caller's own object, MarketID included, and does so after
     * the duplicate check; a new PbCodeInfo filled through copyData is what goes into the list.
     */
    public void addContract(PbCodeInfo contract) {
        if (isContractExist(contract) >= 0) {
            return;
        }
        if (null == mContractList)
            return;
        if (TextUtils.isEmpty(contract.ExchContractID) || TextUtils.isEmpty(contract.ContractName)) {
            PbNameTableItem item = PbHQDataManager.getInstance().getNameTableItem(contract.MarketID, contract.ContractID);
            if (item != null) {
                contract.ExchContractID = item.ExchContractID;
                contract.ContractName = item.ContractName;
                contract.GroupFlag = item.GroupFlag;
                contract.GroupOffset = item.GroupOffset;
                contract.MarketID = item.MarketID;
            }
        }
        PbCodeInfo codeInfo = new PbCodeInfo();
        codeInfo.copyData(contract);
        mContractList.add(codeInfo);
    }

    /**
     * Goes through addContract one item at a time, so duplicates inside the argument or already in
     * the group are skipped.
     */
    public void addContractList(ArrayList<PbCodeInfo> contractList) {
        if (null != contractList) {
            for (PbCodeInfo contract : contractList) {
                addContract(contract);
            }
        }
    }

    /**
     * Removes only the first match, which is enough while addContract keeps entries unique.
     */
    public void removeContract(PbCodeInfo contract) {
        if (mContractList == null) {
            return;
        }
        int index = isContractExist(contract);
        if (index >= 0) {
            mContractList.remove(index);
        }
    }

    public void removeContractList(ArrayList<PbCodeInfo> contractList) {
        if (null != contractList) {
            for (PbCodeInfo contract : contractList) {
                removeContract(contract);
            }
        }
    }

    /**
     * Replaces the contents with the given objects as they are, with no duplicate check and no
     * name filling; null leaves the list unchanged, and an empty list clears it.
     */
    public void updateContractList(ArrayList<PbCodeInfo> contractList) {

        if (null != contractList) {
            if (mContractList == null) {
                mContractList = new ArrayList<PbCodeInfo>();
            }
            mContractList.clear();
            mContractList.addAll(contractList);
        }
    }

    /**
     * An index of 0 or below means either no match or already first, so nothing moves; for [A, B,
     * C], topping C removes index 2 and inserts a fresh copy built from the argument, giving [C',
     * A, B].
     */
    public void topContract(PbCodeInfo contract) {
        if (mContractList == null) {
            return;
        }
        int index = isContractExist(contract);
        if (index <= 0) {
            return;
        }
        mContractList.remove(index);
        final PbCodeInfo codeInfo = new PbCodeInfo();
        codeInfo.copyData(contract);
        mContractList.add(0, codeInfo);
    }

    /**
     * Overwrites every matching entry in place, since the loop does not stop after a match; if
     * newContract has MarketID 0 or below, or an empty ContractID, it returns at the first match
     * with nothing changed.
     */
    public void updateContract(PbCodeInfo contract, PbCodeInfo newContract) {
        if (mContractList == null || mContractList.isEmpty() || contract == null || newContract == null) {
            return;
        }

        for (int i = 0; i < mContractList.size(); i++) {
            PbCodeInfo itemInfo = mContractList.get(i);
            if (itemInfo.ContractID.equalsIgnoreCase(contract.ContractID) && contract.MarketID == itemInfo.MarketID) {
                if(newContract.MarketID<=0||TextUtils.isEmpty(newContract.ContractID)){
                    return;
                }
                if(TextUtils.isEmpty(newContract.ExchContractID) || TextUtils.isEmpty(newContract.ContractName)){
                    PbNameTableItem item = PbHQDataManager.getInstance().getNameTableItem(newContract.MarketID, newContract.ContractID);
                    if(item != null){
                        newContract.ExchContractID = item.ExchContractID;
                        newContract.ContractName = item.ContractName;
                        newContract.GroupFlag = item.GroupFlag;
                        newContract.GroupOffset = item.GroupOffset;
                        newContract.MarketID = item.MarketID;
                    }
                }
                itemInfo.MarketID = newContract.MarketID;
                itemInfo.ContractID = newContract.ContractID;
                itemInfo.GroupOffset = newContract.GroupOffset;
                itemInfo.ContractName = newContract.ContractName;
                itemInfo.ExchContractID = newContract.ExchContractID;
                itemInfo.GroupFlag = newContract.GroupFlag;

            }
        }
    }

    public static boolean isDefaultSelf(int plateId) {
        return plateId == PLATE_ID_DEFAULT_SELF;
    }
}
