/*
 * Wraps a Retrofit service for the SDK's login, token and recharge endpoints, all resolved against
 * one base URL. Each constructor builds its own Retrofit instance and service proxy in one of
 * three ways: with Retrofit's default client, with a client that adds fixed headers, or with a
 * client and Gson supplied by the caller, where String request bodies are sent raw. setHeader
 * rebuilds both with new headers and replaces whichever setup the constructor chose. The public
 * wrappers return service observables subscribed on the IO scheduler; queryOrder instead returns a
 * plain Call.
 */
package com.welrolor.sdk.common;

import com.welrolor.sdk.account.bean.LoginData;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class HttpHelper {
    private String baseUrl;
    private IService mService;
    Retrofit retrofit;

    public HttpHelper(String baseUrl) {
        this.baseUrl = baseUrl;

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end with a slash, and the relative paths
        // such as sms/send are resolved against it.
        retrofitBuilder.baseUrl(baseUrl);
        // No client is set here, so Retrofit uses a default OkHttpClient, and plain Gson writes a
        // String body as a quoted JSON string.
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        mService = retrofit.create(IService.class);
    }

    public HttpHelper(String baseUrl, final Map<String, String> headers) {
        this.baseUrl = baseUrl;

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(genericClient(headers));
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        mService = retrofit.create(IService.class);
    }

    public HttpHelper(String baseUrl, OkHttpClient okHttpClient, Gson gson) {
        this.baseUrl = baseUrl;

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        // Wrapping the Gson factory sends String body parameters unchanged instead of re-encoding
        // them as a JSON string literal; every other type still goes through the given gson.
        retrofitBuilder.addConverterFactory(new KeepRawStringConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson)));
        // The call adapter already subscribes each call on the IO scheduler, so the subscribeOn in
        // the wrappers below picks the same scheduler for this setup.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        retrofit = retrofitBuilder.build();
        mService = retrofit.create(IService.class);
    }

    /**
     * Builds a new client on each call; every request gets a JSON content type plus every entry of
     * headers.
     */
    private static OkHttpClient genericClient(final Map<String, String> headers) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Content-Type", "application/json; charset=UTF-8");
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        // addHeader appends rather than replaces, so a key the request already has
                        // gets a second value; a null value throws when the request is made.
                        builder.addHeader(key, headers.get(key).toString());
                    }
                }
                return chain.proceed(builder.build());
            }
        });

        return httpClient.build();
    }

    /**
     * Replaces the Retrofit instance and the service with a header client and a plain Gson
     * converter, with neither the raw-string wrapper nor the IO-scheduler adapter. After this
     * call, String bodies are Gson-encoded again, even if the three-argument constructor was used.
     */
    public void setHeader(final Map<String, String> headers) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(genericClient(headers));
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        // Observables taken before this call keep using the previous service.
        mService = retrofit.create(IService.class);
    }

    /**
     * Paths are relative to baseUrl. Every method except queryOrder is a POST, and all of them
     * except guestLogin take a caller-built JSON string body; getProducts and queryOrder leave the
     * response type as Object.
     */
    public interface IService {
        @POST("sms/send")
        Observable<BaseHttpResult<String>> getVerifyCode(@retrofit2.http.Body String body);

        @POST("toursignin")
        Observable<BaseHttpResult<LoginData>> guestLogin();

        @POST("signin")
        Observable<BaseHttpResult<LoginData>> signIn(@retrofit2.http.Body String body);

        @POST("wechatsignin")
        Observable<BaseHttpResult<LoginData>> wechatSignIn(@retrofit2.http.Body String body);

        @POST("qqsignin")
        Observable<BaseHttpResult<LoginData>> qqSignIn(@retrofit2.http.Body String body);

        @POST("phonesignin")
        Observable<BaseHttpResult<LoginData>> phoneSignIn(@retrofit2.http.Body String body);

        @POST("tokens/refresh")
        Observable<BaseHttpResult<LoginData>> refreshToken(@retrofit2.http.Body String body);

        @POST("recharges")
        Observable<Object> getProducts(@retrofit2.http.Body String body);

        @POST("rechargeorders")
        Observable<BaseHttpResult<Object>> pay(@retrofit2.http.Body String body);

        /**
         * This returns a Call rather than an Observable, so no scheduler is applied and the caller
         * chooses between execute and enqueue.
         */
        @GET("rechargeorders")
        retrofit2.Call<Object> queryOrder();
    }

    /**
     * Each wrapper below applies the same subscribeOn(Schedulers.io()) step to the service result.
     */
    public Observable<BaseHttpResult<String>> getVerifyCode(String json) {
        // Nothing is sent until subscription, and each subscription issues a new request.
        return mService.getVerifyCode(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> guestLogin() {
        return mService.guestLogin().subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> signIn(String json) {
        return mService.signIn(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> wechatSignIn(String json) {
        return mService.wechatSignIn(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> qqSignIn(String json) {
        return mService.qqSignIn(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> phoneSignIn(String json) {
        return mService.phoneSignIn(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<LoginData>> refreshToken(String json) {
        return mService.refreshToken(json).subscribeOn(Schedulers.io());
    }

    public Observable<Object> getProducts(String json) {
        return mService.getProducts(json).subscribeOn(Schedulers.io());
    }

    public Observable<BaseHttpResult<Object>> pay(String json) {
        return mService.pay(json).subscribeOn(Schedulers.io());
    }

    public retrofit2.Call<Object> queryOrder() {
        return mService.queryOrder();
    }
}
