package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

// class used to catch callbacks for all ad types when attempting ad load
public interface ApplovinExtendedLoadListener
{
    public void onAdReceived(AppLovinAd ad);
    /**
     * Carries the requested size and type back with the error code, which the plain SDK failure
     * callback does not provide.
     */
    public void onAdLoadFailed(AppLovinAdSize size, AppLovinAdType type, int code);

}
