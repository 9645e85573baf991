/*
 * Declares two Retrofit GET calls that fetch raw lyric page bodies from two fixed hosts. The
 * caller's path is inserted as-is because encoded = true, so it must already be URL-encoded and
 * begin with a slash.
 */
package com.galnorix.vmp.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LyricsApi {

    @GET("https://www.musixmatch.com{path}")
    Single<ResponseBody> lyricsMusixMatch(@Path(value = "path", encoded = true) String url);


    /**
     * The q value is also sent as-is, so it must already be URL-encoded.
     */
    @GET("https://genius.com{path}")
    Single<ResponseBody> lyricsGenius(@Path(value = "path", encoded = true) String url, @Query(value = "q", encoded = true) String query);
}
