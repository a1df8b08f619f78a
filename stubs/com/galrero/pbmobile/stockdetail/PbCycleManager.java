// Stand-in for the SDK's chart-cycle lists of a detail page: the common cycles (saved per key in "MySettingConfig") and the remaining ones.
package com.galrero.pbmobile.stockdetail;

import com.galrero.commutils.fileutils.PbPreferenceEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PbCycleManager {
    /** cycle type → name; 1000 is the intraday trend */
    public static final Map<Integer, String> CYCLES = new LinkedHashMap<>();

    static {
        int[] types = {PbHQDetailComFragment.TREND_TYPE, 1, 2, 3, 4, 7, 8, 9, 5, 6, 15};
        String[] names = {"分时", "1分", "3分", "5分", "15分", "30分", "60分", "日K", "周K", "月K", "年K"};
        for (int i = 0; i < types.length; i++) CYCLES.put(types[i], names[i]);
    }

    private final ArrayList<Integer> common = new ArrayList<>();
    private final ArrayList<Integer> more = new ArrayList<>();

    public PbCycleManager(String key) {
        String saved = PbPreferenceEngine.getInstance().getString("MySettingConfig", "Cycle_" + key, "1000,3,4,8,9");
        for (String s : saved.split(",")) {
            try {
                int type = Integer.parseInt(s.trim());
                if (CYCLES.containsKey(type) && !common.contains(type)) common.add(type);
            } catch (NumberFormatException ignored) {
            }
        }
        for (Integer type : CYCLES.keySet()) if (!common.contains(type)) more.add(type);
    }

    public ArrayList<String> getCommonCycleStrings() {
        return names(common);
    }

    public ArrayList<Integer> getCommonCycleTypes() {
        return new ArrayList<>(common);
    }

    public ArrayList<String> getMoreCycleStrings() {
        return names(more);
    }

    public ArrayList<Integer> getMoreCycleTypes() {
        return new ArrayList<>(more);
    }

    private static ArrayList<String> names(ArrayList<Integer> types) {
        ArrayList<String> out = new ArrayList<>();
        for (Integer t : types) out.add(CYCLES.get(t));
        return out;
    }
}
