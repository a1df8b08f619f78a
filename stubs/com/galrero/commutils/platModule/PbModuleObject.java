// Stand-in for the SDK's module holder: PbKitMain.queryModule fills mModuleObj with the registered module.
package com.galrero.commutils.platModule;

public class PbModuleObject {
    public Object mModuleObj;
}
