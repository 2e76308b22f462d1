// Stands in for the QQ open SDK's Tencent entry point (com.tencent.tauth), which no registry
// serves. Signing in with QQ is not available here: login reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No QQ session is ever made here. */
    public boolean isSessionValid() {
        return false;
    }

    /** Cannot sign in: the listener gets onError at once. Returns the error code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        UiError error = new UiError(-1, "QQ sign-in is not available");
        if (listener != null) {
            listener.onError(error);
        }
        return error.errorCode;
    }

    /** No QQ login screen is ever started, so there is no result for the listener: returns false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
