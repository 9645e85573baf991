package com.galnorix.vmp.api;

import defpackage.ApiCall;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CoversApi {

    /**
     * Absolute URL, so Retrofit ignores any configured base URL here.
     */
    @GET("https://itunes.apple.com/search")
    ApiCall<ResponseBody> cover(@QueryMap Map<String, String> params);
}
