// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.AdRequest (old API).
package com.yandex.mobile.ads;

import android.location.Location;

public final class AdRequest {
    public String contextQuery;
    public Location location;

    public static final class Builder {
        private final AdRequest r = new AdRequest();

        public Builder withContextQuery(String query) {
            r.contextQuery = query;
            return this;
        }

        public Builder withLocation(Location location) {
            r.location = location;
            return this;
        }

        public AdRequest build() {
            return r;
        }
    }
}
