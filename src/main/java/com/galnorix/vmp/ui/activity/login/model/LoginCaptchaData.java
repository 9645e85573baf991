/*
 * Holds a captcha's sid and image URL in final fields. toString prints both values in single
 * quotes, and a null value shows as the text null.
 */
package com.galnorix.vmp.ui.activity.login.model;

public class LoginCaptchaData {
    public final String sid;
    public final String imageUrl;

    public LoginCaptchaData(String sid, String imageUrl){
        this.sid = sid;
        this.imageUrl = imageUrl;
    }

    public String getSid() {
        return sid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "LoginCaptchaData{" +
                "sid='" + sid + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
