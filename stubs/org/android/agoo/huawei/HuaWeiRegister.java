// Stands in for Umeng push's Huawei channel registrar (org.android.agoo.huawei; not served): with
// no vendor push channel here, there is nothing to register.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
