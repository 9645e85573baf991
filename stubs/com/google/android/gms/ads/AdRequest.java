// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): holds the targeting it is given.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public Date birthday;
    public int gender;
    public Location location;
    public final Map<Class<?>, Bundle> extras = new HashMap<>();

    public static final class Builder {
        private final AdRequest r = new AdRequest();

        public Builder setBirthday(Date date) {
            r.birthday = date;
            return this;
        }

        public Builder setGender(int gender) {
            r.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            r.location = location;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            r.extras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return r;
        }
    }
}
