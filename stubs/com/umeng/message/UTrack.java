// Stands in for Umeng push's UTrack (com.umeng.message; the real SDK's classes can't load in this
// build's JVM): only its callback type for alias requests.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
