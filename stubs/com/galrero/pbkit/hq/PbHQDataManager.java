// Stand-in for the SDK's market-data store: name tables, quote records, day k-lines, trade dates and option underlyings, all in memory,
// filled by the add/update/set calls (from the run's data file or a test); a record update is pushed to subscribers.
package com.galrero.pbkit.hq;

import com.galrero.hqunit.data.PbHQArrayRetData;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbOptionBDGroupDetail;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.internal.PbHQControllerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PbHQDataManager {
    private static final PbHQDataManager INSTANCE = new PbHQDataManager();
    private final Map<Short, ArrayList<PbNameTableItem>> mNameTables = new LinkedHashMap<>();
    private final Map<String, PbStockRecord> mRecords = new HashMap<>();
    private final Map<String, ArrayList<PbKLineRecord>> mKLines = new HashMap<>();
    private final Map<Short, Integer> mTradeDates = new HashMap<>();
    private final Map<Integer, ArrayList<PbOptionBDGroupDetail>> mBiaoDi = new HashMap<>();

    public static PbHQDataManager getInstance() {
        return INSTANCE;
    }

    private static String key(short market, String code) {
        return market + ":" + code;
    }

    public synchronized void addNameTableItem(PbNameTableItem item) {
        ArrayList<PbNameTableItem> table = mNameTables.get(item.MarketID);
        if (table == null) mNameTables.put(item.MarketID, table = new ArrayList<>());
        table.add(item);
    }

    public void updateStockRecord(PbStockRecord record) {
        synchronized (this) {
            mRecords.put(key(record.MarketID, record.ContractID), record);
        }
        PbHQControllerImpl.getInstance().onRecordUpdated(record.MarketID, record.ContractID);
    }

    public synchronized void setKLineData(short market, String code, ArrayList<PbKLineRecord> bars) {
        mKLines.put(key(market, code), bars);
    }

    public synchronized void setMarketTradeDate(short market, int date) {
        mTradeDates.put(market, date);
    }

    public synchronized void setBiaoDiList(int type, ArrayList<PbOptionBDGroupDetail> list) {
        mBiaoDi.put(type, list);
    }

    public synchronized boolean hasRecord(short market, String code) {
        return mRecords.containsKey(key(market, code));
    }

    public synchronized ArrayList<Short> getPbMarketList() {
        return new ArrayList<>(mNameTables.keySet());
    }

    public synchronized ArrayList<PbNameTableItem> getNameTableArray(short market) {
        ArrayList<PbNameTableItem> table = mNameTables.get(market);
        return table != null ? new ArrayList<>(table) : new ArrayList<>();
    }

    /** Items of the market whose code starts with the given code (all items for an empty code). */
    public synchronized ArrayList<PbNameTableItem> getNameTableArrayByCode(short market, String code) {
        ArrayList<PbNameTableItem> out = new ArrayList<>();
        for (PbNameTableItem item : getNameTableArray(market))
            if (code == null || item.ContractID.startsWith(code)) out.add(item);
        return out;
    }

    public synchronized PbNameTableItem getNameTableItem(short market, String code) {
        for (PbNameTableItem item : getNameTableArray(market))
            if (item.ContractID.equals(code)) return item;
        return null;
    }

    public synchronized ArrayList<PbOptionBDGroupDetail> getBiaoDiList(int type) {
        ArrayList<PbOptionBDGroupDetail> list = mBiaoDi.get(type);
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    /** Fills out.datas with the stored day bars of market/code; false when there are none. */
    public synchronized boolean getKLineData(PbHQArrayRetData out, short market, String code) {
        ArrayList<PbKLineRecord> bars = mKLines.get(key(market, code));
        if (bars == null || bars.isEmpty()) return false;
        out.datas = new ArrayList<>(bars);
        return true;
    }

    /** The market's trade date (yyyyMMdd); today when none was set. */
    public synchronized int getMarketTradeDate(short market) {
        Integer date = mTradeDates.get(market);
        return date != null ? date : Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public int getMarketTradeDate(int market) {
        return getMarketTradeDate((short) market);
    }

    /** Copies the stored quote of market/code into record; false when there is none. */
    public synchronized boolean getHQData(PbStockRecord record, short market, String code, short groupFlag) {
        PbStockRecord src = mRecords.get(key(market, code));
        if (src == null || record == null) return false;
        try {
            for (Field f : PbStockRecord.class.getFields())
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) f.set(record, f.get(src));
        } catch (IllegalAccessException e) {
            return false;
        }
        return true;
    }
}
