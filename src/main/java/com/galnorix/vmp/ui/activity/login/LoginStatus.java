/*
 * Outcomes the login repository hands back to its callers. Success, WrongCredits,
 * CodeAlreadySentError, TooMuchTries and WrongTwoStepCode are plain markers, while three
 * subclasses carry data: Error holds the response text to show, TwoStepVerification holds the
 * session sid used for phone validation and code entry, and Captcha holds the sid and image URL.
 */
package com.galnorix.vmp.ui.activity.login;

abstract class LoginStatus {

    public LoginStatus() {}

    public static class Success extends LoginStatus {}

    public static class WrongCredits extends LoginStatus {}

    public static class CodeAlreadySentError extends LoginStatus {}

    public static class TooMuchTries extends LoginStatus {}

    public static class WrongTwoStepCode extends LoginStatus {}

    public static class Error extends LoginStatus {
        public String message;

        public Error(String message) {
            this.message = message;
        }
    }

    public static class TwoStepVerification extends LoginStatus {
        public final String sid;

        public TwoStepVerification(String sid) {
            this.sid = sid;
        }

        public String getSid() {
            return sid;
        }
    }

    public static class Captcha extends LoginStatus {
        public final String sid;
        public final String imageUrl;

        public Captcha(String sid, String imageUrl) {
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

}
