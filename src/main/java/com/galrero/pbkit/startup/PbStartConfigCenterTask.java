/*
 * Startup task that requests the config center asynchronously and reports progress 8 to the
 * startup listener. It finishes either when PbConfigCenterUtils calls the callback or when a
 * 2-second timer finds isWorkDone still false. Either path calls both onFinish and onTaskFinish.
 */
package com.galrero.pbkit.startup;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.pbkit.startup.task.PbTask;
import com.galrero.pbkit.upgrade.PbConfigCenterUtils;
import com.galrero.uimanager.data.PbGlobalData;

import java.util.Timer;
import java.util.TimerTask;

public class PbStartConfigCenterTask extends PbTask {


    private OnTaskAnsyListener taskFinishListener;
    private PbIStartupTaskListener startupListener;

    /**
     * Shared by the config-center request and the timeout, so both paths report the same finish
     * action and task name.
     */
    private PbConfigCenterUtils.OnConfigCenterCallback configCenterCallback = new PbConfigCenterUtils.OnConfigCenterCallback() {
        @Override
        public void onConfigCenterReady() {
            startupListener.onFinish(PbStartupController.STARTUP_ACTION.PB_CONFIG_CENTER);
            taskFinishListener.onTaskFinish(PbStartupController.PB_TASK_CONFIGCENTER, "finish");
        }
    };

    public PbStartConfigCenterTask(String taskName, PbIStartupTaskListener startupListener) {
        super(taskName, true, true, 0);
        this.startupListener = startupListener;
    }

    @Override
    public void run() {

    }

    @Override
    public void runAsynchronous(OnTaskAnsyListener taskFinishListener) {
        // Set before the request starts, because the callback reads it.
        this.taskFinishListener = taskFinishListener;
        startupListener.onProcess(PbStartupController.STARTUP_ACTION.PB_CONFIG_CENTER, PbStartupController.STARTUP_STATE.START_UPGRADE_CONFIGCENTER, 8);
        startConfigCenter();
    }

    private void startConfigCenter() {
        //配置中心检查
        PbConfigCenterUtils.getInstance(PbGlobalData.getInstance().getContext()).requestConfigCenter(configCenterCallback);

        // Waits a fixed 2000 ms, unlike the batch download task, which waits 2 or 5 seconds
        // depending on the app.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timeout forces the finish and then asks the utility to clear the registered
                // callback.
                if (!PbConfigCenterUtils.isWorkDone) {
                    PbLog.d("ConfigCenter", "cfg timeout");
                    configCenterCallback.onConfigCenterReady();
                    PbConfigCenterUtils.getInstance(PbGlobalData.getInstance().getContext()).clearConfigCenterCallback();
                }

            }
        }, 1000 * 2);
    }
}
