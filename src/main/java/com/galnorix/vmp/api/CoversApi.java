/*
 * Declares a Retrofit GET call to a fixed absolute search URL. The call returns the raw response
 * body as a single-emission stream.
 */
package com.galnorix.vmp.api;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CoversApi {

    @GET("https://itunes.apple.com/search")
    Single<ResponseBody> cover(@QueryMap Map<String, String> params);
}
