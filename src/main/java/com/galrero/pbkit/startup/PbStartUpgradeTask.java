/*
 * Startup task that runs the upgrade through PbUpgradeManager and forwards every state change to
 * the caller's upgrade listener. The task is reported finished only when the state equals
 * STATE_FINISH.
 */
package com.galrero.pbkit.startup;

import com.galrero.pbkit.startup.task.PbTask;
import com.galrero.pbkit.upgrade.PbIUpgradeStateListener;
import com.galrero.pbkit.upgrade.PbUpgradeManager;

public class PbStartUpgradeTask extends PbTask {

    private OnTaskAnsyListener taskFinishListener;
    private PbIUpgradeStateListener upgradeStateListener;

    public PbStartUpgradeTask(String taskName, PbIUpgradeStateListener upgradeStateListener) {
        super(taskName, true);
        this.upgradeStateListener = upgradeStateListener;
    }

    @Override
    public void run() {

    }

    @Override
    public void runAsynchronous(OnTaskAnsyListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
        // The caller's onStart is called here, once, before the upgrade starts; the wrapper's own
        // onStart below does nothing.
        upgradeStateListener.onStart();
        PbUpgradeManager.getInstance().startUpgrade(new PbIUpgradeStateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpgradeStateChanged(int state, String stateDesc, PbUpgradeManager.PbUpdateInfo updateInfo, boolean jumpSystemManager, int progress) {
                // Every state is forwarded, finished or not, so the caller's listener sees all
                // progress updates.
                upgradeStateListener.onUpgradeStateChanged(state,stateDesc  ,updateInfo,jumpSystemManager,progress );
                // 1001: upgrade finished
                if(state == PbUpgradeManager.STATE_FINISH){
                    taskFinishListener.onTaskFinish(PbStartupController.PB_TASK_UPGRADE, "finish");
                }
            }
        });

    }
}
