// Stand-in for the SDK's option-quote page (page 801200): for the underlying of the intent (extras market, code) it puts
// the options of the nearest expiry from the HQ store on a PbNewQiQuanTView (calls, strikes, puts; a missing side is an
// empty row), subscribes them and redraws pushed rows, re-sorts by strike, re-themes on resume after a theme change,
// and opens a contract menu (title: the contract; item: its detail page) on long-press.
package com.galrero.pbmobile.hq.qiquan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.galrero.hqunit.data.PbCodeInfo;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.hq.PbHQController;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbkit.hq.PbHQListener;
import com.galrero.pbkit.hq.internal.PbHQControllerImpl;
import com.galrero.pbmobile.PbBaseActivity;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.tools.PbViewTools;
import com.galrero.uimanager.uicontroll.PbUICommand;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public class PbQiQuanTActivity extends PbBaseActivity implements IPQiQuanData, PbHQListener {
    public static final int PAGE_ID = PbUIPageDef.PBPAGE_ID_HQ_OPTION;
    private final ArrayList<PbStockRecord> mUp = new ArrayList<>(), mDown = new ArrayList<>();
    private final ArrayList<String> mXQJ = new ArrayList<>();
    private final PbStockRecord mBiaoDi = new PbStockRecord();
    private boolean mAscend = true;
    private String mThemeId;
    private PbNewQiQuanTView mTView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        short market = getIntent().getShortExtra("market", (short) 0);
        String code = getIntent().getStringExtra("code");
        PbHQDataManager.getInstance().getHQData(mBiaoDi, market, code, (short) 0);
        loadOptions(market, code);
        mTView = new PbNewQiQuanTView(this, null, this);
        setContentView(mTView);
        mThemeId = PbThemeManager.getInstance().getCurrentThemeId();
        mTView.updateData(true);
        mTView.post(mTView::scrollListToCenter);
        PbHQController.getInstance().addHQListener(this);
        JSONArray codes = new JSONArray();
        for (PbStockRecord r : records()) {
            JSONObject o = new JSONObject();
            o.put("2", String.valueOf(r.MarketID));
            o.put("3", r.ContractID);
            codes.add(o);
        }
        JSONObject req = new JSONObject();
        req.put("1", codes);
        PbHQControllerImpl.getInstance().HQSubscribe(PAGE_ID, PAGE_ID, 0, req.toJSONString());
    }

    /** the options of the underlying with the nearest expiry, a call and a put per strike, strikes ascending */
    private void loadOptions(short market, String code) {
        PbHQDataManager hq = PbHQDataManager.getInstance();
        ArrayList<PbStockRecord> options = new ArrayList<>();
        int expiry = Integer.MAX_VALUE;
        for (short m : hq.getPbMarketList()) {
            for (PbNameTableItem item : hq.getNameTableArray(m)) {
                PbStockRecord rec = new PbStockRecord();
                if (hq.getHQData(rec, item.MarketID, item.ContractID, item.GroupFlag) && rec.OptionRecord != null
                        && rec.OptionRecord.StockMarket == market && rec.OptionRecord.StockCode.equals(code)) {
                    options.add(rec);
                    expiry = Math.min(expiry, rec.OptionRecord.StrikeDate);
                }
            }
        }
        TreeMap<Double, PbStockRecord[]> byStrike = new TreeMap<>();
        for (PbStockRecord rec : options) {
            if (rec.OptionRecord.StrikeDate == expiry) {
                byStrike.computeIfAbsent(rec.OptionRecord.StrikePrice, k -> new PbStockRecord[2])[rec.OptionRecord.OptionCP == 'P' ? 1 : 0] = rec;
            }
        }
        for (java.util.Map.Entry<Double, PbStockRecord[]> e : byStrike.entrySet()) {
            mUp.add(e.getValue()[0] != null ? e.getValue()[0] : new PbStockRecord());
            mDown.add(e.getValue()[1] != null ? e.getValue()[1] : new PbStockRecord());
            mXQJ.add(PbViewTools.getFromatDotlenPrice(String.valueOf(e.getKey()), mBiaoDi.PriceDecimal));
        }
    }

    private ArrayList<PbStockRecord> records() {
        ArrayList<PbStockRecord> all = new ArrayList<>();
        for (PbStockRecord r : mUp) if (r.MarketID != 0) all.add(r);
        for (PbStockRecord r : mDown) if (r.MarketID != 0) all.add(r);
        all.add(mBiaoDi);
        return all;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PbThemeManager.getInstance().getCurrentThemeId().equals(mThemeId)) {
            mThemeId = PbThemeManager.getInstance().getCurrentThemeId();
            mTView.onThemeChanged();
        }
    }

    @Override
    protected void onDestroy() {
        PbHQController.getInstance().removeHQListener(this);
        super.onDestroy();
    }

    @Override
    public ArrayList<PbStockRecord> getQiQuanUpData() {
        return mUp;
    }

    @Override
    public ArrayList<PbStockRecord> getQiQuanDownData() {
        return mDown;
    }

    @Override
    public ArrayList<String> getXQJDataList() {
        return mXQJ;
    }

    /** the row whose strike is nearest the underlying's last price (last close before a trade) */
    @Override
    public int getPZPosition() {
        double price = mBiaoDi.HQRecord.nLastPrice > 0 ? mBiaoDi.HQRecord.nLastPrice : mBiaoDi.HQRecord.nLastClose;
        int pos = 0;
        for (int i = 1; i < mXQJ.size(); i++) {
            if (Math.abs(Double.parseDouble(mXQJ.get(i)) - price) < Math.abs(Double.parseDouble(mXQJ.get(pos)) - price)) pos = i;
        }
        return pos;
    }

    @Override
    public PbStockRecord getCurrentBiaoDiData() {
        return mBiaoDi;
    }

    /** the rows are kept in strike order; a change of direction reverses the three lists */
    @Override
    public void changeDataViaAscendOrder(boolean ascend, int column) {
        if (ascend == mAscend) return;
        mAscend = ascend;
        Collections.reverse(mUp);
        Collections.reverse(mDown);
        Collections.reverse(mXQJ);
    }

    @Override
    public void qiquanViewItemLongClickMenu(PbCodeInfo codeInfo, Object extra) {
        PbCodeInfo code = new PbCodeInfo();
        code.copyData(codeInfo);
        new AlertDialog.Builder(this)
                .setTitle(code.ContractName)
                .setItems(new String[]{"查看详情"}, (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.putExtra("market", code.MarketID);
                    intent.putExtra("code", code.ContractID);
                    intent.putExtra("groupflag", code.GroupFlag);
                    PbUIManager.getInstance().execUICommand(new PbUICommand(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, this, intent, false));
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** re-reads the pushed contracts (and the underlying) from the HQ store, then redraws their rows */
    @Override
    public void onHQQuotationPushResult(ArrayList<PbCodeInfo> pushlist, int reqNo, int nFunctionNo, int nSize, JSONObject jData) {
        for (PbCodeInfo c : pushlist) {
            for (PbStockRecord r : records()) {
                if (r.MarketID == c.MarketID && r.ContractID.equals(c.ContractID)) {
                    PbHQDataManager.getInstance().getHQData(r, r.MarketID, r.ContractID, r.GroupFlag);
                }
            }
        }
        mTView.updateHQPushData(pushlist, false);
    }

    @Override
    public void onHQTrendDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
    }

    @Override
    public void onHQKLineDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
    }

    @Override
    public void onHQDetailDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
    }

    @Override
    public void onHQDataAllReturn(int reqNo, int nFunctionNo, int nMarketId, int nCount, int nIndex, int nFlag, long lTime, int nSize, int nTotal, JSONObject jData) {
    }

    @Override
    public void onHQDataPush(int reqNo, int nFunctionNo, int nSize, int nFlag, JSONObject jData) {
    }

    @Override
    public void onHQReChaoDataResult(ArrayList<PbCodeInfo> list, int reqNo) {
    }
}
