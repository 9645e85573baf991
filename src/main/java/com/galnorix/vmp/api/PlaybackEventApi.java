/*
 * Declares two form-encoded POST calls to the same script that differ only in the act query
 * parameter. Each sends the caller's fields and returns a Completable that signals only completion
 * or error.
 */
package com.galnorix.vmp.api;

import io.reactivex.Completable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PlaybackEventApi {

    @FormUrlEncoded
    @POST("al_audio.php?act=start_playback")
    Completable startPlayback(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("al_audio.php?act=listened_data")
    Completable listenedData(@FieldMap Map<String, String> args);
}
