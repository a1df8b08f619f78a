// Stand-in for the SDK's market helpers. Market ids here: 1000 SH, 1001 SZ, 1020/1021 SH/SZ stock options;
// futures by hundreds SHFE 2000, DCE 2100, CZCE 2200, CFFEX 2300, INE 2400 (xx90-xx99 = that exchange's
// options); overseas futures 3000-4999; global indexes 5000-5099.
package com.galrero.uimanager.data.tools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PbDataTools {
    private static final Pattern CP = Pattern.compile("^(.*?(?:购|沽|\\d-?[CP]))-?(.+)$");

    private static boolean in(int m, int base) {
        return m >= base && m < base + 100;
    }

    private static boolean opt(int m) {
        return m % 100 >= 90;
    }

    public static boolean isMarketIdSHGPQQ(int m) { return m == 1020; }

    public static boolean isMarketIdSZGPQQ(int m) { return m == 1021; }

    public static boolean isMarketIdSHFE(int m) { return in(m, 2000); }

    public static boolean isMarketIdDCE(int m) { return in(m, 2100); }

    public static boolean isMarketIdDCE_QHQQ(int m) { return in(m, 2100) && opt(m); }

    public static boolean isMarketIdCZCE(int m) { return in(m, 2200); }

    public static boolean isMarketIdCZCE_QHQQ(int m) { return in(m, 2200) && opt(m); }

    public static boolean isMarketIdCFFEX(int m) { return in(m, 2300); }

    public static boolean isMarketIdINE(int m) { return in(m, 2400); }

    public static boolean isWPMarket(int m) { return m >= 3000 && m < 5000; }

    public static boolean isGlobalIndex(short m) { return m >= 5000 && m < 5100; }

    /** Commodity futures option (SHFE, DCE, CZCE, INE option markets). */
    public static boolean isStockQHQiQuan(int m, short groupFlag) {
        return m >= 2000 && m < 2500 && !in(m, 2300) && opt(m);
    }

    /** Index option (CFFEX option market). */
    public static boolean isStockGZQiQuan(int m, short groupFlag) {
        return in(m, 2300) && opt(m);
    }

    /** Splits an option name after its call/put mark: "50ETF购3月2500" -> "50ETF购", "3月2500"; "m2109-C-3000" -> "m2109-C", "3000". */
    public static boolean separateStringByGouGuorCP(String name, ArrayList<String> out) {
        Matcher mt = CP.matcher(name == null ? "" : name);
        if (!mt.matches()) return false;
        out.clear();
        out.add(mt.group(1));
        out.add(mt.group(2));
        return true;
    }
}
