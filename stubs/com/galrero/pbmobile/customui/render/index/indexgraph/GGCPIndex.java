// Stand-in for the SDK's GGCP stick indicator: gives the meaning of its per-bar colour flags (positive = red).
package com.galrero.pbmobile.customui.render.index.indexgraph;

public class GGCPIndex extends BaseIndexImpl {
    public static boolean isRed(int flag) {
        return flag > 0;
    }
}
