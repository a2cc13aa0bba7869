/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/** An ad placement's content: showing it starts the ad and finishes it, watched to the end. */
public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    public void show(Activity activity, ShowAdListenerAdapter listener) {
        listener.onAdStarted(placementId);
        // Always COMPLETED, and at once; the SDK reports the finish state, which may be SKIPPED or
        // ERROR, when the ad closes.
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        UnityMonetization.shown(placementId);
    }
}
