/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/** Shows an interstitial: displayed, its video played to the end, then hidden. */
public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    /** Loads a regular interstitial, one of no zone, and shows it. */
    public void show() {
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }

    /**
     * Calls the listeners at once, where the SDK shows the ad in its own activity and reports
     * later; the click listener is never called.
     */
    public void showAndRender(AppLovinAd ad) {
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackEnded(ad, 100, true);
        displayListener.adHidden(ad);
    }
}
