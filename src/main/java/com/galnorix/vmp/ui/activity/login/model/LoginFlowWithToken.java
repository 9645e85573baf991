package com.galnorix.vmp.ui.activity.login.model;

/**
 * Same sid and imageUrl pair, but the fields are public and not final, so they can change after
 * construction.
 */
public class LoginFlowWithToken{
    public String sid;
    public String imageUrl;

    public LoginFlowWithToken(String sid, String imageUrl){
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
