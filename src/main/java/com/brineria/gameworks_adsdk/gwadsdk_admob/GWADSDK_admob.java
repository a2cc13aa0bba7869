/*
 * Serves interstitial, rewarded video and banner ads through Google Mobile Ads, using per-type
 * priorities and unit ids looked up under the plugin name "admob". initComponents starts the SDK
 * and sets isInitialized, and each load and show method returns early until it is set. preloadAd
 * creates the interstitial and rewarded video objects with listeners that set the availability
 * flags and load again after a close, then builds a hidden banner. showInstAd and showVideoAd show
 * an ad only when its flag is set and the ad object reports it is loaded; otherwise they report
 * onShowFailed. Test mode swaps every unit id for a sample id, and view and ad work is posted with
 * runOnUiThread.
 */
package com.brineria.gameworks_adsdk.gwadsdk_admob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.utils.GLog;

/**
 * Show Ad by using google admob.
 */
public class GWADSDK_admob extends BaseGameworksAdTemplate implements
        IGameworksADTemplate {
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    Activity currentActivity;
    private AdView mBannerAd;
    private FrameLayout mBannerView;
    public static final String ADSRV_MARK = "admob";
    public static final String ADSRV_VERSION = "1.0.0a1";

    /**
     * Set true by the interstitial listener when an ad loads; showInstAd refuses to show while it
     * is false.
     */
    private boolean instAdAvaliable = false;
    /**
     * Set true when a rewarded video loads and false when one fails to load; showVideoAd checks
     * it.
     */
    private boolean videoAdAvaliable = false;
    private boolean isInitialized = false;
    private boolean isTestMode = false;

    private IGameworksADBannerListener bannerListener;
    private IGameworksADShowListener videoListener;
    private IGameworksADRewardListener rewardListener;
    /**
     * Whether the banner built by the next loadBannerContent run starts visible. Each call to
     * loadBannerContent overwrites it.
     */
    private boolean showDefault = false;
    /**
     * Retries left for failed interstitial loads, shared by all failures. Starting at 5, failures
     * one to four each trigger a reload, and the fifth brings it to 0 with no retry.
     */
    private int instReloadTimes = 5;
    /**
     * -1 means no gravity was set. Only Gravity.TOP puts the banner at the top; any other value
     * leaves it at the bottom.
     */
    private int view_gravity = -1;

    //The sample id from google.
    private static final String SAMPLE_INTERSTITIAL_VIDEO_UNITID = "ca-app-pub-3940256099942544/8691691433";
    private static final String SAMPLE_INTERSTITIAL_UNITID = "ca-app-pub-3940256099942544/1033173712";
    private static final String SAMPLE_REWARD_VIDEO_UNITID = "ca-app-pub-3940256099942544/5224354917";
    private static final String SAMPLE_BANNER_UNITID = "ca-app-pub-3940256099942544/6300978111";

    @Override
    public void initComponents(Activity act) {
        currentActivity = act;
        // A priority of 1 or less counts as disabled, and 1 is the default when nothing is
        // configured. If inst, video and banner are all disabled, isInitialized stays false, and
        // every load and show method then returns early.
        if (getPriority("inst") <= 1 && getPriority("video") <=1 && getPriority("banner") <= 1)
            return;
        // The app id comes from configuration for this plugin name. If it is empty, isInitialized
        // stays false.
        String ad_id = getAppid(getPluginName());
        if (TextUtils.isEmpty(ad_id))
            return;
        MobileAds.initialize(currentActivity, ad_id);
        isInitialized = true;
    }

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
        // Availability is judged from configuration alone, a priority above 1 and a non-empty
        // banner id, not from whether a banner has loaded.
        return getPriority("banner") > 1 && !TextUtils.isEmpty(getBannerSceneID(getPluginName()));
    }

    /**
     * An unknown type returns 0, which every caller treats as disabled. Each known type defaults
     * to priority 1 when nothing is configured.
     */
    @Override
    public int getPriority(String AdType) {
        if (AdType.equals("inst"))
            return getInstAdPriority(getPluginName(), 1);
        if (AdType.equals("video"))
            return getVideoAdPriority(getPluginName(), 1);
        if (AdType.equals("banner"))
            return getBannerAdPriority(getPluginName(), 1);
        return 0;
    }

    @Override
    public String getPluginName() {
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }

    /**
     * In test mode the sample unit id replaces the configured one. The inst and banner getters
     * below follow the same rule.
     */
    private String getCurrentVideoSceneID(){
        if (isTestMode) {
            return SAMPLE_REWARD_VIDEO_UNITID;
        } else {
            return getVideoSceneID(getPluginName());
        }
    }

    private String getCurrentInstSceneID(){
        if (isTestMode) {
            return SAMPLE_INTERSTITIAL_UNITID;
        } else {
            return getInstSceneID(getPluginName());
        }
    }

    private String getCurrentBannerSceneID(){
        if (isTestMode) {
            return SAMPLE_BANNER_UNITID;
        } else {
            return getBannerSceneID(getPluginName());
        }
    }

    @Override
    public void enableTestMode() {
        isTestMode = true;
    }

    @Override
    public void reloadAd(Activity act) {
    }

    @Override
    public void preloadAd(final Activity act,final IGameworksADPreloadListener lis) {
        if (!isInitialized)
            return;
        // preload runs on the UI thread, where the ad objects and their listeners are created.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preload(act,lis);
            }
        });
    }

    private void preload(final Activity act, final IGameworksADPreloadListener lis) {
        if (!isInitialized)
            return;
        if (getPriority("inst") <= 1 && getPriority("video") <= 1 && getPriority("banner") <= 1)
            return;
        GLog.LogWarning("GWADSDK_admob::preloadAd");
        String inst_id = getCurrentInstSceneID();
        if (!TextUtils.isEmpty(inst_id)) {
            // Each preload creates a new InterstitialAd and replaces any earlier reference, along
            // with its listener.
            mInterstitialAd = new InterstitialAd(currentActivity);
            mInterstitialAd.setAdUnitId(inst_id);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onAdClosed %s", "admob" + "inst"));
                    // Loading again on close keeps a fresh interstitial ready for the next
                    // showInstAd.
                    loadInst();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onPreloadFailed %d", errorCode));
                    if (lis != null)
                        lis.onPreloadFailed("admob", getErrorInfo(errorCode));
                    // Each failure reports to the listener first, then retries while the
                    // counter stays above zero.
                    instReloadTimes--;
                    if (instReloadTimes > 0) {
                        loadInst();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    // onPreloadSuccess is reported only from the interstitial path. The video path
                    // reports onVideoADLoaded with the name "admob-video".
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onPreloadSuccess %s", "admob" + "inst"));
                    instAdAvaliable = true;
                    if (lis != null)
                        lis.onPreloadSuccess("admob");
                    if (lis != null)
                        lis.onInstADLoaded("admob");
                }
            });

            loadInst();
        }

        // This branch tests the video id only for null, while the interstitial branch tests for an
        // empty string.
        if (getCurrentVideoSceneID() != null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(currentActivity);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onRewardedVideoAdLoaded %s",
                            "admob" + "video"));
                    if (lis != null)
                        lis.onVideoADLoaded("admob-video");
                    videoAdAvaliable = true;
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    // Opening a rewarded video is reported to the show listener as a click.
                    if (videoListener != null) {
                        videoListener.onADClick("admob");
                    }
                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (videoListener != null) {
                        // Closing is reported with the string "true", and another video is then
                        // requested for the same id.
                        videoListener.onADClose("true");
                    }

                    String videoid = getCurrentVideoSceneID();
                    if ( videoid != null) {
                        mRewardedVideoAd.loadAd(videoid, new AdRequest.Builder().build());
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if (rewardListener != null) {
                        // The reward's type string is passed on; its amount is not.
                        rewardListener.onADRewardSuccess(rewardItem.getType());
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onRewardedVideoAdFailedToLoad %s",
                            getErrorInfo(errorCode)));
                    // A failed video load clears the flag and informs the preload listener. Unlike
                    // the interstitial path, it does not retry.
                    videoAdAvaliable = false;
                    if (lis != null)
                        lis.onPreloadFailed("admob", getErrorInfo(errorCode));
                }

                @Override
                public void onRewardedVideoCompleted() {
                    GLog.LogWarning(String.format("GWADSDK_admob::preloadAd: onRewardedVideoCompleted %s",
                            "complete"));

                    if (videoListener != null) {
                        videoListener.onADComplete("true");
                    }
                    // A new rewarded video is requested as soon as playback completes, before any
                    // close event arrives.
                    loadReward();
                }
            });

            loadReward();
        }

        // The banner is built during preload with showBanner false, so it starts hidden until
        // showBanner makes it visible.
        loadBannerContent(act,false);
    }


    private void loadBannerContent(final Activity act, boolean showBanner) {
        if (!isInitialized)
            return;
        // Stored before posting, because the runnable reads showDefault only when it runs on the
        // UI thread.
        this.showDefault = showBanner;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String banner_id = getCurrentBannerSceneID();
                if (getPriority("banner") > 1 && !TextUtils.isEmpty(banner_id)) {
                    // Each run builds a new AdView and FrameLayout container and stores them in
                    // mBannerAd and mBannerView.
                    mBannerAd = new AdView(currentActivity);
                    mBannerAd.setAdSize(AdSize.SMART_BANNER);
                    mBannerAd.setAdUnitId(banner_id);
                    int ly = Gravity.BOTTOM;
                    if (view_gravity == Gravity.TOP) {
                        ly = Gravity.TOP;
                    }
                    FrameLayout fl = new FrameLayout(currentActivity);
                    mBannerView = fl;
                    // The params start as MATCH_PARENT, but width and height are then set to
                    // WRAP_CONTENT. With gravity BOTTOM the banner is centred horizontally at the
                    // bottom.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = ly | Gravity.CENTER_HORIZONTAL;
                    // The container is attached to the activity root through GWADBannerManager and
                    // raised above sibling views.
                    GWADBannerManager.GetInstance().addViewToRoot(currentActivity, fl, params);
                    fl.bringToFront();
                    AdRequest req = new AdRequest.Builder().build();
                    fl.setForegroundGravity(ly);
                    mBannerAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (bannerListener != null) {
                                bannerListener.onBannerClose("admob");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if (bannerListener != null) {
                                bannerListener.onBannerError("admob error " + errorCode);
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLoaded() {
                            if (bannerListener != null) {
                                bannerListener.onBannerLoaded("admob");
                            }
                        }
                    });
                    fl.addView(mBannerAd);
                    mBannerAd.loadAd(req);
                    // The container stays attached either way; only its visibility follows
                    // showDefault.
                    if (!showDefault) {
                        fl.setVisibility(View.GONE);
                    } else {
                        fl.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Uses the mInterstitialAd created by preload; does nothing once onActivityDestroy dropped it.
     */
    private void loadInst() {
        if (!isInitialized)
            return;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers both cases: preload never created the interstitial, or
                // onActivityDestroy dropped it.
                if (mInterstitialAd != null)
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void loadReward() {
        if (!isInitialized)
            return;
        // The video id is read on the calling thread, before the load is posted to the UI thread.
        final String vad = getCurrentVideoSceneID();
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mRewardedVideoAd is read when the runnable runs, so this uses whatever preload
                // assigned by then.
                mRewardedVideoAd.loadAd(vad, new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void showAd(final Activity act, final String type) {
        // The banner check is independent of the inst/video chain. Any type other than these three
        // does nothing.
        if (type.equals("banner")) {
            showBanner(act);
        }
        if (type.equals("inst")) {
            showInstAd(act);
        } else if (type.equals("video")) {
            showVideoAd(act);
        }
    }



    @Override
    public void setBannerLayoutGravity(int gravity) {
        this.view_gravity = gravity;
    }

    @Override
    public void showBanner(Activity act) {
        if (!isInitialized)
            return;
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing container is made visible together with its ad view. Otherwise a new
                // banner is built with showBanner true, so it appears once added.
                if (mBannerView != null) {
                    GLog.Log("BannerView SetVisible");
                    mBannerAd.setVisibility(View.VISIBLE);
                    mBannerView.setVisibility(View.VISIBLE);
                } else {
                    GLog.Log("BannerView Reload and show");
                    loadBannerContent(currentActivity,true);
                }
            }
        });
    }

    @Override
    public void hideBanner(Activity act) {
        try {
            if (currentActivity == null) {
                return;
            }
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The banner is detached from its container and destroyed before the container
                    // leaves the root. Both references are then cleared, so the next showBanner
                    // rebuilds them.
                    if (mBannerAd != null && mBannerView != null) {
                        mBannerView.removeView(mBannerAd);
                        mBannerAd.destroy();
                    }
                    if (mBannerView != null) {
                        GWADBannerManager.GetInstance().removeViewFromRoot(currentActivity,mBannerView);
                    }
                    mBannerView = null;
                    mBannerAd = null;
                }
            });
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void reloadBanner(Activity act) {
        loadBannerContent(act, false);
    }

    @Override
    public void showInstAd(Activity act) {
        if (!isInitialized)
            return;
        // The given activity replaces currentActivity, and later loads and banner work run on it.
        currentActivity = act;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String inst = getCurrentInstSceneID();
                // A missing id, the literal string "null", a cleared flag or no ad object each
                // count as "null id". A loaded ad is shown, and otherwise the result is "not
                // ready". Both failures go to the show listener.
                if (TextUtils.isEmpty(inst) || inst.equals("null") || !isInstAdAvaliable() || mInterstitialAd == null) {
                    GLog.LogWarning(String.format("GWADSDK_admob::showInstAd: admob scene id is %s. Can't show ad.", inst));
                    if (videoListener != null){
                        videoListener.onShowFailed("fail", "null id");
                    }
                } else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    GLog.LogWarning(String.format("GWADSDK_admob::showInstAd: admob ad %s not ready. Can't show ad.", inst));
                    if (videoListener != null){
                        videoListener.onShowFailed("fail", "not ready");
                    }
                }
            }
        });
    }

    @Override
    public void showVideoAd(Activity act) {
        if (!isInitialized)
            return;
        currentActivity = act;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String video = getCurrentVideoSceneID();
                // Same order of checks as showInstAd. A video that failed to load has its flag
                // cleared, so it reports "null id" rather than "not ready".
                if (TextUtils.isEmpty(video) || video.equals("null") || !isVideoAdAvaliable() || mRewardedVideoAd == null) {
                    GLog.LogWarning(String.format("GWADSDK_admob::showVideoAd: admob scene id is %s. Can't show ad.", video));
                    if (videoListener != null){
                        videoListener.onShowFailed("fail", "null id");
                    }
                } else if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else  {
                    GLog.LogWarning(String.format("GWADSDK_admob::showVideoAd: admob ad %s not ready. Can't show ad.", video));
                    if (videoListener != null){
                        videoListener.onShowFailed("fail", "not ready");
                    }
                }
            }
        });
    }

    @Override
    public void setBannerListener(IGameworksADBannerListener bannerLis) {
        // The listener is stored and read later by the banner callbacks. Passing null stops those
        // banner events from being reported.
        bannerListener = bannerLis;
    }

    @Override
    public void setAdListener(IGameworksADShowListener videoLis) {
        // One listener receives events from both interstitial and video: clicks, closes,
        // completions and show failures.
        videoListener = videoLis;
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener rewardLis) {
        // Only the rewarded video's onRewarded callback uses this listener.
        rewardListener = rewardLis;
    }

    @Override
    public void onActivityStart(Activity act) {

    }

    @Override
    public void onActivityPause(Activity act) {

    }

    @Override
    public void onActivityResume(Activity act) {

    }

    @Override
    public void onActivityStop(Activity act) {

    }

    @Override
    public void onActivityDestroy(Activity act) {
        // The rewarded video is destroyed with the given activity, and the banner with it. The
        // interstitial reference is only dropped.
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(act);
        if (mBannerAd != null)
            mBannerAd.destroy();
        if (mInterstitialAd != null)
            mInterstitialAd = null;
    }

    /**
     * Maps the four AdRequest error codes to their constant names. Any other code yields
     * "UNKNOWN".
     */
    private String getErrorInfo(int error) {
        String errorInfo = "UNKNOWN";
        switch (error) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorInfo = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorInfo = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorInfo = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorInfo = "ERROR_CODE_NO_FILL";
                break;
        }
        return errorInfo;
    }
}
