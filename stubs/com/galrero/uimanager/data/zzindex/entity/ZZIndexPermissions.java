// Stand-in for the SDK's VIP-indicator permission entry: a purchased resource id and its service code.
package com.galrero.uimanager.data.zzindex.entity;

public class ZZIndexPermissions {
    private int serviceId;
    private String serviceCode;

    public ZZIndexPermissions(int serviceId, String serviceCode) {
        this.serviceId = serviceId;
        this.serviceCode = serviceCode;
    }

    public String getServiceCode() { return serviceCode; }
}
