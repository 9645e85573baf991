/*
 * Declares Retrofit calls for a sign-in flow against absolute VK endpoints, so the Retrofit base
 * URL does not apply to them. Each call returns the raw response body as a Single, which leaves
 * parsing to the caller. The form calls take their fields as a map, so the caller decides which
 * keys are sent.
 */
package com.galnorix.vmp.api;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * Takes no parameters, because every query value is fixed in the URL.
     */
    @GET("https://id.vk.com/auth?app_id=7913379&response_type=silent_token&v=1.49.0&redirect_uri=https://vk.com/feed")
    Single<ResponseBody> loginTokenPage();

    /**
     * The origin header is attached to every connect request here instead of being passed in by
     * the caller.
     */
    @FormUrlEncoded
    @Headers("origin: https://id.vk.com")
    @POST("https://login.vk.com/?act=connect_authorize")
    Single<ResponseBody> connect(
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("https://api.vk.com/method/auth.validateAccount?v=5.174&client_id=7913379")
    Single<ResponseBody> validateAccount(
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("https://api.vk.com/method/auth.validatePhone?v=5.174&client_id=7913379")
    Single<ResponseBody> validatePhone(
            @FieldMap Map<String, String> fields
    );

    /**
     * Exchanges the web session's cookies for an API access token.
     */
    @FormUrlEncoded
    @POST("https://login.vk.com/?act=web_token")
    Single<ResponseBody> webToken(
            @Header("Cookie") String cookies,
            @FieldMap Map<String, String> fields
    );
}
