/*
 * Adapts Unity Ads to the Gameworks ad template: the app and placement IDs and the per-type
 * priorities come from BaseGameworksAdTemplate settings under the plugin name unityads.
 * initComponents starts UnityMonetization with an inner listener that sets the interstitial and
 * video availability flags as placements change state. preloadAd registers the banner listener on
 * the UI thread, and showAd dispatches to the banner, interstitial or video path, which report
 * back through the listeners stored by the setters. Ads are shown on the activity saved by
 * initComponents, not on the activity passed to each call.
 */
package com.brineria.gameworks_adsdk.gwadsdk_unityads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.unity3d.services.monetization.placementcontent.purchasing.PromoAdPlacementContent;

public class GWADSDK_unityads extends BaseGameworksAdTemplate implements IGameworksADTemplate {
    /**
     * Set by initComponents and used for banner loading and ad shows; the activity arguments of
     * those methods go unused.
     */
    Activity currentActivity;

    public final static String ADSRV_MARK="unityads";
    public final static String ADSRV_VERSION="3.0.0";

    /**
     * Maps placement IDs to ad types. The built-in names video, singlePlacement and
     * mixedPlacement, or the configured interstitial ID, count as interstitial; rewardedVideoZone,
     * incentivizedZone, rewardedVideo, or the configured video ID, count as rewarded video.
     */
    private class UnityMonetizationListener implements IUnityMonetizationListener
    {

        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent)
        {
            //mark the matching ad type as available once its placement is ready
            String inst_id = getInstSceneID(getPluginName());
            String video_id = getVideoSceneID(getPluginName());
            // The interstitial branch is tested first, so if the configured interstitial and video
            // IDs are equal, a ready placement sets only instAdAvaliable.
            if(placementId.equals("video") || placementId.equals("singlePlacement") || placementId.equals("mixedPlacement") || placementId.equals(inst_id)){
                instAdAvaliable = true;
                GLog.Log("UnityMonetizationListener onPlacementContentReady " + placementId);
            }else if(placementId.equals("rewardedVideoZone") || placementId.equals("incentivizedZone") || placementId.equals("rewardedVideo") || placementId.equals(video_id)){
                videoAdAvaliable = true;
                GLog.Log("UnityMonetizationListener onPlacementContentReady " + video_id);
            }
        }

        @Override
        public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState)
        {
            //update availability of the matching ad type when the placementContentState changes
            String inst_id = getInstSceneID(getPluginName());
            String video_id = getVideoSceneID(getPluginName());
            // READY sets the flag and NOT_AVAILABLE, NO_FILL or DISABLED clear it; any other state
            // leaves it as it was, and placement IDs outside both lists are ignored.
            if(placementId.equals("video") || placementId.equals("singlePlacement") || placementId.equals("mixedPlacement") || placementId.equals(inst_id)){
                // WAITING (the next ad is loading after a show) also clears the flag.
                if(newState == UnityMonetization.PlacementContentState.READY) {
                    instAdAvaliable = true;
                    GLog.Log("UnityMonetizationListener onPlacementContentStateChange INST READY ");
                }else if(newState==UnityMonetization.PlacementContentState.NOT_AVAILABLE || newState==UnityMonetization.PlacementContentState.NO_FILL || newState==UnityMonetization.PlacementContentState.DISABLED || newState==UnityMonetization.PlacementContentState.WAITING){
                    instAdAvaliable = false;
                    GLog.Log("UnityMonetizationListener onPlacementContentStateChange INST NOT AVALIABLE ");
                }
            }else if(placementId.equals("rewardedVideoZone") || placementId.equals("incentivizedZone") || placementId.equals("rewardedVideo") || placementId.equals(video_id)){
                if(newState == UnityMonetization.PlacementContentState.READY) {
                    videoAdAvaliable = true;
                    GLog.Log("UnityMonetizationListener onPlacementContentStateChange REWARD READY ");
                }else if(newState==UnityMonetization.PlacementContentState.NOT_AVAILABLE || newState==UnityMonetization.PlacementContentState.NO_FILL || newState==UnityMonetization.PlacementContentState.DISABLED || newState==UnityMonetization.PlacementContentState.WAITING){
                    videoAdAvaliable = false;
                    GLog.Log("UnityMonetizationListener onPlacementContentStateChange REWARD NOT_AVAILABLE ");
                }
            }
        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError error, String message)
        {
            // Errors are only logged; neither availability flag nor isInitialized changes.
            GLog.LogError(message);
        }
    }

    /**
     * Receives only onBannerLoaded, from unityBannerListener.
     */
    private IGameworksADBannerListener bannerListener;
    /**
     * Set by setAdListener and used by both showInstAd and showVideoAd for start, complete, close
     * and failure events; every use checks for null, so with no listener those events are dropped.
     */
    private IGameworksADShowListener videoListener;
    private IGameworksADPreloadListener preloadListener;
    /**
     * Called only by showVideoAd, and only on a COMPLETED finish.
     */
    private IGameworksADRewardListener rewardListener;

    /**
     * These flags start false and only the listener changes them, also when a shown placement
     * waits for its next ad.
     */
    private boolean instAdAvaliable = false;
    private boolean videoAdAvaliable = false;
    /**
     * Set right after UnityMonetization.initialize returns; preloadAdOnUIThread returns early
     * while it is false.
     */
    private boolean isInitialized = false;

    @Override
    public void initComponents(Activity currentActivity) {
        this.currentActivity = currentActivity;
        String app_id = getAppid(getPluginName());
        // Nothing is initialized unless at least one type has a priority above 1. For example,
        // inst 1, video 1 and banner 2 passes this check, while all three at 1 returns here.
        if ((getPriority("inst")<=1) && (getPriority("video")<=1) && (getPriority("banner")<=1)) {
            return;
        }
        // A missing app ID also stops here and leaves isInitialized false.
        if(TextUtils.isEmpty(app_id))
        {
            return;
        }

        UnityMonetization.initialize(this.currentActivity, app_id, new UnityMonetizationListener());
        isInitialized = true;
    }

    /**
     * Reflects only the listener's last report for the matching placements; it stays false until
     * some placement becomes ready.
     */
    @Override
    public boolean isInstAdAvaliable() {
        return instAdAvaliable;
    }

    @Override
    public boolean isVideoAdAvaliable() {
        return videoAdAvaliable;
    }

    @Override
    public boolean isBannerAdAvaliable() {

        String bannerSceneID = BaseGameworksAdTemplate.getBannerSceneID(getPluginName());

        // Unlike the other two checks, banner availability is not tracked by the listener: it is
        // true when the banner priority exceeds 1 and a banner scene ID is configured.
        return (getPriority("banner") > 1) && (!TextUtils.isEmpty(bannerSceneID));
    }

    /**
     * Reads the configured priority for inst, video or banner, passing 1 as the second argument to
     * the base lookup; any other type string gives 0, and a null type throws NullPointerException.
     */
    @Override
    public int getPriority(String type) {
        if(type.equals("inst")){
            return BaseGameworksAdTemplate.getInstAdPriority(getPluginName(),1);
        }else if(type.equals("video")){
            return BaseGameworksAdTemplate.getVideoAdPriority(getPluginName(),1);
        }else if(type.equals("banner")){
            return BaseGameworksAdTemplate.getBannerAdPriority(getPluginName(),1);
        }else{
            return 0;
        }
    }

    public GWADSDK_unityads() {

    }

    @Override
    public void enableTestMode() {
        UnityAds.setDebugMode(true);
    }

    @Override
    public void preloadAd(Activity activity,final IGameworksADPreloadListener listener) {
        // Storing the listener and registering the banner listener happen on the UI thread rather
        // than on the caller's thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                preloadAdOnUIThread(listener);
            }
        });
    }

    private void preloadAdOnUIThread(IGameworksADPreloadListener listener){
        // The listener is stored before the early returns, so it is kept even when the plugin
        // never initialized.
        this.preloadListener = listener;
        if(!isInitialized)
        {
            return;
        }

        // Uses the same gate as initComponents: nothing happens when all three priorities are at
        // most 1.
        if ((getPriority("inst")<=1) && (getPriority("video")<=1) && (getPriority("banner")<=1)) {
            return;
        }

        String inst_id = getInstSceneID(getPluginName());
        String banner_id = getBannerSceneID(getPluginName());
        getVideoSceneID(getPluginName());

        // The banner listener is registered only here, so banner load events reach bannerListener
        // only after a preload with a banner scene ID and a positive banner priority.
        if(!TextUtils.isEmpty(banner_id) && getPriority("banner") > 0){
            UnityBanners.setBannerListener(unityBannerListener);
        }

        if(!TextUtils.isEmpty(inst_id)  &&  getPriority("inst") > 0)
        {
        }

    }

    @Override
    public void reloadAd(Activity activity) {

    }

    @Override
    public void showAd(Activity activity, String type) {
        try
        {
            // banner is checked by its own if, and inst and video form a separate chain; a type
            // that matches none of the three does nothing.
            if(type.equals("banner")){
                showBanner(activity);
            }

            if(type.equals("inst")){
                showInstAd(activity);
            }else if(type.equals("video")){
                showVideoAd(activity);
            }
        }
        catch(Exception e)
        {

        }

    }

    @Override
    public void showBanner(Activity activity) {
        // Loads the banner for the configured scene ID on the stored activity; with no ID nothing
        // happens and no callback fires.
        String banner_id = BaseGameworksAdTemplate.getBannerSceneID(getPluginName());

        if(!TextUtils.isEmpty(banner_id))
        {
            UnityBanners.loadBanner(this.currentActivity, banner_id);
        }

    }

    @Override
    public void hideBanner(Activity activity) {
        // Calls UnityBanners.destroy; showing the banner again goes through the loadBanner call in
        // showBanner.
        UnityBanners.destroy();
    }


    @Override
    public void showInstAd(Activity activity) {
        String inst_id = getInstSceneID(getPluginName());

        // The SDK's own readiness check decides here, not instAdAvaliable; when it fails, the show
        // listener gets onShowFailed with "not ready".
        if(UnityMonetization.isReady(inst_id))
        {
            //get the PlacementContent object for the placement
            PlacementContent placementContent = UnityMonetization.getPlacementContent(inst_id);
            // Promo content is reported as a failure; content that is neither promo nor
            // ShowAdPlacementContent triggers no callback at all.
            if(placementContent instanceof PromoAdPlacementContent)
            {
                if(videoListener != null){
                    videoListener.onShowFailed(getPluginName(),"not support PromoAdPlacement ");
                }
            }
            else if(placementContent instanceof ShowAdPlacementContent)
            {
                ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent)placementContent;
                // Shown on the activity stored by initComponents; onAdStarted maps to
                // onShowSuccess.
                showAdPlacementContent.show(this.currentActivity, new ShowAdListenerAdapter()
                {
                    @Override
                    public void onAdStarted(String placementId) {
                        if(videoListener != null){
                            videoListener.onShowSuccess(getPluginName());
                        }
                    }

                    @Override
                    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                        // COMPLETED and SKIPPED both count as finished, with onADComplete fired
                        // first and then onADClose. Any other finish state gets onShowFailed
                        // instead, with no close event.
                        if(finishState == UnityAds.FinishState.COMPLETED || finishState == UnityAds.FinishState.SKIPPED){
                            if(videoListener != null){
                                videoListener.onADComplete(getPluginName());
                            }

                            if(videoListener != null){
                                videoListener.onADClose(getPluginName());
                            }

                        }else{
                            if(videoListener != null){
                                videoListener.onShowFailed(getPluginName(),"show failed");
                            }
                        }
                    }
                });
            }
        }else{
            if(videoListener != null){
                videoListener.onShowFailed(getPluginName(),"not ready");
            }
        }
    }

    @Override
    public void showVideoAd(Activity activity) {
        // Uses the configured video ID; like the interstitial path, it consults isReady rather
        // than videoAdAvaliable.
        String video_id = getVideoSceneID(getPluginName());

        // Same flow as showInstAd, using the video placement ID; a completed video also grants the
        // reward.
        if(UnityMonetization.isReady(video_id))
        {
            //get the PlacementContent object for the placement
            PlacementContent placementContent = UnityMonetization.getPlacementContent(video_id);
            if(placementContent instanceof PromoAdPlacementContent)
            {
                if(videoListener != null){
                    videoListener.onShowFailed(getPluginName(),"not support PromoAdPlacement ");
                }
            }
            else if(placementContent instanceof ShowAdPlacementContent)
            {
                ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent)placementContent;
                showAdPlacementContent.show(this.currentActivity, new ShowAdListenerAdapter()
                {
                    @Override
                    public void onAdStarted(String placementId) {
                        if(videoListener != null){
                            videoListener.onShowSuccess(getPluginName());
                        }
                    }

                    @Override
                    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                        // SKIPPED still gives complete and close but no reward; the order is
                        // onADComplete, then the reward, then onADClose.
                        if(finishState == UnityAds.FinishState.COMPLETED || finishState == UnityAds.FinishState.SKIPPED){
                            if(videoListener != null){
                                videoListener.onADComplete(getPluginName());
                            }

                            if(finishState == UnityAds.FinishState.COMPLETED && rewardListener != null){
                                // The reward listener receives the Unity placement ID, while the
                                // show listener receives the plugin name.
                                rewardListener.onADRewardSuccess(placementId);
                            }

                            if(videoListener != null){
                                videoListener.onADClose(getPluginName());
                            }

                        }else{
                            if(videoListener != null){
                                videoListener.onShowFailed(getPluginName(),"show failed");
                            }
                        }
                    }
                });
            }
        }else{
            if(videoListener != null){
                videoListener.onShowFailed(getPluginName(),"not ready");
            }
        }
    }

    @Override
    public void setBannerLayoutGravity(int gravity) {

    }

    @Override
    public void setBannerListener(IGameworksADBannerListener listener) {
        this.bannerListener = listener;
    }

    @Override
    public void setAdListener(IGameworksADShowListener listener) {
        this.videoListener = listener;
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        this.rewardListener = listener;
    }


    /**
     * Only onUnityBannerLoaded reaches bannerListener, which gets the plugin name rather than the
     * placement ID.
     */
    private IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            if(bannerListener != null){
                bannerListener.onBannerLoaded(getPluginName());
            }
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {

        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {

        }

    };

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    /**
     * Also the key under which every setting for this plugin is looked up, since the ID and
     * priority calls pass getPluginName().
     */
    @Override
    public String getPluginName() {
        return GWADSDK_unityads.ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }
}
