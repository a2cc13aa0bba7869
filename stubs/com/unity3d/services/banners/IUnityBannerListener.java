/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.banners;

import android.view.View;

public interface IUnityBannerListener {
    void onUnityBannerLoaded(String placementId, View view);

    void onUnityBannerUnloaded(String placementId);

    void onUnityBannerShow(String placementId);

    void onUnityBannerClick(String placementId);

    void onUnityBannerHide(String placementId);

    void onUnityBannerError(String message);
}
