// Stand-in for the StartApp SDK (com.startapp.android.publish): adsCommon.Ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
