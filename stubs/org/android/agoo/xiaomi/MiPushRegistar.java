// Stands in for Umeng push's Xiaomi channel registrar (org.android.agoo.xiaomi; not served): with
// no vendor push channel here, there is nothing to register.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
    }
}
