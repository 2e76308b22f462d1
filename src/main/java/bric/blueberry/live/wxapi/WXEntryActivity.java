/*
 * Receives WeChat login and share responses, tells the user the outcome with toasts and publishes
 * results on the RxBus. onResp dispatches by response type to handleAuthResult or
 * handleShareResult. Each returns whether onResp should finish the activity, while the success
 * paths finish it themselves. A successful login posts a RequestEvent carrying the auth code. Any
 * other finished login posts a CodeEvent with the error code.
 */
package bric.blueberry.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bric.blueberry.live.api.InfoProviderHolder;
import bric.blueberry.live.event.CodeEvent;
import bric.blueberry.live.event.RequestEvent;

import com.welrolor.sdk.account.bean.AuthInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xyz.welnolix.android.helper.RxBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // IWXAPI 是第三方app和微信通信的openapi接口
    api = WXAPIFactory.createWXAPI(this, InfoProviderHolder.instance.wxAppId(), false);
    // 将该app注册到微信
    api.registerApp(InfoProviderHolder.instance.wxAppId());

    // The API must be created and registered before handleIntent, which calls onReq or onResp on
    // this activity.
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent keeps getIntent pointing at the latest WeChat callback when the
    // activity is reused.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq baseReq) {
    Log.i("WXEntryActivity", "onReq() baseReq=" + new com.google.gson.Gson().toJson(baseReq));
  }

  @Override
  public void onResp(BaseResp baseResp) {
    Log.d("WXEntryActivity", "onResp(),type =" + baseResp.getType());
    // Responses of any other type keep done true, so the activity just finishes without posting an
    // event.
    boolean done = true;
    boolean auth = false;
    if (baseResp instanceof SendAuth.Resp) {
      auth = true;
      done = handleAuthResult(baseResp);
    } else if (baseResp instanceof SendMessageToWX.Resp) {
      done = handleShareResult(baseResp);
    }

    if (done) {
      if (auth) {
        // Reached only for login failures, cancellations and unknown codes. On login success
        // handleAuthResult returns false, so no CodeEvent follows its RequestEvent.
        RxBus.Companion.getDefault().post(new CodeEvent(baseResp.errCode));
      }
      finish();
    }
  }

  /**
   * 处理微信分享结果
   *
   * @return 返回true则关闭界面
   */
  private boolean handleShareResult(final BaseResp baseResp) {
    boolean finish = false;
    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
      //分享成功处理
      SendMessageToWX.Resp resp = (SendMessageToWX.Resp) baseResp;
      Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
      // Success finishes here and returns false, so onResp does not finish again.
      finish();
    } else {
      finish = true;
      Toast.makeText(this, String.format("分享已取消 (%s)", String.valueOf(baseResp.errCode)), Toast.LENGTH_LONG).show();
    }

    return finish;
  }

  /**
   * 处理微信授权结果
   *
   * @return 返回true则关闭界面
   */
  private boolean handleAuthResult(final BaseResp baseResp) {
    boolean finish = false;
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        // postAuthResult finishes the activity itself, so finish stays false.
        postAuthResult(resp);
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        finish = true;
        Toast.makeText(this, "您需要授权，才能使用微信登录哦。", Toast.LENGTH_LONG).show();
        break;
      case BaseResp.ErrCode.ERR_BAN:
        Toast.makeText(this, "应用签名有误，暂不能使用微信登录。", Toast.LENGTH_LONG).show();
        finish = true;
        break;
      case BaseResp.ErrCode.ERR_UNSUPPORT:
        finish = true;
        Toast.makeText(this, "不支持的登录方式。", Toast.LENGTH_LONG).show();
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        finish = true;
        Toast.makeText(this, "微信登录取消。", Toast.LENGTH_LONG).show();
        break;
      default:
        finish = true;
        break;
    }

    return finish;
  }

  private void postAuthResult(final SendAuth.Resp resp) {
    // Copies the response's code, language, country, state and URL into AuthInfo for subscribers
    // of RequestEvent.
    AuthInfo authInfo = new AuthInfo();
    authInfo.setCode(resp.code);
    authInfo.setLang(resp.lang);
    authInfo.setCountry(resp.country);
    authInfo.setState(resp.state);
    authInfo.setUrl(resp.url);
    RxBus.Companion.getDefault().post(new RequestEvent(authInfo));
    finish();
  }
}
