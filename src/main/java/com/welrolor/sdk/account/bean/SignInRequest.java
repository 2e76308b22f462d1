/*
 * Builds an account and password sign-in body through chained setters, each storing its value and
 * returning this for the next call.
 */
package com.welrolor.sdk.account.bean;

/**
 * Body of an account and password sign-in.
 */
public class SignInRequest {
    private String accountId;
    private String password;

    public SignInRequest accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public SignInRequest password(String password) {
        this.password = password;
        return this;
    }
}
