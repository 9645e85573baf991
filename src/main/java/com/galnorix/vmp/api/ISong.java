/*
 * Retrofit service that posts form-encoded field maps to VK endpoints for friends, groups and
 * audio; three calls send a Cookie header and return an Observable, while the cookie-less audio
 * call returns a Single.
 */
package com.galnorix.vmp.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ISong {
    /**
     * An absolute URL here overrides the Retrofit base URL; the relative paths below resolve
     * against it.
     */
    @FormUrlEncoded
    @POST("https://vk.com/al_friends.php")
    Observable<ResponseBody> alFriends(@Header("Cookie") String cookie, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("al_groups.php")
    Observable<ResponseBody> alGroups(@Header("Cookie") String cookie, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("al_audio.php?act=reload_audios")
    Observable<ResponseBody> alAudio(@Header("Cookie") String cookie, @FieldMap Map<String, String> fields);
    /**
     * Same method name as the cookie call, so callers choose the overload by passing a cookie or
     * not.
     */
    @FormUrlEncoded
    @POST("al_audio.php")
    Single<ResponseBody> alAudio(@FieldMap Map<String, String> fields);

}
