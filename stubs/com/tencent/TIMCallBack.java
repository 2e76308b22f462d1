// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: the outcome
// of a call that answers nothing. Called on the main looper.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
