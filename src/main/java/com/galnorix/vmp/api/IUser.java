/*
 * Declares a Retrofit service whose one call posts a caller-built form map to al_im.php with a
 * caller-supplied Cookie header and hands back the raw response body as an Observable.
 */
package com.galnorix.vmp.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IUser {

    @FormUrlEncoded
    @POST("al_im.php")
    Observable<ResponseBody> userInfo(@Header("Cookie") String cookieHeader, @FieldMap Map<String, String> fields);
}
