/*
 * Holds the token pair of a sign-in or refresh reply and hands it out only through the
 * SignInResult getters.
 */
package com.welrolor.sdk.account.bean;

/**
 * Body of a sign-in with a phone number and the code sent to it by SMS.
 */
public class PhoneSignInRequest {
    /**
     * Collects country code, phone number and SMS code through chained setters, each returning
     * this, so the whole body can be built in one expression.
     */
    private String countryCode;
    private String phone;
    private String code;

    public PhoneSignInRequest countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public PhoneSignInRequest phone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneSignInRequest code(String code) {
        this.code = code;
        return this;
    }
}
