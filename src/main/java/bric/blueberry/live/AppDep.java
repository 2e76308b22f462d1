/*
 * Builds the dependency component once in init and shares it through ten static fields and several
 * static getters, which all hand back one Deps object. Deps wraps the component: it forwards every
 * AppComponent method to it and adds aliases for its parts. It also fetches a few values itself,
 * from the context or from AccountPrefs. init must run before any other use, since until then
 * every field is null.
 */
package bric.blueberry.live;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import bric.blueberry.live.api.CommonRequestInterceptor;
import bric.blueberry.live.api.LiveApi;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.di.ApiModule;
import bric.blueberry.live.di.AppComponent;
import bric.blueberry.live.di.AppComponentImpl;
import bric.blueberry.live.di.AppModule;
import bric.blueberry.live.service.ActionProcessor;
import bric.blueberry.live.service.StatusProvider;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import xyz.welnolix.android.image.glide.GlideRequests;

/**
 * The app's dependencies: App.onCreate builds the component once (init), and the rest of the app
 * reaches it here, under the several names its callers use for it.
 */
public final class AppDep {

    /**
     * init sets all ten names to one object, and nothing else in this class assigns them, so each
     * name reads the same Deps.
     */
    public static Deps appc, appc2, instance, INSTANCE, holder, app, res, Dep, appComponent, Companion;

    private AppDep() {
    }

    /**
     * Builds the component for application and injects application's members (its web bridge).
     */
    public static void init(App application) {
        // The builder takes an AppModule built around the application and an ApiModule as the
        // service module. build() then returns the component that Deps wraps.
        AppComponent component = AppComponentImpl.newBuilder()
                .setAppModule(new AppModule(application))
                .setServiceModule(new ApiModule())
                .build();
        // The fields are set before the inject call below, so code that runs during injection can
        // already reach AppDep.
        appc = appc2 = instance = INSTANCE = holder = app = res = Dep = appComponent = Companion = new Deps(component);
        component.inject(application);
    }

    /**
     * Every static getter reads appc, whatever its name, so they all return the object init
     * stored.
     */
    public static Deps getAppc() { return appc; }

    public static Deps getAppc2() { return appc; }

    public static Deps getInstance() { return appc; }

    public static Deps instance() { return appc; }

    public static Deps get() { return appc; }

    public static Deps current() { return appc; }

    public static Deps getApp() { return appc; }

    public static Deps appComponent() { return appc; }

    /**
     * Throws NullPointerException if called before init, because appc is null until then.
     */
    public static String getString(int id) { return appc.getString(id); }

    public static String getString2(int id) { return appc.getString(id); }

    /**
     * The component with its parts under each name the callers use.
     */
    public static final class Deps implements AppComponent {
        private final AppComponent c;

        /**
         * The constructor is package-private, so only code in this package, such as init, can
         * create a Deps.
         */
        Deps(AppComponent c) {
            this.c = c;
        }

        /**
         * Each override forwards to c on every call, so the component decides whether a shared or
         * a new instance comes back.
         */
        @Override public Context getContext() { return c.getContext(); }

        @Override public App getApp() { return c.getApp(); }

        @Override public App inject(App app) { return c.inject(app); }

        @Override public GlideRequests provideGlide() { return c.provideGlide(); }

        @Override public PhoneNumberUtil providePhoneNumberUtil() { return c.providePhoneNumberUtil(); }

        @Override public LiveApi provideApi() { return c.provideApi(); }

        @Override public Cache provideExoCache() { return c.provideExoCache(); }

        @Override public ActionProcessor provideActionProcessor() { return c.provideActionProcessor(); }

        @Override public Handler provideMainHandler() { return c.provideMainHandler(); }

        @Override public Gson provideGson() { return c.provideGson(); }

        @Override public IWXAPI provideWxApi() { return c.provideWxApi(); }

        @Override public CommonRequestInterceptor.CommonReqProvider provideStatusRecorder() { return c.provideStatusRecorder(); }

        @Override public StatusProvider provideDeviceStatus() { return c.provideDeviceStatus(); }

        /**
         * These three aliases return this, so a chain of aliases leads back to the same wrapper.
         */
        public Deps get() { return this; }

        public Deps getAppc2() { return this; }

        public Deps getAppPieces() { return this; }

        public App getApplication() { return getApp(); }

        public App application() { return getApp(); }

        /**
         * Resources and strings come from the component's context on every call.
         */
        public Resources getResources() { return getContext().getResources(); }

        public String getString(int id) { return getContext().getString(id); }

        public String getString2(int id) { return getContext().getString(id); }

        public LiveApi getApi() { return c.provideApi(); }

        public LiveApi api() { return c.provideApi(); }

        public LiveApi getLiveApi() { return c.provideApi(); }

        public LiveApi liveApi() { return c.provideApi(); }

        public GlideRequests getGlide() { return c.provideGlide(); }

        public GlideRequests glide() { return c.provideGlide(); }

        public GlideRequests getImageLoader() { return c.provideGlide(); }

        public GlideRequests imageLoader() { return c.provideGlide(); }

        public GlideRequests glideRequests() { return c.provideGlide(); }

        public GlideRequests imageRequests() { return c.provideGlide(); }

        public GlideRequests imageFactory() { return c.provideGlide(); }

        public GlideRequests requestManager() { return c.provideGlide(); }

        public ActionProcessor getActionProcessor() { return c.provideActionProcessor(); }

        public ActionProcessor actionProcessor() { return c.provideActionProcessor(); }

        public ActionProcessor getActionHandler() { return c.provideActionProcessor(); }

        public PhoneNumberUtil getPhoneNumberUtil() { return c.providePhoneNumberUtil(); }

        public Gson gson() { return c.provideGson(); }

        public Gson getSerializer() { return c.provideGson(); }

        public IWXAPI getWxApi() { return c.provideWxApi(); }

        public CommonRequestInterceptor.CommonReqProvider headerInfo() { return c.provideStatusRecorder(); }

        public StatusProvider appStatus() { return c.provideDeviceStatus(); }

        /**
         * Asks the system for the location service through the component's context on each call,
         * without going through the component.
         */
        public android.location.LocationManager getLocationProvider() {
            return (android.location.LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * Returns the same LiveApi as getApi and the other API aliases.
         */
        public LiveApi getEventSource() { return c.provideApi(); }

        /**
         * The token aliases skip the component and return AccountPrefs.getInstance().
         */
        public AccountPrefs getTokenStore() { return AccountPrefs.getInstance(); }

        public AccountPrefs auth() { return AccountPrefs.getInstance(); }

        public AccountPrefs tokenState() { return AccountPrefs.getInstance(); }
    }
}
