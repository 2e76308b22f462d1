/*
 * Receives WeChat payment responses through the shared API instance from AppDep and logs them when
 * logging is enabled. Each payment result is published as a WxPayResult on the RxBus, and then the
 * activity finishes. Responses of other types are only logged and leave the activity open.
 */
package bric.blueberry.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import bric.blueberry.live.AppDep;
import bric.blueberry.live.api.InfoProviderHolder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.json.JsonUtil;

import xyz.welnolix.android.helper.Logger;
import xyz.welnolix.android.helper.RxBus;
import xyz.welnolix.commom.pay.wx.WxPayResult;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = AppDep.Companion.get().getWxApi();
    // The app id is registered before handleIntent dispatches the callback to onReq or onResp.
    api.registerApp(InfoProviderHolder.instance.wxAppId());
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent in step with the newest callback when the activity is reused.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
    if (Logger.Companion.isEnabled()) {
      Log.i("WXPayEntryActivity", "onReq() baseReq=" + JsonUtil.getGson().toJson(req));
    }
  }

  @Override
  public void onResp(final BaseResp resp) {
    if (Logger.Companion.isEnabled()) {
      Log.i("WXPayEntryActivity", "onResp() baseResp=" + JsonUtil.getGson().toJson(resp) + ",transaction=" + resp.transaction);
    }

    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      handlePayResult(resp);
    }
  }

  private void handlePayResult(final BaseResp resp) {
    if (Logger.Companion.isEnabled()) {
      Log.d("WXPayEntryActivity", "onPayFinish,errCode=" + resp.errCode);
    }

    // Codes other than 0, -1 and -2 leave result null, but the raw code still goes out in the
    // posted event.
    String result = null;
    switch (resp.errCode) {
      case 0:
        //支付成功
        result = "支付成功";
        break;
      case -1:
        //签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等
        result = "支付失败。" +
            "可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。";
        finish();
        break;
      case -2:
        //用户取消
        result = "支付取消。";
        break;
    }

    Logger.getDefaultLogger().info(result);

    // The full response and its errCode are posted, so subscribers decide what success, failure or
    // cancel means.
    RxBus.Companion.getDefault().post(new WxPayResult(resp, resp.errCode));

    finish();
  }
}
