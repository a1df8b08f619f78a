// Stand-in for the SDK's simulated-trading config (ZzConfig.json): account-opening mode and URLs per trade type.
package com.galrero.uimanager.data.zzindex.entity;

public class SimulatedTransaction {
    private int khModel;
    private String qhKhUrl = "", qqKhUrl = "", gpKhUrl = "", qhRjUrl = "", qqRjUrl = "", gpRjUrl = "";

    public int getKhModel() { return khModel; }

    public String getQhKhUrl() { return qhKhUrl; }

    public String getQqKhUrl() { return qqKhUrl; }

    public String getGpKhUrl() { return gpKhUrl; }

    public String getQhRjUrl() { return qhRjUrl; }

    public String getQqRjUrl() { return qqRjUrl; }

    public String getGpRjUrl() { return gpRjUrl; }
}
