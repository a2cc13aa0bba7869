/*
 * Everything the host calls on an ad plug-in: setting listeners, initComponents, preloadAd, then
 * showing or hiding by type, availability and priority queries, and the activity lifecycle passed
 * on. The example host sets listeners first, then calls init, preload, the shows and hideBanner.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/**
 * An ad plug-in as the host's ad manager drives it.
 */
public interface IGameworksADTemplate {
    void initComponents(Activity act);

    void preloadAd(Activity act, IGameworksADPreloadListener lis);

    void reloadAd(Activity act);

    /**
     * In the example and tests, type is "inst", "video" or "banner".
     */
    void showAd(Activity act, String type);

    void showBanner(Activity act);

    void hideBanner(Activity act);

    /** A plug-in that cannot reload its banner leaves this empty. */
    default void reloadBanner(Activity act) {
    }

    void showInstAd(Activity act);

    void showVideoAd(Activity act);

    void setBannerLayoutGravity(int gravity);

    void setBannerListener(IGameworksADBannerListener bannerLis);

    void setAdListener(IGameworksADShowListener videoLis);

    void setAdRewardListener(IGameworksADRewardListener rewardLis);

    boolean isInstAdAvaliable();

    boolean isVideoAdAvaliable();

    boolean isBannerAdAvaliable();

    int getPriority(String AdType);

    String getPluginName();

    String getVersionCode();

    void enableTestMode();

    void onActivityStart(Activity act);

    void onActivityPause(Activity act);

    void onActivityResume(Activity act);

    void onActivityStop(Activity act);

    void onActivityDestroy(Activity act);
}
