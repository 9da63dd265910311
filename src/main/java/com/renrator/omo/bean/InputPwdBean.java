package com.renrator.omo.bean;

/**
 * The data of verifyPwd responses: the account's sdkAppId.
 */
public class InputPwdBean {
    private int sdkAppId;

    public int getSdkAppId() {
        return sdkAppId;
    }
}
