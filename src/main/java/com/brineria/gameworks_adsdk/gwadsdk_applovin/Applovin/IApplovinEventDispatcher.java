/*
 * Callbacks for AppLovin ad events, grouped into banner, interstitial and reward video, plus the
 * reward outcome. An implementation is passed to ApplovinManager.initialize, which hands it on to
 * AppLovinFacade.InitializeSdk; the failure callbacks carry a message string.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

public  interface IApplovinEventDispatcher
{
    public void onBannerLoaded();
    public void onBannerLoadFailed(String errMessage);
    public void onBannerClick();
    public void onBannerDisplayed();
    public void onBannerClosed();

    public void onInterstitialLoaded();
    public void onInterstitialLoadFailed(String errMessage);
    public void onInterstitialDisplayed();
    public void onInterstitialShowFailed(String errMessage);
    public void onInterstitialComplete();
    public void onInterstitialClose();
    public void onInterstitialClick();

    public void onRewardVideoLoaded( );
    public void onRewardVideoLoadFailed(String errMessage);
    public void onRewardVideoDisplayed();
    public void onRewardVideoShowFailed(String errMessage);
    public void onRewardVideoComplete();
    public void onRewardVideoClose();
    public void  onRewardVideoClick();

    /**
     * Reward outcome, reported apart from the video lifecycle; each callback carries a string
     * payload.
     */
    public void onRewardGotSuccess(String data);
    public void onRewardGotFailed(String data);

}
