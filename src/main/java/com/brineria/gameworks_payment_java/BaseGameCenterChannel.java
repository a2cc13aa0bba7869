/*
 * Everything a payment channel gives its store manager: Initalize with that manager, and the
 * current activity, intent, payment controller and sandbox flag. It also opens help links and
 * receives the activity lifecycle and key presses, and it reports its name and version.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;

/**
 * A payment channel as the game's ChannelStoreManager drives it.
 */
public abstract class BaseGameCenterChannel {
    public abstract void Initalize(ChannelStoreManager storemanager);

    public abstract Intent getIntent();

    public abstract Activity getCurrentActivity();

    public abstract BasePaymentController getPaymentController();

    public abstract void SetEnvironment();

    public abstract boolean isSandboxEnabled();

    public abstract ChannelStoreManager getStoreManager();

    public abstract void openHPLink(String strLink);

    public abstract void onApplicationCreate(Application app);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onNewIntent(Intent newIntent);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    /**
     * As with Activity.onKeyDown, true means the channel handled the key. The null channel's test
     * expects false for volume up and true for back.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract String getChannelName();

    public abstract String getChannelVersion();
}
