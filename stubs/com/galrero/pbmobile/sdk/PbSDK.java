// Stand-in for the SDK's entry point: hands out system handles.
package com.galrero.pbmobile.sdk;

import com.galrero.pbmobile.sdk.system.PbSystem;

public class PbSDK {
    public static PbSystem newSystem() {
        return new PbSystem();
    }
}
