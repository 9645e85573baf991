/*
 * Immutable holder pairing a captcha session id with its image URL; toString prints both under the
 * LoginCaptchaData label.
 */
package defpackage;

public class CaptchaData {
    public final String sid;
    public final String imageUrl;

    public CaptchaData(String sid, String imageUrl) {
        this.sid = sid;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getSid() {
        return this.sid;
    }

    @Override
    public String toString() {
        return "LoginCaptchaData{sid='" + this.sid + "', imageUrl='" + this.imageUrl + "'}";
    }
}
