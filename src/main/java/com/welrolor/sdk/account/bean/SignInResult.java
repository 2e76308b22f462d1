/*
 * Lets AccountCallback read both tokens without depending on LoginData, the reply class that
 * implements it.
 */
package com.welrolor.sdk.account.bean;

/**
 * What a successful sign-in hands to AccountCallback: the session token and the token that
 * renews it.
 */
public interface SignInResult {
    String getToken();

    String getRefreshToken();
}
