// Stand-in for the Unity Ads SDK: UnityMonetization; initialize makes the game's placement ready.
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import standin.AdNetworkStandIn;

public final class UnityMonetization {
    public enum PlacementContentState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public static String gameId;

    public static void initialize(Activity activity, final String gameId, final IUnityMonetizationListener listener) {
        UnityMonetization.gameId = gameId;
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onPlacementContentReady(gameId, new PlacementContent(gameId));
            }
        });
    }
}
