// Stand-in for the SDK's application bootstrap: init() hands the app context to the SDK singletons the tree reads
// (preferences, global data, activity stack), registers the SDK's own pages (option quotes 801200, contract detail
// 801001), unpacks the SDK's bundled configuration (assets pbres/conf) into its
// configuration folder and loads the chart indicators from it; getInstance() answers that context.
// It also starts install attribution (PbShareInstallSDKManager; a no-op without the manifest's key).
package com.galrero.pbmobile;

import android.app.Application;
import android.content.Context;

import com.galrero.commutils.fileutils.PbFileService;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;
import com.galrero.pbmobile.hq.qiquan.PbQiQuanTActivity;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.PbShareInstallSDKManager;
import com.galrero.uimanager.uicontroll.PbUIListener;
import com.galrero.uimanager.uicontroll.PbUIManager;

public class PbMobileApplication {
    private static Application sApplication;
    private final Application mApplication;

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
        PbUIManager.getInstance().regUIListener(801001, PbMarketDetailActivity.class, new PbUIListener() {});
        PbFileService files = new PbFileService(mApplication);
        try {
            for (String name : mApplication.getAssets().list("pbres/conf")) {
                String path = PbGlobalData.getInstance().getPbresConfPathWithFileName(name);
                if (files.readFileWithPath(path) == null) {
                    byte[] data = PbFileService.getFromAssets(mApplication, "pbres/conf/" + name).getBytes("UTF-8");
                    files.saveToFile(path, data, data.length);
                }
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        PbIndexManager.getInstance().initIndexFromFile(mApplication);
        PbIndexManager.getInstance().readUserIndicatorsFromLocal(mApplication);
        // the SDK's own trade pages (fund, transfer, exercise, trade login) in the page registry
        com.galrero.pbmobile.trade.PbTradePageActivity.register();
    }
}
