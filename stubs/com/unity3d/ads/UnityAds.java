/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.ads;

public class UnityAds {
    private static boolean debugMode;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }
}
