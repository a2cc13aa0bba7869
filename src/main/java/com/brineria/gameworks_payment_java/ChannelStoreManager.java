/*
 * Holds the activity and sandbox flag fixed at construction. Both are final, so a channel that
 * needs another activity or environment needs a new manager.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;

/**
 * The game's store manager: created for the game's activity, with sandbox on or off, and passed
 * to a channel's Initalize.
 */
public class ChannelStoreManager {
    private final Activity currentActivity;
    private final boolean sandboxEnabled;

    public ChannelStoreManager(Activity activity, boolean sandbox) {
        currentActivity = activity;
        sandboxEnabled = sandbox;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isSandboxEnabled() {
        return sandboxEnabled;
    }
}
