// Stands in for Umeng push's ITagManager (com.umeng.message.common.inter; the real SDK's classes
// can't load in this build's JVM): only the result type of tag requests.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
        public String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }
}
