// Stand-in for the StartApp SDK (com.startapp.android.publish): AdPreferences, the targeting of a request.
package com.startapp.android.publish.common.model;

import com.startapp.android.publish.adsCommon.SDKAdPreferences;

public class AdPreferences {
    public Double latitude, longitude;
    public String age, keywords;
    public SDKAdPreferences.Gender gender;

    public AdPreferences setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public AdPreferences setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public AdPreferences setAge(String age) {
        this.age = age;
        return this;
    }

    public AdPreferences setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public AdPreferences setGender(SDKAdPreferences.Gender gender) {
        this.gender = gender;
        return this;
    }
}
