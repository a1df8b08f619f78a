// Stand-in for the SDK's application bootstrap: init() hands the app context to the SDK singletons the tree reads
// (preferences, global data, activity stack), registers the SDK's own pages (option quotes 801200, contract detail
// 801001 and 801703, quick order 802301, H5 page with title 900004), unpacks the SDK's bundled configuration (assets pbres/conf) into its
// configuration folder, loads the chart indicators and the VIP-indicator config from it; getInstance() answers that context.
// It also starts install attribution (PbShareInstallSDKManager; a no-op without the manifest's key). Once a process, as the app
// starts, it fills the SDK's market-data and trade stand-ins from the run's data file stubs/sdk.json in the working directory.
package com.galrero.pbmobile;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.hqunit.data.PbNameTableItem;
import com.galrero.hqunit.data.PbOptionBDGroupDetail;
import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.pbkit.config.system.PbFuturesConfigBean;
import com.galrero.pbkit.config.system.PbFuturesOptionConfigBean;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;
import com.galrero.pbmobile.hq.qiquan.PbQiQuanTActivity;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.PbJYDataManager;
import com.galrero.uimanager.data.PbShareInstallSDKManager;
import com.galrero.pbmobile.trade.quick.PbQuickTradeActivity;
import com.galrero.uimanager.uicontroll.PbUIListener;
import com.galrero.uimanager.uicontroll.PbUIManager;
import com.galrero.uimanager.data.zzindex.ZZIndexManager;
import com.galrero.uimanager.uidefine.PbUIPageDef;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

public class PbMobileApplication {
    private static Application sApplication;
    private final Application mApplication;

    /** The shape of stubs/sdk.json: quotes (PbStockRecord, each also a name-table row), day k-lines by "market:code",
     *  trade dates by market, login types, the dominant-contract config, the futures-option markets and underlyings,
     *  and the trade accounts (PbTradeData) that a login may use. */
    private static class Data {
        ArrayList<JsonObject> quotes, accounts;
        HashMap<String, ArrayList<PbKLineRecord>> kLines;
        HashMap<Short, Integer> tradeDates;
        ArrayList<String> loginTypes, zlhyCodes;
        ArrayList<Short> zlhyMarkets, optionMarkets;
        ArrayList<PbOptionBDGroupDetail> underlyings;
    }

    static {
        try {
            Gson gson = new Gson();
            Data data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/sdk.json")), StandardCharsets.UTF_8), Data.class);
            PbHQDataManager hq = PbHQDataManager.getInstance();
            for (JsonObject q : data.quotes) {
                hq.addNameTableItem(gson.fromJson(q, PbNameTableItem.class));
                hq.updateStockRecord(gson.fromJson(q, PbStockRecord.class));
            }
            data.kLines.forEach((key, bars) -> hq.setKLineData(Short.parseShort(key.split(":")[0]), key.split(":")[1], bars));
            data.tradeDates.forEach(hq::setMarketTradeDate);
            for (String type : data.loginTypes) PbGlobalData.getInstance().addSupportLoginType(type, true);
            PbFuturesConfigBean.getInstance().getZlhyMarketList().addAll(data.zlhyMarkets);
            PbFuturesConfigBean.getInstance().getZlhyCodeList().addAll(data.zlhyCodes);
            PbFuturesOptionConfigBean.getInstance().getMarketList().addAll(data.optionMarkets);
            hq.setBiaoDiList(2, data.underlyings);
            for (JsonObject a : data.accounts) PbJYDataManager.getInstance().addAccount(a.toString());
        } catch (NoSuchFileException e) {
            // no data file: the stand-ins hold only what a test adds
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PbMobileApplication(Application application) {
        mApplication = application;
    }

    public static Context getInstance() {
        return sApplication;
    }

    public void init() {
        sApplication = mApplication;
        PbPreferenceEngine.getInstance().init(mApplication);
        PbGlobalData.getInstance().setContext(mApplication);
        mApplication.registerActivityLifecycleCallbacks(PbActivityStack.getInstance());
        PbShareInstallSDKManager.init(mApplication);
        PbUIManager.getInstance().regUIListener(PbQiQuanTActivity.PAGE_ID, PbQiQuanTActivity.class, new PbUIListener() {});
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_TRADE_FUTURE_XD, PbQuickTradeActivity.class, new PbUIListener() {
        });
        try {
            copyConf("");
        } catch (IOException e) {
            e.printStackTrace();
        }
        PbIndexManager.getInstance().initIndexFromFile(mApplication);
        PbIndexManager.getInstance().readUserIndicatorsFromLocal(mApplication);
        // the SDK's own trade pages (fund, transfer, exercise, trade login) in the page registry
        com.galrero.pbmobile.trade.PbTradePageActivity.register();
        // the VIP-indicator config (it queries the user's services) once the app's own start, its network layer, has run
        new Handler(Looper.getMainLooper()).post(() -> ZZIndexManager.getInstance().initPermissionsConifg(mApplication));
        // the SDK's own pages: the contract detail (portrait, and the landscape detail of an overseas contract)
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_STOCK_DETAIL, PbMarketDetailActivity.class, new PbUIListener() {
        });
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_STOCK_LANDSCAPE_DETAIL_WAIPAN, PbMarketDetailActivity.class, new PbUIListener() {
        });
        // the SDK's H5 page with a title (900004), shown by its H5 page stand-in
        PbUIManager.getInstance().regUIListener(PbUIPageDef.PBPAGE_ID_H5_NATIVE, com.galrero.pbmobile.home.PbWebViewNoNativeTitleActivity.class, new PbUIListener() {
        });
    }

    /** copies the bundled files under assets pbres/conf (sub folders too) that the folder does not have yet */
    private void copyConf(String dir) throws IOException {
        String asset = dir.isEmpty() ? "pbres/conf" : "pbres/conf/" + dir;
        for (String name : mApplication.getAssets().list(asset)) {
            String rel = dir.isEmpty() ? name : dir + "/" + name;
            String[] children = mApplication.getAssets().list(asset + "/" + name);
            if (children != null && children.length > 0) {
                copyConf(rel);
                continue;
            }
            java.io.File file = new java.io.File(PbGlobalData.getInstance().getPbresConfPathWithFileName(rel));
            if (file.isFile()) continue;
            file.getParentFile().mkdirs();
            try (java.io.InputStream in = mApplication.getAssets().open(asset + "/" + name);
                 java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }
}
