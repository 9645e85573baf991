package com.galnorix.vmp.ui.activity.login.model;

/**
 * Immutable sid and captcha image URL; neither can change after construction.
 */
public class UserCaptcha {
    public final String sid;
    public final String imageUrl;

    public UserCaptcha(String sid, String imageUrl) {
        this.sid = sid;
        this.imageUrl = imageUrl;
    }

    public String getSid() {
        return sid;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
