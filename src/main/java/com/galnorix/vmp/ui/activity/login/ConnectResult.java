/*
 * Result types for one sign-in attempt, each subclass naming a distinct outcome. Callers tell them
 * apart with instanceof and read any carried data through the accessors.
 */
package com.galnorix.vmp.ui.activity.login;

abstract class ConnectResult {

    public ConnectResult() {
    }

    /**
     * Carries the sid taken from a need_2fa connect reply, or the same sid handed back after a
     * successful phone step.
     */
    public static class Token extends ConnectResult {

        public final String value;

        public Token(final String v) {
            value = v;
        }

        public String value() {
            return value;
        }
    }

    public static class InvalidCode extends ConnectResult {
    }

    public static class WrongCode extends ConnectResult {
    }

    public static class WrongPassword extends ConnectResult {
    }

    public static class LoggedIn extends ConnectResult {
    }

    public static class TooManyTries extends ConnectResult {
    }

    public static class ErrorMessage extends ConnectResult {

        public String message;

        public ErrorMessage(final String message) {
            this.message = message;
        }

        public String message() {
            return message;
        }
    }

    /**
     * Holds the captcha sid and image link to show the user. The answer returns to login as a
     * CaptchaAnswer.
     */
    public static class CaptchaRequired extends ConnectResult {

        public final String captchaSid;
        public final String captchaImg;

        public CaptchaRequired(final String captchaSid, final String captchaImg) {
            this.captchaSid = captchaSid;
            this.captchaImg = captchaImg;
        }

        public String captchaImg() {
            return captchaImg;
        }

        public String captchaSid() {
            return captchaSid;
        }
    }
}
