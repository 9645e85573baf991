/*
 * Declares a four-value enum: APP, CALL, SMS and UNKNOWN.
 */
package com.galnorix.vmp.ui.activity.login.model;

public class LoginTwoStepInfo {
    public enum Type {
        APP,
        CALL,
        SMS,
        UNKNOWN
    }
}
