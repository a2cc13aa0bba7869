/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.sdk;

public class AppLovinAd {
    private final AppLovinAdSize size;
    private final AppLovinAdType type;
    private final String zoneId;

    AppLovinAd(AppLovinAdSize size, AppLovinAdType type, String zoneId) {
        this.size = size;
        this.type = type;
        this.zoneId = zoneId;
    }

    public AppLovinAdSize getSize() {
        return size;
    }

    public AppLovinAdType getType() {
        return type;
    }

    public String getZoneId() {
        return zoneId;
    }
}
