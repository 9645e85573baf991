// Stand-in for the Unity Ads SDK: com.unity3d.services.IUnityServicesListener.
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
