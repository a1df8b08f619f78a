// Stand-in for the SDK's cloud condition-order queries: answers from in-memory tables keyed by market|code, replying on the main looper.
package com.galrero.pbmobile.stockdetail.util;

import android.os.Handler;
import android.os.Looper;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.uimanager.data.cloudtrade.PbLineTradeModel;
import com.galrero.uimanager.data.cloudtrade.PbSimpleTempInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PbLineTradeUtil {
    public interface Callback<T> {
        void onResult(boolean success, T data);
    }

    /** untriggered conditions per contract, filled by the trade side (or a test) */
    public static final Map<String, PbLineTradeModel> LINE_TRADES = new HashMap<>();
    public static final Map<String, List<Object>> ZSZY = new HashMap<>();
    public static final Map<String, List<Object>> TJD = new HashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String key(PbCodeInfo codeInfo) {
        return codeInfo.MarketID + "|" + codeInfo.ContractID;
    }

    public static void getUntriggerLineTrades(PbCodeInfo codeInfo, Callback<PbLineTradeModel> cb) {
        PbLineTradeModel model = LINE_TRADES.get(key(codeInfo));
        MAIN.post(() -> cb.onResult(true, model));
    }

    public static void getUntriggerZSZY(PbCodeInfo codeInfo, Callback<List<Object>> cb) {
        List<Object> list = new ArrayList<>(ZSZY.getOrDefault(key(codeInfo), new ArrayList<>()));
        MAIN.post(() -> cb.onResult(true, list));
    }

    public static void getUntriggerTJD(PbCodeInfo codeInfo, Callback<List<Object>> cb) {
        List<Object> list = new ArrayList<>(TJD.getOrDefault(key(codeInfo), new ArrayList<>()));
        MAIN.post(() -> cb.onResult(true, list));
    }

    /** current stop-loss price of each listed ZSZY condition ("id1,id2") */
    public static void getSimpleZSZY(PbCodeInfo codeInfo, String ids, Callback<List<Object>> cb) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Object> out = new ArrayList<>();
        for (Object o : ZSZY.getOrDefault(key(codeInfo), new ArrayList<>())) {
            if (o instanceof PbLineTradeModel && wanted.contains(((PbLineTradeModel) o).id)) {
                PbSimpleTempInfo info = new PbSimpleTempInfo();
                info.id = ((PbLineTradeModel) o).id;
                info.CurrStopLossPrice = ((PbLineTradeModel) o).StopLossPrice;
                out.add(info);
            }
        }
        MAIN.post(() -> cb.onResult(true, out));
    }
}
