/*
 * Declares one GET call, relative to the base URL, that loads the explore banner wrapped in
 * ApiSingle.
 */
package com.galnorix.vmp.api.remote;

import defpackage.ExploreBanner;
import defpackage.ApiSingle;

import retrofit2.http.GET;

public interface RemoteApi {

    @GET("common/explore_banner.php")
    ApiSingle<ExploreBanner> getExploreBanner();

}
