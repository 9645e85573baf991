/*
 * Declares Retrofit GET endpoints for the radio section, each with a fixed absolute URL; four
 * methods take a map whose entries Retrofit sends as query parameters, and all return an
 * ApiRequest wrapping the parsed response.
 */
package com.galnorix.vmp.api.radio.main;

import defpackage.ApiRequest;
import defpackage.ChannelDetails;
import defpackage.StationPage;
import defpackage.RadioChannel;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RadioMainApi {
    /**
     * Takes no parameters, and its body is typed only as Object.
     */
    @GET("https://api.example/api/radio/main_page.php")
    ApiRequest < Object > radioMainPage();

    @GET("https://api.example/api/radio/station_page.php")
    ApiRequest < StationPage > stationPage(@QueryMap Map < String, String > stationPage);

    @GET("https://api.example/api/radio/channel_page.php")
    ApiRequest  < List < RadioChannel >> channelPage(@QueryMap Map < String, String > channelPage);

    @GET("https://api.example/api/radio/channel_details.php")
    ApiRequest  < ChannelDetails > channelDetails(@QueryMap Map < String, String > channelDetails);

    /**
     * Yields the same RadioChannel list type as channelPage.
     */
    @GET("https://api.example/api/radio/station_now.php")
    ApiRequest < List < RadioChannel >> stationNow(@QueryMap Map < String, String > stationNow);
}
