/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);

    void userRewardRejected(AppLovinAd ad, Map<String, String> response);
}
