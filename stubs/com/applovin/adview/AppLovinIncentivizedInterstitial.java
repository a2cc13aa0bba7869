/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A rewarded video for a zone, or a regular one of no zone. Showing it displays it, plays its
 * video to the end, verifies the reward and hides it.
 */
public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd ad;

    public AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this(null, sdk);
    }

    public AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinAdService.load(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loaded) {
                ad = loaded;
                listener.adReceived(loaded);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Runs synchronously inside this call, where the SDK opens a full-screen ad and reports later:
     * displayed, played to 100 percent, reward verified with a fixed 10 coins, hidden; the context
     * and click listener go unused.
     */
    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        Map<String, String> response = new LinkedHashMap<>();
        response.put("currency", "coins");
        response.put("amount", "10");
        displayListener.adDisplayed(shown);
        playbackListener.videoPlaybackEnded(shown, 100, true);
        rewardListener.userRewardVerified(shown, response);
        displayListener.adHidden(shown);
    }
}
