/*
 * Debug lines go under the caller's tag, such as the channel's DEBUG_TAG; error lines always go
 * under GameworksPayment.
 */
package com.brineria.gameworks_payment_java.utility;

/**
 * Logging of the payment channels, on android.util.Log.
 */
public class GLog {
    private static final String TAG = "GameworksPayment";

    public static void Log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void LogError(String message) {
        android.util.Log.e(TAG, message);
    }
}
