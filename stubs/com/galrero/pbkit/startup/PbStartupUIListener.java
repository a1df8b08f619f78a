// Stand-in for the SDK's startup screen listener: the controller reports progress labels and the end of startup to it (main thread).
package com.galrero.pbkit.startup;

public interface PbStartupUIListener {
    void onStartupProcess(PbStartupController.STARTUP_STATE state, int percent);

    void onStartupFinish();
}
