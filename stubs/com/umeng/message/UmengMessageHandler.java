// Stands in for Umeng push's UmengMessageHandler (com.umeng.message; the real SDK's classes can't
// load in this build's JVM): shows an arriving message as the notification getNotification gives.
// With no push service here, no message ever arrives.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {

    private static final int NOTIFICATION_ID = 0x554d;

    /** The notification for a message; none here, since there is no SDK default to build. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null && context != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.notify(NOTIFICATION_ID, notification);
            }
        }
    }
}
