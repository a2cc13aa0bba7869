/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The game's placements are the dashboard's defaults, "video" and "rewardedVideo", and any that
 * addPlacement adds, as one would on the dashboard. initialize readies each of them on the main
 * thread, as the service does once it has read the game's settings. A shown placement waits until
 * its next ad is ready, on the main thread.
 */
public class UnityMonetization {
    public enum PlacementContentState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    private static final Set<String> gamePlacements = new LinkedHashSet<>();
    private static final Map<String, PlacementContent> readyPlacements = new LinkedHashMap<>();
    private static IUnityMonetizationListener listener;

    static {
        gamePlacements.add("video");
        gamePlacements.add("rewardedVideo");
    }

    /**
     * The SDK has no such method; there, placements are set on the dashboard.
     */
    public static void addPlacement(String placementId) {
        gamePlacements.add(placementId);
    }

    /**
     * gameId is ignored, and no error is ever reported through onUnityServicesError.
     */
    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener) {
        UnityMonetization.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : gamePlacements)
                    ready(placementId);
            }
        });
    }

    /**
     * Every placement always becomes READY here; the SDK may instead report NO_FILL or
     * NOT_AVAILABLE when no ad is served.
     */
    private static void ready(String placementId) {
        PlacementContent content = new ShowAdPlacementContent(placementId);
        readyPlacements.put(placementId, content);
        listener.onPlacementContentReady(placementId, content);
        listener.onPlacementContentStateChange(placementId, content, PlacementContentState.WAITING, PlacementContentState.READY);
    }

    public static void shown(final String placementId) {
        listener.onPlacementContentStateChange(placementId, readyPlacements.remove(placementId), PlacementContentState.READY, PlacementContentState.WAITING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.containsKey(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return readyPlacements.get(placementId);
    }
}
