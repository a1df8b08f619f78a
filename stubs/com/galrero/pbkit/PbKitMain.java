// Stand-in for the SDK's module registry: modules registered by name are handed out by queryModule.
package com.galrero.pbkit;

import com.galrero.commutils.platModule.PbModuleObject;

import java.util.HashMap;
import java.util.Map;

public class PbKitMain {
    private static final PbKitMain INSTANCE = new PbKitMain();
    private final Map<String, Object> mModules = new HashMap<>();

    public static PbKitMain getInstance() {
        return INSTANCE;
    }

    public synchronized void registerModule(String name, Object module) {
        mModules.put(name, module);
    }

    /** Returns 0 and fills obj.mModuleObj when the module is registered, -1 otherwise. */
    public synchronized int queryModule(String name, int version, PbModuleObject obj) {
        obj.mModuleObj = mModules.get(name);
        return obj.mModuleObj != null ? 0 : -1;
    }
}
