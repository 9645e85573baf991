// Stand-in for the Unity Ads SDK: com.unity3d.services.UnityServices.
package com.unity3d.services;

public final class UnityServices {
    public enum UnityServicesError { INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL }
}
