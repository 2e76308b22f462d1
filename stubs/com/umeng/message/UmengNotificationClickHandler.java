// Stands in for Umeng push's UmengNotificationClickHandler (com.umeng.message; the real SDK's
// classes can't load in this build's JVM): on a notification click, opens the app, the message's
// activity or its URL; a custom action is left to subclasses. With no push service here, no
// notification is ever clicked.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler implements UHandler {

    @Override
    public void handleMessage(Context context, UMessage msg) {
        launchApp(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (context == null || msg == null || msg.activity == null || msg.activity.isEmpty()) return;
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        start(context, intent);
    }

    public void openUrl(Context context, UMessage msg) {
        if (context == null || msg == null || msg.url == null || msg.url.isEmpty()) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // Nothing on the device handles it.
        }
    }
}
