// Stands in for Umeng push's OPPO channel registrar (org.android.agoo.oppo; not served): with no
// vendor push channel here, there is nothing to register.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
