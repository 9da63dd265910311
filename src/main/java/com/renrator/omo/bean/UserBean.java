/*
 * Holds one sdkAppId as a String, read and written through plain accessors.
 */
package com.renrator.omo.bean;

public class UserBean {
    private String sdkAppId;

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }
}
