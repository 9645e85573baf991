// Stand-in for the StartApp SDK (com.startapp.sdk): com.startapp.sdk.adsbase.Ad.
package com.startapp.sdk.adsbase;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
