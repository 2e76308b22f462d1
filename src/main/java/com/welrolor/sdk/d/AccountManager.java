/*
 * Runs user sign-in through four paths: the QQ SDK, WeChat, username-style system sign-in and
 * phone sign-in. Each path records its source code in PublicParameters.sources, serialises a
 * request to JSON with the shared Gson, posts it through HttpHelper and observes the result on the
 * Android main thread, where a success stores the returned token in PublicParameters.token and a
 * failure calls AccountCallback.onError. Order of calls matters: SERVER_BASE_URL_LOGIN must be set
 * before construction, initTencent before loginByQq, and initWechat before sendWechatAuth. The
 * hosting activity must forward onActivityResult so that the QQ result reaches qqListener.
 */
package com.welrolor.sdk.d;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.welrolor.sdk.ClientProvider;
import com.welrolor.sdk.SdkManager;
import com.welrolor.sdk.common.BaseHttpResult;
import com.welrolor.sdk.common.ErrorCode;
import com.welrolor.sdk.common.HttpHelper;
import com.welrolor.sdk.common.PublicParameters;
import com.welrolor.sdk.account.bean.AuthInfo;
import com.welrolor.sdk.account.bean.LoginData;
import com.welrolor.sdk.account.bean.PhoneSignInRequest;
import com.welrolor.sdk.account.bean.QqSignInRequest;
import com.welrolor.sdk.account.bean.SignInRequest;
import com.welrolor.sdk.account.callback.AccountCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one HttpHelper and one header snapshot per instance; the SDK clients are created lazily by
 * the init methods.
 */
public class AccountManager implements AccountService {

    /**
     * Created by initTencent; while it is null loginByQq does nothing.
     */
    Tencent tencent;
    /**
     * Replaced on every initWechat call; sendWechatAuth only logs while it is null.
     */
    IWXAPI wxApi;

    private HttpHelper httpHelper;
    /**
     * Snapshot taken at construction, so later changes to PublicParameters.token do not show up in
     * this map; within this class it is only written to debug logs.
     */
    private Map<String, String> headers;
    private Gson serializer;

    /**
     * Throws IllegalStateException when the login base URL is null or empty, since HttpHelper is
     * built from it immediately.
     */
    public AccountManager(Activity activity) {
        if (TextUtils.isEmpty(PublicParameters.SERVER_BASE_URL_LOGIN)) {
            throw new IllegalStateException("server host is empty");
        }
        new WeakReference<>(activity);
        ClientProvider clientProvider = SdkManager.getInstance().getProvider();
        this.serializer = clientProvider.getGson();
        this.httpHelper = new HttpHelper(PublicParameters.SERVER_BASE_URL_LOGIN, clientProvider.getOkHttpClient(), serializer);
        // Reading headers here also refreshes PublicParameters.deviceId as a side effect of
        // getHeaders.
        headers = PublicParameters.getHeaders(activity);
    }

    // ====================初始化第三方登陆相关===============================

    /**
     * 微信初始化
     *
     * @param activity
     * @param WX_APP_ID
     */
    public void initWechat(Activity activity, String WX_APP_ID) {
        wxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
    }

    public Gson getSerializer() {
        return serializer;
    }


    /**
     * Starts WeChat authorisation; the reply does not come back through this method, so the caller
     * later passes the resulting AuthInfo to signInWithWechat.
     */
    public void sendWechatAuth() {
        if (wxApi != null) {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests user-info scope; the state string is sent as-is with the request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        } else {
            // Without initWechat nothing is sent, and no callback is invoked.
            if (SdkManager.debugMode) {
                Log.e("AccountManager", "sendWXAuthReq() error. mWXApi=" + wxApi);
            }
        }

    }

    /**
     * QQ初始化
     *
     * @param activity
     * @param QQ_APP_ID
     */
    public void initTencent(Activity activity, String QQ_APP_ID) {
        // Only the first call creates the instance, so a later call with another QQ app id has no
        // effect.
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        }
    }

    /**
     * Shared between loginByQq and qqListener, because the listener fires asynchronously and needs
     * the caller's callback.
     */
    private AccountCallback callback;

    public void loginByQq(Activity activity, AccountCallback callback) {
        this.callback = callback;
        // If QQ is not initialised or the session is still valid, no login starts and the callback
        // is never called.
        if (tencent != null && !tencent.isSessionValid()) {
            tencent.login(activity, "all", qqListener);
        }
    }

    /**
     * Receives the QQ login result, normally delivered through onActivityResult, and turns it into
     * a server sign-in.
     */
    IUiListener qqListener = new IUiListener() {

        @Override
        public void onComplete(Object result) {
            if (SdkManager.debugMode) {
                Log.i("AccountManager", "loginByQQ() => onComplete result=" + result);
            }
            // A null result ends the flow silently, without calling the callback.
            if (null == result) {
                return;
            }

            try {

                // openid, access_token and pf are all required; any missing key throws
                // JSONException and the catch reports error -2.
                JSONObject jsonObject = new JSONObject(result.toString());

                QqSignInRequest request = new QqSignInRequest();
                request.setOpenId(jsonObject.getString("openid"));
                request.setAccessToken(jsonObject.getString("access_token"));
                request.setPf(jsonObject.getString("pf"));
                // Passes the stored field callback on, so the callback given to the latest
                // loginByQq is the one answered.
                signInWithQq(request, callback);

            } catch (JSONException ex) {
                callback.onError(-2, ErrorCode.getMsg(-2));
            }

        }

        @Override
        public void onError(final UiError uiError) {
            if (SdkManager.debugMode) {
                Log.i("AccountManager", "loginByQQ() => onError uiError=" + uiError.errorMessage + ",code=" + uiError.errorCode);
            }
            if (callback != null) {
                // UI errors and cancellation both surface as code -1, distinguished only by the
                // message.
                callback.onError(-1, uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onError(-1, "user cancel");
            }
        }
    };

    // =================第三方登陆===========================


    /**
     * qq三方登录
     *
     * @param request
     * @param callback
     */
    private void signInWithQq(QqSignInRequest request, AccountCallback callback) {
        //数据来源
        PublicParameters.sources = PublicParameters.SOURCES_QQ;
        // The source code is set before the request is sent, so any headers built afterwards see
        // SOURCES_QQ.
        String body = getSerializer().toJson(request);
        if (SdkManager.debugMode) {
            Log.d("AccountManager", "qqSignIn() header=" + headers + ",body=" + body);
        }
        // observeOn moves the observer onto the main thread, so callbacks may touch UI.
        httpHelper.qqSignIn(body)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseHttpResult<LoginData>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (SdkManager.debugMode) {
                            Log.e("AccountManager", "qqSignIn() error. e=" + e.getMessage());
                        }

                        if (callback == null) {
                            return;
                        }

                        // Transport failures are reported as -3 with the exception message
                        // appended.
                        callback.onError(-3, "qq sign in network error." + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginData> result) {
                        if (SdkManager.debugMode) {
                            Log.d("AccountManager", "qqSignIn() result=" + getSerializer().toJson(result));
                        }
                        // The token is stored only when a callback is present; a successful result
                        // with a null callback is dropped.
                        if (result.isSuccess() && callback != null) {
                            //保存token
                            PublicParameters.token = result.getData().getToken();
                            callback.onSuccess(result.getData());
                        } else {
                            if (callback != null) {
                                callback.onError(result.getCode(), result.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * 系统注册
     *
     * @param request
     * @param callback
     */
    public void signIn(SignInRequest request, final AccountCallback callback) {
        //数据来源
        PublicParameters.sources = PublicParameters.SOURCES_SYSTEM;
        // The body is logged in debug mode together with the constructor-time header snapshot.
        String body = getSerializer().toJson(request);
        if (SdkManager.debugMode) {
            Log.i("AccountManager", "request header=" + headers + ",body=" + body);
        }
        httpHelper.signIn(body)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseHttpResult<LoginData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures become -3, using ErrorCode's message plus the
                        // exception text.
                        if (callback != null) {
                            callback.onError(-3, ErrorCode.getMsg(-3) + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginData> result) {
                        // A null result is treated like a network failure and reported as -3.
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (callback != null) {
                                    // The token is stored before onSuccess, so the callback
                                    // already sees the new session in PublicParameters.token.
                                    PublicParameters.token = result.getData().getToken();
                                    callback.onSuccess(result.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-3, ErrorCode.getMsg(-3));
                            }
                        }
                    }


                });

    }


    /**
     * wechat登录
     *
     * @param authInfo
     * @param callback
     */
    public void signInWithWechat(AuthInfo authInfo, final AccountCallback callback) {
        //数据来源
        PublicParameters.sources = PublicParameters.SOURCES_WECHAT;
        // Unlike the other sign-in methods, this request body is not logged.
        httpHelper.wechatSignIn(getSerializer().toJson(authInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseHttpResult<LoginData>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (SdkManager.debugMode) {
                            Log.e("AccountManager", "loginByWechat() error. e=" + e.getMessage());
                        }

                        if (callback == null) {
                            return;
                        }

                        callback.onError(-3, "wechat sign in network error." + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginData> result) {
                        // onSuccess runs before the token is saved, so inside the callback
                        // PublicParameters.token still holds the previous value.
                        if (result.isSuccess() && callback != null) {
                            callback.onSuccess(result.getData());
                            PublicParameters.token = result.getData().getToken();
                        } else {
                            if (callback != null) {
                                callback.onError(result.getCode(), result.getMsg());
                            }
                        }
                    }


                });

    }

    /**
     * 手机号登陆
     *
     * @param request
     * @param callback
     */
    public void signInWithPhone(PhoneSignInRequest request, final AccountCallback callback) {
        //数据来源
        PublicParameters.sources = PublicParameters.SOURCES_PHONE;
        // Phone sign-in follows the same pattern as signIn, with SOURCES_PHONE and debug logging
        // of the raw result.
        String body = getSerializer().toJson(request);
        if (SdkManager.debugMode) {
            Log.i("AccountManager", "request header=" + headers + ",body=" + body);
        }
        httpHelper.phoneSignIn(body)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseHttpResult<LoginData>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-3, ErrorCode.getMsg(-3) + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginData> result) {
                        if (SdkManager.debugMode) {
                            Log.i("AccountManager", "result=" + getSerializer().toJson(result));
                        }
                        // Server errors pass through the server's own code and message, while a
                        // null result falls back to -3.
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (callback != null) {
                                    PublicParameters.token = result.getData().getToken();
                                    callback.onSuccess(result.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-3, ErrorCode.getMsg(-3));
                            }
                        }
                    }


                });

    }


    /**
     * Must be called from the hosting activity's onActivityResult; the Tencent SDK routes the QQ
     * login result to qqListener through it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
