// Stand-in for the SDK's chart indicator group: the main indicator id and the sub-chart indicator ids.
package com.galrero.uimanager.data.zzindex.entity;

public class IndexGroup {
    private String mainIndexId = "";
    private String[] otherIndexArr = new String[0];

    public String getMainIndexId() { return mainIndexId; }

    public void setMainIndexId(String id) { mainIndexId = id; }

    public String[] getOtherIndexArr() { return otherIndexArr; }

    public void setOtherIndexArr(String[] ids) { otherIndexArr = ids; }
}
