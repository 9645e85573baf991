// Stand-in for the MoPub SDK: com.mopub.mobileads.MoPubErrorCode.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, ADAPTER_CONFIGURATION_ERROR, NETWORK_TIMEOUT, INTERNAL_ERROR, ADAPTER_INITIALIZATION_SUCCESS
}
