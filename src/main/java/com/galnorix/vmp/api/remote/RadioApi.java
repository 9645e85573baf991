/*
 * Declares Retrofit GET endpoints relative to the client's base URL for radio pages, stations and
 * channels. Each result is wrapped in ApiCall and typed to the body it is expected to parse into.
 */
package com.galnorix.vmp.api.remote;

import defpackage.ApiCall;
import defpackage.ChannelDetails;
import defpackage.ChannelInfo;
import defpackage.ChannelItem;
import defpackage.MainPage;
import defpackage.StationPage;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RadioApi {

    @GET("main_page.php")
    ApiCall<MainPage> radioMainPage();

    @GET("station_page.php")
    ApiCall<StationPage> stationPage(@QueryMap Map<String, String> args);

    @GET("channels.php")
    ApiCall<List<ChannelInfo>> channelsInfo(@QueryMap Map<String, String> args);

    /**
     * Four methods share channel_page.php, so the args map alone decides which response comes
     * back. It must carry the parameters for the shape each return type expects, and channelStream
     * keeps the body unparsed.
     */
    @GET("channel_page.php")
    ApiCall<List<ChannelItem>> channelPage(@QueryMap Map<String, String> args);

    @GET("channel_page.php")
    ApiCall<ChannelDetails> channelDetails(@QueryMap Map<String, String> args);

    @GET("channel_page.php")
    ApiCall<List<ChannelItem>> stationNow(@QueryMap Map<String, String> args);

    @GET("channel_page.php")
    ApiCall<ResponseBody> channelStream(@QueryMap Map<String, String> args);
}
