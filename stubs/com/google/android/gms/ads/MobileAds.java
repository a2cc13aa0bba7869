/*
 * Stand-in for the Google Mobile Ads SDK (API before version 20), which no registry here serves.
 * An ad service is not rebuilt: this lets the AdMob plug-in run as it would against the service.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    static String appId;
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationCode) {
        // Only records the ID, without the SDK's start-up of its ad services.
        appId = applicationCode;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null)
            rewardedVideoAd = new RewardedVideoAd();
        return rewardedVideoAd;
    }
}
