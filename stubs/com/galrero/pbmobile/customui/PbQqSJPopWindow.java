// Stands in for the SDK's market-price popup PbQqSJPopWindow; here only its per-exchange tables of price
// types. The first five entries of each table are the limit-price types; the rest are the market-price
// kinds the exchange accepts.
package com.galrero.pbmobile.customui;

public class PbQqSJPopWindow {
    private static final String[] XJ = { "限价", "对手价", "最新价", "挂单价", "超价" };

    private static String[] with(String... sj) {
        String[] all = new String[XJ.length + sj.length];
        System.arraycopy(XJ, 0, all, 0, XJ.length);
        System.arraycopy(sj, 0, all, XJ.length, sj.length);
        return all;
    }

    public static String[] sKjbjTypesSH = with("市价剩余转限价", "市价剩余撤销", "全额即成或撤销");
    public static String[] sKjbjTypesSZ = with("对手方最优", "本方最优", "即时成交剩余撤销", "五档即成剩撤", "全额成交或撤销");
    public static String[] sKjbjTypesSHQH = with();
    public static String[] sKjbjTypesSHNYZX = with();
    public static String[] sKjbjTypesDLQH = with("市价", "市价FAK", "市价FOK");
    public static String[] sKjbjTypesZZQH = with("市价", "市价FAK");
    public static String[] sKjbjTypesZZQHQQ = with("市价");
    public static String[] sKjbjTypesZJQH = with("最优一档即成剩撤", "最优五档即成剩撤", "最优一档剩转限价");
    public static String[] sKjbjTypesSHZQ = with("最优五档即成剩撤", "最优五档剩转限价");
    public static String[] sKjbjTypesSZZQ = with("对手方最优", "本方最优", "即时成交剩余撤销", "五档即成剩撤", "全额成交或撤销");
    public static String[] sKjbjTypesWP = with("市价");
}
