// Stand-in for the SDK's quote controller: keeps listeners and subscribed codes; a subscription, and every later update
// of a subscribed record in PbHQDataManager, is pushed to the listeners on the main looper.
package com.galrero.pbkit.hq.internal;

import android.os.Handler;
import android.os.Looper;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.pbkit.hq.PbHQController;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbkit.hq.PbHQListener;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PbHQControllerImpl implements PbHQController {
    public static final int FUNC_QUOTATION_PUSH = 1;
    private static final PbHQControllerImpl INSTANCE = new PbHQControllerImpl();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<PbHQListener> mListeners = new CopyOnWriteArrayList<>();
    private final Set<String> mSubscribed = new LinkedHashSet<>();
    private int mReqNo;

    public static PbHQControllerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void addHQListener(PbHQListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void removeHQListener(PbHQListener listener) {
        mListeners.remove(listener);
    }

    /** jsonText: {"1":[{"2":market,"3":code},…]}; returns the request number. */
    public synchronized int HQSubscribe(int owner, int receiver, int flag, String jsonText) {
        ArrayList<PbCodeInfo> codes = new ArrayList<>();
        Object root = JSONValue.parse(jsonText);
        Object items = root instanceof JSONObject ? ((JSONObject) root).get("1") : null;
        if (items instanceof JSONArray) {
            for (Object o : (JSONArray) items) {
                if (!(o instanceof JSONObject)) continue;
                JSONObject item = (JSONObject) o;
                PbCodeInfo info = new PbCodeInfo();
                info.MarketID = (short) Integer.parseInt(String.valueOf(item.get("2")).trim());
                info.ContractID = String.valueOf(item.get("3"));
                mSubscribed.add(info.MarketID + ":" + info.ContractID);
                codes.add(info);
            }
        }
        int reqNo = ++mReqNo;
        ArrayList<PbCodeInfo> present = new ArrayList<>();
        for (PbCodeInfo c : codes)
            if (PbHQDataManager.getInstance().hasRecord(c.MarketID, c.ContractID)) present.add(c);
        if (!present.isEmpty()) push(present, reqNo);
        return reqNo;
    }

    /** Called by PbHQDataManager when a record changed. */
    public synchronized void onRecordUpdated(short market, String code) {
        if (!mSubscribed.contains(market + ":" + code)) return;
        ArrayList<PbCodeInfo> list = new ArrayList<>();
        list.add(new PbCodeInfo(market, code));
        push(list, 0);
    }

    private void push(ArrayList<PbCodeInfo> list, int reqNo) {
        JSONArray arr = new JSONArray();
        for (PbCodeInfo c : list) {
            JSONObject o = new JSONObject();
            o.put("2", String.valueOf(c.MarketID));
            o.put("3", c.ContractID);
            arr.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("1", arr);
        mMain.post(() -> {
            for (PbHQListener l : mListeners)
                l.onHQQuotationPushResult(new ArrayList<>(list), reqNo, FUNC_QUOTATION_PUSH, list.size(), data);
        });
    }
}
