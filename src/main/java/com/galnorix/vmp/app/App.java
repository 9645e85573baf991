/*
 * Application class that, in the primary process only, loads the native library, runs startup
 * initializers, sets up analytics and then builds one OkHttp client and one Retrofit instance. The
 * service proxies from that Retrofit instance are kept in static fields. The static getters return
 * null until onCreate reaches initApis. createRetrofit also stores the client it builds in
 * httpClient, so other code can reuse the same interceptor chain.
 */
package com.galnorix.vmp.app;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnorix.vmp.api.ISong;
import com.galnorix.vmp.api.IUser;
import com.galnorix.vmp.api.LoginApi;
import com.galnorix.vmp.common.system.ext.ApplicationExtKt;

import defpackage.ApplicationContext;
import defpackage.AuthInterceptor;
import defpackage.BaseApplication;
import defpackage.HeaderInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class App extends BaseApplication {
    public static App instance;
    public static LoginApi loginApi;

    public static IUser userApi;
    public static ISong songApi;
    public static FirebaseAnalytics analytics;
    public static OkHttpClient httpClient;

    /**
     * Builds a new client and a new Retrofit instance on each call, then overwrites all three
     * service fields and httpClient.
     */
    public static void initApis(ApplicationContext context) {
        Retrofit retrofit = createRetrofit(context);
        loginApi = retrofit.create(LoginApi.class);
        userApi = retrofit.create(IUser.class);
        songApi = retrofit.create(ISong.class);
    }

    public static LoginApi getAuthApi() {
        return loginApi;
    }

    public static ISong getApi() {
        return songApi;
    }

    public static IUser getUserApi() {
        return userApi;
    }

    public static OkHttpClient createHttpClient(ApplicationContext context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

        // Network interceptors run in the order added, so the logger sees the request after
        // AuthInterceptor has handled it. UpdateInterceptor and HeaderInterceptor are application
        // interceptors and run, in the order added, before both.
        return new OkHttpClient.Builder()
                .addInterceptor(new UpdateInterceptor())
                .addNetworkInterceptor(new AuthInterceptor(context))
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Relative paths such as IUser's resolve against the base URL, while LoginApi's absolute URLs
     * replace it.
     */
    public static Retrofit createRetrofit(ApplicationContext context) {
        OkHttpClient okHttpClient = createHttpClient(context);
        httpClient = okHttpClient;
        return new Retrofit.Builder()
                .baseUrl("https:/vk.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * analytics is set only in onCreate, so calling this earlier, or from a secondary process,
     * throws NullPointerException.
     */
    public static void logEvent(String event, Bundle bundle) {
        analytics.logEvent(event, bundle);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Secondary processes return here, so they skip native loading, analytics and API setup,
        // and their static fields stay null.
        if (!ApplicationExtKt.isPrimaryProcess(this)) return;

        // NativeBridge's bodies (the URL resolver, the user check)
        System.loadLibrary("native-bridge");
        // instance is still null while this initializer runs, because it is assigned on the next
        // line.
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(com.galnorix.vmp.initializer.AppInitializer.class);
        instance = this;
        AppInitializer.INSTANCE.onCreate(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // Clear the log buffer on start
        try {
            // If the command cannot be started, the stack trace is printed and startup goes on.
            Runtime.getRuntime().exec("logcat -c");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs last because the ApplicationContext wraps instance, which must already be set.
        initApis(new ApplicationContext(instance));
    }

    @Override
    public void onTerminate() {
        AppTerminateHandle.INSTANCE.cancel();
        super.onTerminate();
    }
}
