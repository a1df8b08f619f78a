/*
 * Startup task that runs the native-resource batch download asynchronously. It reports progress to
 * the startup listener, starts the download through PbConfigCenterUtils, and finishes either from
 * the download callback or from a timer fallback. Either path calls both onFinish and
 * onTaskFinish.
 */
package com.galrero.pbkit.startup;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbkit.startup.task.PbTask;
import com.galrero.pbkit.upgrade.PbConfigCenterUtils;
import com.galrero.uimanager.data.PbGlobalData;

import java.util.Timer;
import java.util.TimerTask;

public class PbStartBatchDownloadTask extends PbTask {


    private OnTaskAnsyListener taskFinishListener;
    private PbIStartupTaskListener startupListener;


    /**
     * Called by PbConfigCenterUtils when the download is ready and also by the timer below, so
     * finishing the task goes through this single routine.
     */
    private PbConfigCenterUtils.OnBatNativeCallback batNativeCallback = new PbConfigCenterUtils.OnBatNativeCallback() {
        @Override
        public void onBatNativeReady() {
            startupListener.onFinish(PbStartupController.STARTUP_ACTION.PB_BATCH_DOWNLOAD);
            taskFinishListener.onTaskFinish(PbStartupController.PB_TASK_BATCH_DOWNLOAD, "finish");
        }
    };

    public PbStartBatchDownloadTask(String taskName, PbIStartupTaskListener startupListener) {
        super(taskName, true, true, 0);
        this.startupListener = startupListener;
    }

    @Override
    public void run() {

    }

    @Override
    public void runAsynchronous(OnTaskAnsyListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
        // Both fields must be set before the download starts, because the callback and the timer
        // use them.
        startupListener.onProcess(PbStartupController.STARTUP_ACTION.PB_BATCH_DOWNLOAD, PbStartupController.STARTUP_STATE.START_UPGRADE_BATCH, 15);
        startBatchDownload();
    }

    private void startBatchDownload() {
        //本地资源下载
        PbConfigCenterUtils.getInstance(PbGlobalData.getInstance().getContext()).batDownloadNativeData(batNativeCallback);

        // The app flagged by isAPPPoboZSCF waits 2000 ms; every other app waits 5000 ms.
        long timeout = PbGlobalData.getInstance().isAPPPoboZSCF() ? 1000 * 2 : 1000 * 5;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Startup is not blocked: if isNativeDone is still false when the timer fires, the
                // task finishes anyway, then asks the utility to clear the registered callback.
                if (!PbConfigCenterUtils.isNativeDone) {
                    PbLog.d("ConfigCenter", "native timeout");
                    batNativeCallback.onBatNativeReady();
                    PbConfigCenterUtils.getInstance(PbGlobalData.getInstance().getContext()).clearBatNativeCallback();
                }

            }
        }, timeout);
    }
}
