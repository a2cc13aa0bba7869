/*
 * Stand-in for the Google Mobile Ads SDK's interstitial. It is loaded from a load until it is
 * shown; showing opens it, and it is closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, new AdRequest.Callback() {
            @Override
            public void onLoaded() {
                loaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        // Opens and closes at once, with no activity started; the SDK calls onAdClosed only when
        // the user dismisses the ad.
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
