// Stand-in for the ShareInstall SDK's wake-up-parameters callback: gets the parameters as JSON text.
package com.sh.sdk.shareinstall.listener;

public interface AppGetWakeUpListener {
    void onGetWakeUpFinish(String info);
}
