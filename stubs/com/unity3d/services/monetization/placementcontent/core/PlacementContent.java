/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.monetization.placementcontent.core;

/**
 * Holds only the ID; the SDK's also reports its state and readiness.
 */
public class PlacementContent {
    protected final String placementId;

    public PlacementContent(String placementId) {
        this.placementId = placementId;
    }
}
