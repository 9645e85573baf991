package com.mopub.mobileads;

import android.content.Context;

import co.welvito.common.WelviToPluginName;
import co.welvito.common.WelviToSdkPlugin;
import co.welvito.init.WelviTo;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import java.util.Map;

public class WelviToAdapterConfiguration extends BaseAdapterConfiguration {

    static {
        // Runs once, when this class is first loaded, and tags the WelviTo SDK with the MoPub plugin
        // name.
        WelviTo.registerPluginName(new WelviToPluginName() {
            @Override
            public String getValue() {
                return WelviToSdkPlugin.MOPUB.getName();
            }
        });
    }

    // Returns the version of the third party network SDK adapter.
    @Override
    public String getAdapterVersion() {
        // The adapter version is the network SDK version with a fourth component added, so its
        // first three parts must match getNetworkSdkVersion.
        return "1.10.0.1";
    }

    // Returns the semantic version of the third party network SDK.
    @Override
    public String getNetworkSdkVersion() {
        return "1.10.0";
    }

    @Override
    public String getMoPubNetworkName() {
        return "welvito";
    }

    // No bidding support, so no token is provided.
    @Override
    public String getBiddingToken(Context context) {
        String biddingToken = null;

        return biddingToken;
    }

    // The SDK is initialized by the custom events themselves.
    @Override
    public void initializeNetwork(Context context,
                                  Map<String, String> configuration,
                                  OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(WelviToAdapterConfiguration.class, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
