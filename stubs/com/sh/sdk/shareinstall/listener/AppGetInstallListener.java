// Stand-in for the ShareInstall SDK's install-parameters callback: gets the parameters as JSON text.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInstallListener {
    void onGetInstallFinish(String info);
}
