// Stands in for Umeng push's UHandler (com.umeng.message; the real SDK's classes can't load in this
// build's JVM): handles an arriving push message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {

    void handleMessage(Context context, UMessage msg);
}
