// Stand-in for the SDK's SAR indicator: gives the meaning of its per-bar direction flags (negative = short).
package com.galrero.pbmobile.customui.render.index.indexgraph;

public class SARIndex extends BaseIndexImpl {
    public static boolean isShort(int direction) {
        return direction < 0;
    }
}
