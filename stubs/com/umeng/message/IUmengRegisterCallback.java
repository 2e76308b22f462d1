// Stands in for Umeng push's IUmengRegisterCallback (com.umeng.message; the real SDK's classes
// can't load in this build's JVM): told the outcome of a push registration.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
