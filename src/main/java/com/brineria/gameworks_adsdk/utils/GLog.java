/*
 * Writes debug, warning and error lines under the single tag GameworksAD, so one log filter shows
 * every ad plug-in's messages.
 */
package com.brineria.gameworks_adsdk.utils;

/**
 * Logging of the ad plug-ins, on android.util.Log.
 */
public class GLog {
    private static final String TAG = "GameworksAD";

    public static void Log(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void LogWarning(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void LogError(String message) {
        android.util.Log.e(TAG, message);
    }
}
