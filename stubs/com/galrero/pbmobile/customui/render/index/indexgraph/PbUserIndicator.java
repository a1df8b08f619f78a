// Stand-in for the SDK's saved user indicator entry (id + user params) of PbIndexUserConfig.json.
package com.galrero.pbmobile.customui.render.index.indexgraph;

import java.util.ArrayList;

public class PbUserIndicator {
    public String indicatorId;
    public ArrayList<String> userParams;
}
