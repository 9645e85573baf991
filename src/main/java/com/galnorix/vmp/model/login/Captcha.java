/*
 * Holds one captcha challenge: its sid and image come in through the constructor, and the answer
 * is set afterwards through setAnswer. The enum marks whether the challenge belongs to login or to
 * two-factor code entry.
 */
package com.galnorix.vmp.model.login;

public class Captcha {

    public enum CaptchaType {
        LOGIN,
        CODE2FA
    }

    public String captchaSid;
    public String captchaImage;
    /**
     * Stays null until setAnswer is called, because the constructor does not take an answer.
     */
    public String answer;
    public CaptchaType captchaType;

    public Captcha(String captchaSid, String captchaImage, CaptchaType captchaType) {
        this.captchaSid = captchaSid;
        this.captchaImage = captchaImage;
        this.captchaType = captchaType;
    }

    public String getCaptchaImage() {
        return this.captchaImage;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
