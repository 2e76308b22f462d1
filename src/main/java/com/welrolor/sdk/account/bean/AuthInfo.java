/*
 * Stores five strings, each through its own setter with no checks. No getters are declared, so
 * anything that reads the values must reach the private fields directly.
 */
package com.welrolor.sdk.account.bean;

/**
 * A WeChat authorization (SendAuth.Resp), the body of a WeChat sign-in.
 */
public class AuthInfo {
    private String code;
    private String lang;
    private String country;
    private String state;
    private String url;

    public void setCode(String code) {
        this.code = code;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
