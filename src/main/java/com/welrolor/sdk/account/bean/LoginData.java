package com.welrolor.sdk.account.bean;

/**
 * The data of a sign-in or token refresh reply.
 */
public class LoginData implements SignInResult {
    private String token;
    private String refreshToken;

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }
}
