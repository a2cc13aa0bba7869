/*
 * Stand-in for the Google Mobile Ads SDK's rewarded video, one for the process. It is loaded from
 * a load until it is shown; showing plays it through and rewards the user at once.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        request.load(adUnitId, new AdRequest.Callback() {
            @Override
            public void onLoaded() {
                loaded = true;
                if (listener != null)
                    listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                if (listener != null)
                    listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null)
            return;
        loaded = false;
        // The whole video's events run at once, with no activity shown.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        // Always ten coins here; the SDK's reward type and amount come from the ad unit's
        // settings.
        listener.onRewarded(new RewardItem("coins", 10));
        listener.onRewardedVideoAdClosed();
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
