// Stand-in for the SDK's startup controller: runs the tree's steps (config centre, batch download, upgrade) one after
// another and tells the UI listener, on the main looper, each progress label and then that startup has finished.
package com.galrero.pbkit.startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrero.pbkit.startup.task.PbTask;
import com.galrero.pbkit.upgrade.PbIUpgradeStateListener;
import com.galrero.pbkit.upgrade.PbUpgradeManager;

import java.util.ArrayList;
import java.util.List;

public class PbStartupControllerImpl implements PbStartupController, PbIStartupTaskListener {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<PbTask> mTasks = new ArrayList<>();
    private PbStartupUIListener mUIListener;
    private volatile STARTUP_ACTION mCurrentAction = STARTUP_ACTION.PB_APP_RES_INIT;
    private int mNextTask;

    private final PbIUpgradeStateListener mUpgradeListener = new PbIUpgradeStateListener() {
        @Override
        public void onStart() {
            onProcess(STARTUP_ACTION.PB_UPGRADE_START, STARTUP_STATE.START_UPGRADE, 30);
        }

        @Override
        public void onUpgradeStateChanged(int state, String stateDesc, PbUpgradeManager.PbUpdateInfo updateInfo, boolean jumpSystemManager, int progress) {
            if (state == PbUpgradeManager.STATE_FINISH) onFinish(STARTUP_ACTION.PB_UPGRADE_FINISH);
        }
    };

    @Override
    public void init(PbStartupUIListener listener, Context context) {
        mUIListener = listener;
    }

    @Override
    public void configStartupTaskAndStart(boolean needUpdateJGlist) {
        mTasks.clear();
        mTasks.add(new PbStartConfigCenterTask(PB_TASK_CONFIGCENTER, this));
        mTasks.add(new PbStartBatchDownloadTask(PB_TASK_BATCH_DOWNLOAD, this));
        mTasks.add(new PbStartUpgradeTask(PB_TASK_UPGRADE, mUpgradeListener));
        mNextTask = 0;
        onProcess(STARTUP_ACTION.PB_APP_RES_INIT, needUpdateJGlist ? STARTUP_STATE.START_PRECHECK_JGLIST : STARTUP_STATE.START_INIT, 0);
        runNextTask();
    }

    private void runNextTask() {
        if (mNextTask == mTasks.size()) {
            mCurrentAction = STARTUP_ACTION.PB_STARTUP_FINISH;
            if (mUIListener != null) {
                mUIListener.onStartupProcess(STARTUP_STATE.START_APP_LAUNCH, 100);
                mUIListener.onStartupFinish();
            }
            return;
        }
        final int index = mNextTask;
        mTasks.get(index).runAsynchronous((taskName, msg) -> mMain.post(() -> {
            // a step may report twice (its timeout and a late answer); go on once
            if (mNextTask == index) {
                mNextTask = index + 1;
                runNextTask();
            }
        }));
    }

    @Override
    public void onProcess(STARTUP_ACTION action, STARTUP_STATE state, int percent) {
        mCurrentAction = action;
        mMain.post(() -> {
            if (mUIListener != null) mUIListener.onStartupProcess(state, percent);
        });
    }

    @Override
    public void onFinish(STARTUP_ACTION action) {
        mCurrentAction = action;
    }

    @Override
    public STARTUP_ACTION getCurrentStartupAction() {
        return mCurrentAction;
    }

    @Override
    public void setCurrentStartupAction(STARTUP_ACTION action) {
        mCurrentAction = action;
    }

    @Override
    public void handleAction(STARTUP_ACTION startAction, int actionSelect, boolean extra) {
        mCurrentAction = startAction;
    }

    @Override
    public boolean onBackPressed() {
        return mCurrentAction != STARTUP_ACTION.PB_STARTUP_FINISH;
    }
}
