/*
 * Reports a sign-in: the SignInResult token pair on success, or a numeric code and message on
 * failure.
 */
package com.welrolor.sdk.account.callback;

import com.welrolor.sdk.account.bean.SignInResult;

/**
 * Result of a sign-in: onSuccess with the signed-in result, or onError with a code and message.
 */
public interface AccountCallback {
    void onSuccess(SignInResult result);

    void onError(int code, String msg);
}
