package com.galnorix.vmp.ui.activity.login.model;

/**
 * The user's answer to a captcha: its sid and the typed key; neither can change after
 * construction.
 */
public class UserCaptcha {
    public final String sid;
    public final String key;

    public UserCaptcha(String sid, String key) {
        this.sid = sid;
        this.key = key;
    }

    public String getSid() {
        return sid;
    }

    public String getKey() {
        return key;
    }
}
