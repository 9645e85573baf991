// Stand-in for the AdColony SDK: com.adcolony.sdk.AdColonyAppOptions.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public String gdprConsentString;
    public boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        gdprConsentString = consent;
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }
}
