// Stands in for Umeng push's TagManager (com.umeng.message.tag; the real SDK's classes can't load
// in this build's JVM): with no push service, every tag request reports a failure to its callback.
package com.umeng.message.tag;

import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    private static void fail(TCallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, new ITagManager.Result("fail", PushAgent.UNAVAILABLE));
        }
    }
}
