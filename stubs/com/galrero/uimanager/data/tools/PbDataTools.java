// Stand-in for the SDK's market helpers. Market ids here: 1000 SH, 1001 SZ, 1020/1021 SH/SZ stock options;
// futures by hundreds SHFE 2000, DCE 2100, CZCE 2200, CFFEX 2300, INE 2400 (xx90-xx99 = that exchange's
// options); overseas futures 3000-4999; global indexes 5000-5099.
package com.galrero.uimanager.data.tools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PbDataTools {
    private static final Pattern CP = Pattern.compile("^(.*?(?:购|沽|\\d-?[CP]))-?(.+)$");

    private static boolean in(int marketId, int base) {
        return marketId >= base && marketId < base + 100;
    }

    private static boolean opt(int marketId) {
        return marketId % 100 >= 90;
    }

    public static boolean isMarketIdSHGPQQ(int marketId) { return marketId == 1020; }

    public static boolean isMarketIdSZGPQQ(int marketId) { return marketId == 1021; }

    public static boolean isMarketIdSHFE(int marketId) { return in(marketId, 2000); }

    public static boolean isMarketIdDCE(int marketId) { return in(marketId, 2100); }

    public static boolean isMarketIdDCE_QHQQ(int marketId) { return in(marketId, 2100) && opt(marketId); }

    public static boolean isMarketIdCZCE(int marketId) { return in(marketId, 2200); }

    public static boolean isMarketIdCZCE_QHQQ(int marketId) { return in(marketId, 2200) && opt(marketId); }

    public static boolean isMarketIdCFFEX(int marketId) { return in(marketId, 2300); }

    public static boolean isMarketIdINE(int marketId) { return in(marketId, 2400); }

    public static boolean isWPMarket(int marketId) { return marketId >= 3000 && marketId < 5000; }

    public static boolean isGlobalIndex(short marketId) { return marketId >= 5000 && marketId < 5100; }

    /** Commodity futures option (SHFE, DCE, CZCE, INE option markets). */
    public static boolean isStockQHQiQuan(int marketId, short groupFlag) {
        return marketId >= 2000 && marketId < 2500 && !in(marketId, 2300) && opt(marketId);
    }

    /** Index option (CFFEX option market). */
    public static boolean isStockGZQiQuan(int marketId, short groupFlag) {
        return in(marketId, 2300) && opt(marketId);
    }

    /** Splits an option name after its call/put mark: "50ETF购3月2500" -> "50ETF购", "3月2500"; "m2109-C-3000" -> "m2109-C", "3000". */
    public static boolean separateStringByGouGuorCP(String name, ArrayList<String> out) {
        Matcher matcher = CP.matcher(name == null ? "" : name);
        if (!matcher.matches()) return false;
        out.clear();
        out.add(matcher.group(1));
        out.add(matcher.group(2));
        return true;
    }
}
