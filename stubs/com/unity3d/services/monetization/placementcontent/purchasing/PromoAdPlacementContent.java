/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.monetization.placementcontent.purchasing;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class PromoAdPlacementContent extends PlacementContent {
    public PromoAdPlacementContent(String placementId) {
        super(placementId);
    }
}
