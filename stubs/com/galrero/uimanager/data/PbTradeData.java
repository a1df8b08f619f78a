// Stand-in for the SDK's data of one logged-in trade account, held in memory: money, tradable contracts,
// positions, pending orders, deals and a daily ledger. Trade market = HQ market id as text (as PbTradeUtils).
// An order fills at the opposite quote once its price reaches it; otherwise it stays pending (revocable).
package com.galrero.uimanager.data;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQDataManager;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

public class PbTradeData {
    public int cid;
    public String account = "";
    /** login type as the account list shows it ("8" futures) */
    public String loginType = "8";
    /** available money */
    public double money;
    public double feePerLot;
    public ArrayList<PbTradeDataItem> canTradeOptionList = new ArrayList<>();
    /** trade market -> shareholder account (股东账号) and seat (席位号) */
    public HashMap<String, String> gdzh = new HashMap<>();
    public HashMap<String, String> xwh = new HashMap<>();

    private transient ArrayList<Pos> mPos = new ArrayList<>();
    private transient ArrayList<Ord> mOrders = new ArrayList<>();
    private transient JSONArray mDeals = new JSONArray();
    /** yyyyMMdd -> {equity, commission, margin} at the last fill of that day */
    private transient TreeMap<String, double[]> mLedger = new TreeMap<>();
    private transient int mOrderNo;

    static class Pos {
        String market, code, name;
        int hqMarket, dir, qty, frozen, mult;
        String hqCode;
        double avg, margin;
    }

    static class Ord {
        int no, qty;
        String market, code;
        char mmlb, kpbz;
        double price, frozen;
        boolean done;
        String time;
    }

    public String GetGDZHFromMarket(String market, String def) {
        String v = gdzh.get(market);
        return v != null ? v : def == null || def.isEmpty() ? account : def;
    }

    public String GetXWHFromMarket(String market) {
        String v = xwh.get(market);
        return v != null ? v : "";
    }

    public JSONObject GetStepOptionDealedList() {
        JSONObject o = new JSONObject();
        o.put("data", mDeals);
        return o;
    }

    public PbCodeInfo getHQCodeInfoFromTrade(String market, String code) {
        PbTradeDataItem it = item(market, code);
        if (it == null) return null;
        PbCodeInfo codeInfo = new PbCodeInfo((short) it.hqMarket, it.hqCode);
        codeInfo.ContractName = it.hqName;
        codeInfo.ExchContractID = it.tradeCode;
        return codeInfo;
    }

    /** HQ market of a trade contract (-1 when unknown); fills its HQ code and name. */
    public static int GetHQMarketAndCodeFromTradeMarketAndCode(String market, String code, StringBuffer hqCode, StringBuffer name) {
        PbTradeData data = PbJYDataManager.getInstance().getCurrentTradeData();
        PbTradeDataItem it = data == null ? null : data.item(market, code);
        if (it != null) {
            hqCode.append(it.hqCode);
            name.append(it.hqName);
            return it.hqMarket;
        }
        try {
            short hqMarket = Short.parseShort(market);
            for (PbNameTableItem row : PbHQDataManager.getInstance().getNameTableArray(hqMarket)) {
                if (code.equals(row.ExchContractID) || code.equals(row.ContractID)) {
                    hqCode.append(row.ContractID);
                    name.append(row.ContractName);
                    return hqMarket;
                }
            }
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

    /** Close-today (平今) applies on SHFE and INE. */
    public static boolean IsTradeMarketSupportPingJin(String market) {
        try {
            int marketId = Integer.parseInt(market);
            return com.galrero.uimanager.data.tools.PbDataTools.isMarketIdSHFE(marketId) || com.galrero.uimanager.data.tools.PbDataTools.isMarketIdINE(marketId);
        } catch (Exception e) {
            return false;
        }
    }

    PbTradeDataItem item(String market, String code) {
        for (PbTradeDataItem it : canTradeOptionList) {
            if (it.tradeMarket.equals(market) && (it.tradeCode.equals(code) || it.hqCode.equals(code))) return it;
        }
        return null;
    }

    private PbStockRecord quote(String market, String code) {
        PbStockRecord record = new PbStockRecord();
        StringBuffer hqCode = new StringBuffer(), name = new StringBuffer();
        int hqMarket = GetHQMarketAndCodeFromTradeMarketAndCode(market, code, hqCode, name);
        return hqMarket >= 0 && PbHQDataManager.getInstance().getHQData(record, (short) hqMarket, hqCode.toString(), (short) 0) ? record : null;
    }

    private static double counter(PbStockRecord q, boolean buy) {
        double price = buy ? q.HQRecord.nSellPrice : q.HQRecord.nBuyPrice;
        return price > 0 ? price : q.HQRecord.nLastPrice;
    }

    private int mult(PbTradeDataItem it, PbStockRecord q) {
        return it != null && it.hyCS > 0 ? it.hyCS : q != null ? q.Multiplier : 1;
    }

    private double lotMargin(PbTradeDataItem it, PbStockRecord q, double px) {
        double perLot = it == null ? 0 : parse(it.strDWBZJ);
        return perLot > 0 ? perLot : px * mult(it, q);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private Pos pos(String market, String code, int dir) {
        for (Pos p : mPos) if (p.market.equals(market) && p.code.equals(code) && p.dir == dir) return p;
        return null;
    }

    /** Places an order; null when accepted, else the reason. IOC orders not filled at once are cancelled. */
    String order(String market, String code, char mmlb, char kpbz, String wtsl, String price, boolean ioc, int[] orderNo) {
        int qty = (int) parse(wtsl);
        if (!(qty > 0)) return "委托数量错误";
        PbTradeDataItem it = item(market, code);
        PbStockRecord q = quote(market, code);
        double px = parse(price);
        boolean buy = mmlb == '0';
        if (Double.isNaN(px) && q == null) return "无法获取行情，不能市价委托";
        Ord o = new Ord();
        o.market = market;
        o.code = code;
        o.mmlb = mmlb;
        o.kpbz = kpbz;
        o.qty = qty;
        o.price = px;
        if (kpbz == '0') {
            double ref = Double.isNaN(px) ? counter(q, buy) : px;
            o.frozen = (lotMargin(it, q, ref) + feePerLot) * qty;
            if (o.frozen > money) return "可用资金不足";
            money -= o.frozen;
        } else {
            Pos p = pos(market, code, buy ? 1 : 0);
            if (p == null || p.qty - p.frozen < qty) return "可平仓数量不足";
            p.frozen += qty;
        }
        o.no = ++mOrderNo;
        o.time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        orderNo[0] = o.no;
        mOrders.add(o);
        match();
        if (ioc && !o.done) cancel(o);
        return null;
    }

    private void cancel(Ord o) {
        o.done = true;
        if (o.kpbz == '0') money += o.frozen;
        else {
            Pos p = pos(o.market, o.code, o.mmlb == '0' ? 1 : 0);
            if (p != null) p.frozen -= o.qty;
        }
        mOrders.remove(o);
    }

    /** Fills every pending order whose price has reached the current quote. */
    void match() {
        for (Iterator<Ord> i = mOrders.iterator(); i.hasNext(); ) {
            Ord o = i.next();
            PbStockRecord q = quote(o.market, o.code);
            if (q == null) continue;
            boolean buy = o.mmlb == '0';
            double price = counter(q, buy);
            if (price <= 0 || !(Double.isNaN(o.price) || (buy ? o.price >= price : o.price <= price))) continue;
            fill(o, price, q);
            o.done = true;
            i.remove();
        }
    }

    private void fill(Ord o, double px, PbStockRecord q) {
        PbTradeDataItem it = item(o.market, o.code);
        int mult = mult(it, q);
        double fee = feePerLot * o.qty;
        int dir = o.mmlb == '0' ? 0 : 1;
        if (o.kpbz == '0') {
            Pos p = pos(o.market, o.code, dir);
            if (p == null) {
                p = new Pos();
                p.market = o.market;
                p.code = o.code;
                p.dir = dir;
                p.name = q.ContractName;
                p.hqMarket = q.MarketID;
                p.hqCode = q.ContractID;
                p.mult = mult;
                mPos.add(p);
            }
            double margin = lotMargin(it, q, px) * o.qty;
            money += o.frozen - margin - fee;
            p.avg = (p.avg * p.qty + px * o.qty) / (p.qty + o.qty);
            p.qty += o.qty;
            p.margin += margin;
        } else {
            Pos p = pos(o.market, o.code, 1 - dir);
            double released = p.margin * o.qty / p.qty;
            double pnl = (px - p.avg) * o.qty * p.mult * (p.dir == 0 ? 1 : -1);
            p.margin -= released;
            p.qty -= o.qty;
            p.frozen -= o.qty;
            money += released + pnl - fee;
            if (p.qty == 0) mPos.remove(p);
        }
        JSONObject deal = new JSONObject();
        deal.put("54", o.market);
        deal.put("63", o.code);
        deal.put("112", String.valueOf(dir));
        deal.put("244", String.valueOf(mult));
        mDeals.add(deal);
        String day = today();
        double[] entry = mLedger.get(day);
        double fees = (entry == null ? 0 : entry[1]) + fee;
        mLedger.put(day, new double[]{equity(), fees, margin()});
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private double floating(Pos p) {
        PbStockRecord q = quote(p.market, p.code);
        double last = q == null || q.HQRecord.nLastPrice <= 0 ? p.avg : q.HQRecord.nLastPrice;
        return (last - p.avg) * p.qty * p.mult * (p.dir == 0 ? 1 : -1);
    }

    private double margin() {
        double total = 0;
        for (Pos p : mPos) total += p.margin;
        return total;
    }

    double equity() {
        double total = money + margin();
        for (Ord o : mOrders) if (o.kpbz == '0') total += o.frozen;
        for (Pos p : mPos) total += floating(p);
        return total;
    }

    /** Money as the SDK answers it: 97 equity, 111 available, 345 risk degree. */
    JSONObject moneyJson() {
        double equity = equity();
        JSONObject row = new JSONObject();
        row.put("97", String.format(Locale.US, "%.2f", equity));
        row.put("111", String.format(Locale.US, "%.2f", money));
        row.put("345", String.format(Locale.US, "%.2f%%", equity > 0 ? margin() * 100 / equity : 0));
        return rows(row);
    }

    static JSONObject rows(JSONObject... rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) array.add(row);
        JSONObject answer = new JSONObject();
        answer.put("1", "0");
        answer.put("data", array);
        return answer;
    }

    /** 6014: positions, of one contract when market and code are given. */
    JSONObject positions(String market, String code) {
        JSONArray array = new JSONArray();
        for (Pos p : mPos) {
            if (!market.isEmpty() && !(p.market.equals(market) && p.code.equals(code))) continue;
            JSONObject row = new JSONObject();
            row.put("54", p.market);
            row.put("63", p.code);
            row.put("64", p.name);
            row.put("112", String.valueOf(p.dir));
            row.put("270", p.dir == 0 ? "买入" : "卖出");
            row.put("135", String.valueOf(p.qty));
            row.put("137", String.valueOf(p.qty - p.frozen));
            row.put("136", String.valueOf(p.avg));
            row.put("139", String.valueOf(p.avg));
            row.put("141", String.format(Locale.US, "%.2f", floating(p)));
            row.put("152", String.format(Locale.US, "%.2f", p.margin));
            row.put("244", String.valueOf(p.mult));
            row.put("7093", "0");
            array.add(row);
        }
        JSONObject answer = rows();
        answer.put("data", array);
        return answer;
    }

    /** 6013: the pending (revocable) orders. */
    JSONObject orders() {
        JSONArray array = new JSONArray();
        for (Ord o : mOrders) {
            PbStockRecord q = quote(o.market, o.code);
            JSONObject row = new JSONObject();
            row.put("56", String.valueOf(o.no));
            row.put("54", o.market);
            row.put("63", o.code);
            row.put("64", q == null ? o.code : q.ContractName);
            row.put("112", String.valueOf(o.mmlb));
            row.put("117", String.valueOf(o.kpbz));
            row.put("447", String.valueOf(o.price));
            row.put("445", o.time);
            row.put("130", String.valueOf(o.qty));
            row.put("131", String.valueOf(o.qty));
            array.add(row);
        }
        JSONObject out = rows();
        out.put("data", array);
        return out;
    }

    /** 6022: cancels pending order no (of market/code); null when cancelled, else the reason. */
    String revoke(String no, String market, String code) {
        for (Ord o : mOrders) {
            if (String.valueOf(o.no).equals(no) && o.market.equals(market) && o.code.equals(code)) {
                cancel(o);
                return null;
            }
        }
        return "委托不存在或已成交";
    }

    /** 6044: how many lots can be opened (money) or closed (position) at that price. */
    int openable(String market, String code, char mmlb, char kpbz, String price) {
        boolean buy = mmlb == '0';
        if (kpbz != '0') {
            Pos p = pos(market, code, buy ? 1 : 0);
            return p == null ? 0 : p.qty - p.frozen;
        }
        PbStockRecord q = quote(market, code);
        double px = parse(price);
        if (Double.isNaN(px)) px = q == null ? 0 : counter(q, buy);
        double lot = lotMargin(item(market, code), q, px) + feePerLot;
        return lot > 0 ? (int) (money / lot) : 0;
    }

    /** 6079: 244 multiplier, 338 margin rate on price x multiplier, 339 margin per lot (when the contract has one). */
    JSONObject marginTerms(String market, String code) {
        PbTradeDataItem it = item(market, code);
        double lot = it == null ? Double.NaN : parse(it.strDWBZJ);
        JSONObject row = new JSONObject();
        row.put("54", market);
        row.put("63", code);
        row.put("244", String.valueOf(mult(it, quote(market, code))));
        row.put("338", lot > 0 ? "0" : "1");
        row.put("339", lot > 0 ? String.valueOf(lot) : "0");
        return rows(row);
    }

    /** 6072: the settlement statement lines of a day (today when empty); none for a day without a ledger entry. */
    JSONObject statement(String day) {
        if (day == null || day.isEmpty()) day = today();
        double[] entry = mLedger.get(day);
        if (day.equals(today())) entry = new double[]{equity(), entry == null ? 0 : entry[1], margin()};
        if (entry == null) return rows();
        String[] lines = {
                "客户号 Client ID：" + account + "    客户名称 Client Name：" + account,
                "日期 Date：" + day,
                String.format(Locale.US, "客户权益 Client Equity：%.2f    期权执行盈亏 Exercise P/L：0.00", entry[0]),
                String.format(Locale.US, "手续费 Commission：%.2f    保证金占用 Margin Occupied：%.2f", entry[1], entry[2])};
        JSONObject[] rows = new JSONObject[lines.length];
        for (int i = 0; i < lines.length; i++) {
            rows[i] = new JSONObject();
            rows[i].put(PbJYDataManager.F_JSD_LINE, lines[i]);
        }
        return rows(rows);
    }
}
