// Stand-in for the Smaato SOMA SDK: com.smaato.soma.internal.requests.settings.UserSettings.
package com.smaato.soma.internal.requests.settings;

public class UserSettings {
    public enum Gender { UNSET, MALE, FEMALE }

    public int age;
    public double latitude, longitude;
    public Gender gender = Gender.UNSET;
    public String searchQuery, keywordList;

    public void setAge(int age) {
        this.age = age;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUserGender(Gender gender) {
        this.gender = gender;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setKeywordList(String keywordList) {
        this.keywordList = keywordList;
    }
}
