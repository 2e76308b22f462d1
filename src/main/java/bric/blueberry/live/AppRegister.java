/*
 * On any broadcast it receives, it creates an IWXAPI through WXAPIFactory and registers the app id
 * taken from the provider holder. It never reads the intent.
 */
package bric.blueberry.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bric.blueberry.live.api.InfoProviderHolder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(InfoProviderHolder.instance.wxAppId());

    }

}
