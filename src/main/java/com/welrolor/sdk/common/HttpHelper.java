package com.welrolor.sdk.common;

import com.welrolor.sdk.model.login.LoginData;

import d.d.b.f_2;

import f.a.m0.b_2;
import f.a.t;

import j.a0;
import j.d0;
import j.g0;
import j.i0;

import java.io.IOException;
import java.util.Map;

import m.s;
import m.x.a.h_2;
import app.config.e_2;
import app.config.m_2;

public class HttpHelper {
    private String baseUrl;
    private IService mService;
    s retrofit;

    /**
     * No client is set here, so Retrofit builds its own, with no extra headers.
     */
    public HttpHelper(String baseUrl) {
        this.baseUrl = baseUrl;

        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.a(m.y.a.a_2.a());
        retrofitBuilder.a(h_2.a());
        retrofit = retrofitBuilder.a();
        mService = retrofit.a(IService.class);
    }

    /**
     * Every request also carries these headers and a JSON Content-Type.
     */
    public HttpHelper(String baseUrl, final Map<String, String> headers) {
        this.baseUrl = baseUrl;

        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.a(genericClient(headers));
        retrofitBuilder.a(m.y.a.a_2.a());
        retrofitBuilder.a(h_2.a());
        retrofit = retrofitBuilder.a();
        mService = retrofit.a(IService.class);
    }

    /**
     * Uses the given client and Gson. String bodies are sent through KeepRawStringConverterFactory
     * as-is, not re-serialized.
     */
    public HttpHelper(String baseUrl, d0 okHttpClient, f_2 gson) {
        this.baseUrl = baseUrl;

        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.a(okHttpClient);
        retrofitBuilder.a(new KeepRawStringConverterFactory(m.y.a.a_2.a(gson)));
        retrofitBuilder.a(h_2.a(b_2.b()));
        retrofit = retrofitBuilder.a();
        mService = retrofit.a(IService.class);
    }

    private static d0 genericClient(final Map<String, String> headers) {
        d0.b_2 httpClient = new d0.b_2();
        httpClient.a(new a0() {
            @Override
            public i0 intercept(a0.a_2 chain) throws IOException {
                g0.a_2 builder = chain.U().f();
                builder.a("Content-Type", "application/json; charset=UTF-8");
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        // Every header value must be non-null, since toString() is called on it.
                        builder.a(key, headers.get(key).toString());
                    }
                }
                return chain.a(builder.a());
            }
        });

        return httpClient.a();
    }

    /**
     * Rebuilds the client and converters, so a helper made with an explicit client and Gson drops
     * them here.
     */
    public void setHeader(final Map<String, String> headers) {
        s.b_2 builder = new s.b_2();
        builder.a(baseUrl);
        builder.a(genericClient(headers));
        builder.a(m.y.a.a_2.a());
        builder.a(h_2.a());
        retrofit = builder.a();
        mService = retrofit.a(IService.class);
    }

    public interface IService {
        @m_2("sms/send")
        t<BaseHttpResult<String>> getVerifyCode(@m.z.a_2 String body);

        @m_2("toursignin")
        t<BaseHttpResult<LoginData>> guestLogin();

        @m_2("signin")
        t<BaseHttpResult<LoginData>> signIn(@m.z.a_2 String body);

        @m_2("wechatsignin")
        t<BaseHttpResult<LoginData>> wechatSignIn(@m.z.a_2 String body);

        @m_2("qqsignin")
        t<BaseHttpResult<LoginData>> qqSignIn(@m.z.a_2 String body);

        @m_2("phonesignin")
        t<BaseHttpResult<LoginData>> phoneSignIn(@m.z.a_2 String body);

        @m_2("tokens/refresh")
        t<BaseHttpResult<LoginData>> refreshToken(@m.z.a_2 String body);

        @m_2("recharges")
        t<Object> getProducts(@m.z.a_2 String body);

        @m_2("rechargeorders")
        t<BaseHttpResult<Object>> pay(@m.z.a_2 String body);

        /**
         * queryOrder returns the service call unchanged; the caller decides how to run it.
         */
        @e_2("rechargeorders")
        m.b_2<Object> queryOrder();
    }

    /**
     * Each wrapper below applies the same b(b_2.b()) step to the service result.
     */
    public t<BaseHttpResult<String>> getVerifyCode(String json) {
        return mService.getVerifyCode(json).b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> guestLogin() {
        return mService.guestLogin().b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> signIn(String json) {
        return mService.signIn(json).b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> wechatSignIn(String json) {
        return mService.wechatSignIn(json).b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> qqSignIn(String json) {
        return mService.qqSignIn(json).b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> phoneSignIn(String json) {
        return mService.phoneSignIn(json).b(b_2.b());
    }

    public t<BaseHttpResult<LoginData>> refreshToken(String json) {
        return mService.refreshToken(json).b(b_2.b());
    }

    public t<Object> getProducts(String json) {
        return mService.getProducts(json).b(b_2.b());
    }

    public t<BaseHttpResult<Object>> pay(String json) {
        return mService.pay(json).b(b_2.b());
    }

    public m.b_2<Object> queryOrder() {
        return mService.queryOrder();
    }
}
