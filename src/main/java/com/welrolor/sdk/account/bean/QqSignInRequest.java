package com.welrolor.sdk.account.bean;

/**
 * Body of a QQ sign-in, from the QQ login result.
 */
public class QqSignInRequest {
    /**
     * Holds the openId, accessToken and pf of a QQ sign-in body, filled one by one through setters
     * that return nothing, unlike the chained request bodies.
     */
    private String openId;
    private String accessToken;
    private String pf;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }
}
