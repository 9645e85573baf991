// Stand-in for the Unity Ads SDK: PlacementContent.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    public final String placementId;

    public PlacementContent(String placementId) {
        this.placementId = placementId;
    }
}
