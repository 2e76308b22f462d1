// Stands in for Umeng push's UMessage (com.umeng.message.entity; the real SDK's classes can't load
// in this build's JVM): a push message's title, text, extras and click target.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public String url;
    public String activity;
    public Map<String, String> extra;
}
