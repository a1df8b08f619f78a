// Stand-in for the SDK's startup-step listener: steps report progress and finish to the startup controller.
package com.galrero.pbkit.startup;

public interface PbIStartupTaskListener {
    void onProcess(PbStartupController.STARTUP_ACTION action, PbStartupController.STARTUP_STATE state, int percent);

    void onFinish(PbStartupController.STARTUP_ACTION action);
}
