/*
 * Connects the AppLovin manager to the shared Gameworks ad-plugin contract for interstitial,
 * rewarded video and banner slots. initComponents runs first: it starts the manager and registers
 * the applovinEvents dispatcher, which the manager uses to report load, display, click, close and
 * reward events. preloadAd schedules the first loads on the main thread. The dispatcher then
 * records availability and banner visibility in instance fields, forwards events to the listeners
 * given to the setters, and starts reloads after failures and closes. Initialization and
 * preloading skip ad types whose configured priority is 1 or lower.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin.ApplovinManager;
import com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin.IApplovinEventDispatcher;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.utils.GLog;

/**
 *  Applovin AD Plugin
 */
public class GWADSDK_applovin extends BaseGameworksAdTemplate implements IGameworksADTemplate
{
	/**
	 * Key used for every config lookup (appid, scene IDs, priorities) and passed as the source
	 * name in listener callbacks.
	 */
	public static final String ADSRV_MARK = "applovin";
	public static final String ADSRV_VERSION = "8.1.4";
		
	/**
	 * These handlers are bound to the main looper, so runnables posted from worker threads run on
	 * the UI thread. Being static, they are shared by all instances.
	 */
	private static Handler bannerLoophandler = new Handler(Looper.getMainLooper());
	private static Handler instLoophandler = new Handler(Looper.getMainLooper());
	private static Handler videoLoophandler = new Handler(Looper.getMainLooper());
	
	
	/**
	 * Receives display, click, complete and close events for interstitials as well as rewarded
	 * video.
	 */
	private IGameworksADShowListener videoListener;
	private IGameworksADRewardListener rewardListener;
	private IGameworksADBannerListener bannerlistener;
	
	/**
	 * Set by the load callbacks in applovinEvents; isInstAdAvaliable and isVideoAdAvaliable return
	 * these flags directly.
	 */
	private boolean instAdAvaliable = false;
	private boolean videoAdAvaliable = false;
	private boolean isInitialized = false;
	private IGameworksADPreloadListener preloadListener;
	
	/**
	 * Retry budget shared by the interstitial and rewarded-video load-failure handlers. Each
	 * failure decrements it, and a reload is issued only while it stays above zero. Only a
	 * successful interstitial load resets it to 6. Starting from 6, six failures in a row give
	 * five retries and then stop at 0.
	 */
	private int mReloadTimes = 6;
	public Activity currentActivity;
	
	/**
	 * Chooses top or bottom placement in showBanner; only setBannerLayoutGravity changes it.
	 */
	private int baseGravity = Gravity.BOTTOM;
	/**
	 * Lets showBanner hide the current banner before showing again. The banner displayed and
	 * closed callbacks also update it.
	 */
	private boolean isBannerShown = false;
	
	/**
	 * Stores the activity, then returns before touching the manager if all three ad types have
	 * priority 1 or lower, which leaves isInitialized false. Otherwise it initializes the manager
	 * with the configured appid, or with a fixed key string when none is set. It passes
	 * applovinEvents so later events reach this object.
	 */
	@Override
	public void initComponents(Activity activity)
	{
		currentActivity = activity;
		String appid = getAppid(ADSRV_MARK);
		
		if (getPriority("inst")<=1 && getPriority("video")<=1 && getPriority("banner")<=1 ) return;
		if( TextUtils.isEmpty( appid ) ) appid="YOUR_APPLOVIN_SDK_KEY";
		GLog.Log(String.format("GWADSDK_applovin::initComponents: Init applovin using appid:%s", appid));
		
		ApplovinManager.initialize(appid,currentActivity,applovinEvents);
		
		isInitialized=true;
	}
	
	@Override
	public boolean isInstAdAvaliable()
	{
		return instAdAvaliable;
	}
	
	@Override
	public boolean isVideoAdAvaliable()
	{

		return videoAdAvaliable;
	}
	
	/**
	 * Unlike the other two checks, this does not wait for a load callback. A banner counts as
	 * available when its priority is above 1 and a banner scene ID is configured.
	 */
	@Override
	public boolean isBannerAdAvaliable()
	{
		if ( getPriority("banner")<=1 ) return false;
		String scene = getBannerSceneID(ADSRV_MARK);
		if (  TextUtils.isEmpty( scene ) ) return false;
		return true; 
	}
	
	/**
	 * Maps the frame name to its configured priority, passing 1 as the default. A type with no
	 * config therefore fails every "greater than 1" test in this class. Unknown frame names return
	 * 0.
	 */
	@Override
	public int getPriority(String adframe)
	{
		if(adframe.equals("inst"))
		{
			return getInstAdPriority(ADSRV_MARK,1);
		}
		else if (adframe.equals("video"))
		{
			return getVideoAdPriority(ADSRV_MARK,1);
		}
		else if(adframe.equals("banner"))
		{
			return getBannerAdPriority(ADSRV_MARK, 1);
		}
		return 0;
	}
	
	@Override
	public void enableTestMode()
	{
		ApplovinManager.setTestAdsEnabled(true);
		ApplovinManager.setVerboseLoggingOn(true);
	}
	
	/**
	 * The listener is stored before the early return, so load callbacks can report through it even
	 * when this call loads nothing. A type loads only if its scene ID is non-empty and its
	 * priority is above 1. Any exception from the config lookups is reported as a preload failure.
	 */
	@Override
	public void preloadAd(Activity currActivity,IGameworksADPreloadListener listener)
	{
		this.preloadListener = listener;
		
		if (getPriority("inst")<=1 && getPriority("video")<=1 && getPriority("banner")<=1 ) return;
		
		try
		{			
			getAppid(ADSRV_MARK);
			String instSceneID = getInstSceneID(ADSRV_MARK);
			String videoSceneID = getVideoSceneID(ADSRV_MARK);
			String bannerSceneID = getBannerSceneID(ADSRV_MARK);
			
						
			if ( !TextUtils.isEmpty(instSceneID) && getPriority("inst")>1 ) 
			{
				loadInterstitial(instSceneID);
			}						
			if ( !TextUtils.isEmpty(videoSceneID) && getPriority("video")>1 ) 
			{
				loadVideo(videoSceneID);
			}
			if ( !TextUtils.isEmpty(bannerSceneID) && getPriority("banner")>1 ) 
			{
				loadBanner(bannerSceneID);			}
			
		}
		catch ( Exception ex)
		{
			if(preloadListener!=null) preloadListener.onPreloadFailed(ADSRV_MARK,ex.getMessage());
		}
		
	}
	
	/**
	 * The new thread only posts to a main-looper handler, so the manager call runs on the UI
	 * thread after 1500 ms. With loadBanner at 500 ms and loadVideo at 3500 ms, one preloadAd call
	 * starts the banner first, then the interstitial, then the video.
	 */
	private void loadInterstitial(final String id)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run()
			{
				instLoophandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						ApplovinManager.preloadInterstitial(id);					
					}
				}, 1500);

			}
		}).start();

	}
	
	private void loadBanner(final String id)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run()
			{
				instLoophandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						ApplovinManager.preloadBanner(id);					
					}
				}, 500);

			}
		}).start();
	}
	
	private void loadVideo(final String id)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run()
			{
				instLoophandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						ApplovinManager.loadRewardedInterstitial(id);						
					}
				}, 3500);

			}
		}).start();
	}
	
	
	/**
	 * Calls the manager directly on the caller's thread with no delay. Unlike preloadAd, it checks
	 * only that each scene ID is non-empty, not the per-type priority. Banners are not reloaded
	 * here.
	 */
	@Override
	public void reloadAd(Activity activity)
	{
		if (getPriority("inst")<=1 && getPriority("video")<=1 && getPriority("banner")<=1 ) return;
		
		try
		{			
			getAppid(ADSRV_MARK);
			
			String instSceneID = getInstSceneID(ADSRV_MARK);
			String videoSceneID = getVideoSceneID(ADSRV_MARK);
			getBannerSceneID(ADSRV_MARK);
						
			if ( !TextUtils.isEmpty(instSceneID) ) 
			{
				ApplovinManager.preloadInterstitial(instSceneID);
			}						
			if ( !TextUtils.isEmpty(videoSceneID) ) 
			{
				ApplovinManager.loadRewardedInterstitial(videoSceneID);				
			}
			
			
		}
		catch ( Exception ex)
		{
			if(preloadListener!=null) preloadListener.onPreloadFailed(ADSRV_MARK, ex.getMessage());
		}
	}
	
	@Override
	public void reloadBanner(Activity activity)
	{
	}

	
	/**
	 * Dispatches by frame name, and unknown names do nothing. Any exception from the show path is
	 * swallowed, so the caller sees no error.
	 */
	@Override
	public void showAd(Activity activity,String adframe)
	{
		try
		{
			if(adframe.equals("banner"))
			{
				showBanner(activity);
			}
			if(adframe.equals("inst"))
			{
				showInstAd(activity);
			}
			else if(adframe.equals("video"))
			{
				showVideoAd(activity);
			}		
		}
		catch(Exception e)
		{
			return;
		}
		
	}
		
	@Override
	public void onActivityStart(Activity activity)
	{
	}

	@Override
	public void onActivityResume(Activity activity)
	{
	}

	@Override
	public void onActivityPause(Activity activity)
	{
	}

	@Override
	public void onActivityStop(Activity activity)
	{
	}

	@Override
	public void onActivityDestroy(Activity activity)
	{
	}
	
	/**
	 * Accepts only BOTTOM and TOP; any other value keeps the previous gravity, which starts as
	 * BOTTOM.
	 */
	@Override
	public void setBannerLayoutGravity(int gravity)
	{
		if( gravity==Gravity.BOTTOM) baseGravity = Gravity.BOTTOM;
		else if(gravity==Gravity.TOP) baseGravity = Gravity.TOP;
	}	
	
	/**
	 * Hides a banner already marked as shown, then sets the flag without waiting for
	 * onBannerDisplayed. The banner is centred horizontally and placed at the top or bottom
	 * according to baseGravity.
	 */
	@Override
	public void showBanner(Activity activity)
	{
		if( isBannerShown)
		{
			ApplovinManager.hideBannerAd();
			isBannerShown = false;
		}
		
		String bannerSceneID = getBannerSceneID(ADSRV_MARK);
		if(baseGravity==Gravity.TOP) 
			ApplovinManager.showBanner(bannerSceneID, ApplovinManager.AD_POSITION_CENTER, ApplovinManager.AD_POSITION_TOP);
		else
			ApplovinManager.showBanner(bannerSceneID, ApplovinManager.AD_POSITION_CENTER, ApplovinManager.AD_POSITION_BOTTOM);

		isBannerShown = true;
	}
	
	@Override
	public void hideBanner(Activity activity)
	{
		ApplovinManager.hideBannerAd();
	}
	
	/**
	 * Passes the configured scene to the manager without reading instAdAvaliable.
	 */
	@Override
	public void showInstAd(Activity activity)
	{
		String scene = getInstSceneID(ADSRV_MARK);
		ApplovinManager.showInterstitialForZoneId(scene);
	}
	
	@Override
	public void showVideoAd(Activity activity)
	{
		String scene = getVideoSceneID(ADSRV_MARK);
		ApplovinManager.showRewardedInterstitialForZoneId(scene);
	}
	
	
	@Override
	public void setBannerListener(IGameworksADBannerListener listener)
	{
		this.bannerlistener = listener;
	}	
		
	@Override
	public void setAdListener(IGameworksADShowListener listener)
	{
		this.videoListener = listener;
	} 
	
	@Override
	public void setAdRewardListener(IGameworksADRewardListener listener)
	{
		this.rewardListener = listener;
	}
	
	
	@Override
	public String getPluginName()
	{
		return ADSRV_MARK;
	}
	
	@Override
	public String getVersionCode()
	{
		return ADSRV_VERSION;
	}
	
	
	/**
	 * Receives the manager events registered in initComponents, updates the availability and
	 * banner flags, and forwards each event to its listener, skipping a listener that is null.
	 */
	private final IApplovinEventDispatcher applovinEvents = new IApplovinEventDispatcher() {
		@Override
		public void onBannerLoaded() {
			if( bannerlistener!=null ) bannerlistener.onBannerLoaded(ADSRV_MARK);	
		}

		@Override
		public void onBannerLoadFailed(String errormessage) {
			GLog.LogError( errormessage );
			if( bannerlistener!=null ) bannerlistener.onBannerError(errormessage);
		}

		@Override
		public void onBannerDisplayed() {
			if( bannerlistener!=null ) bannerlistener.onBannerShow(ADSRV_MARK);
			// Sets the flag again so it follows the manager's own display event.
			isBannerShown = true;
		}

		@Override
		public void onBannerClick() {
			
		}

		@Override
		public void onBannerClosed() {
			isBannerShown = false;
			if( bannerlistener!=null ) bannerlistener.onBannerClose(ADSRV_MARK);
		}

		// Refills the shared retry budget, so later failures of either ad type get five retries
		// again.
		@Override
		public void onInterstitialLoaded() {
			instAdAvaliable = true;
			if( preloadListener!=null) preloadListener.onPreloadSuccess(ADSRV_MARK);	
			mReloadTimes = 6;
		}

		@Override
		public void onInterstitialLoadFailed(String errormessage)
		{
			GLog.LogError( errormessage ); 
			instAdAvaliable = false;
			// Reports the failure before any retry, so the listener can see several failures for
			// one preload.
			if( preloadListener!=null) preloadListener.onPreloadFailed(ADSRV_MARK, errormessage);	
    		mReloadTimes--;
		    if( mReloadTimes>0 )
		    {
		    	if(TextUtils.isEmpty( getInstSceneID(ADSRV_MARK) )==false)
		    	{
		    		ApplovinManager.preloadInterstitial(getInstSceneID(ADSRV_MARK));
		    	}		    			    	
		    }
		}

		@Override
		public void onInterstitialDisplayed() {
			if( videoListener!=null ) videoListener.onShowSuccess(ADSRV_MARK);
		}

		@Override
		public void onInterstitialShowFailed(String errormessage) {
			if( videoListener!=null ) videoListener.onShowFailed(ADSRV_MARK,errormessage);
		}

		@Override
		public void onInterstitialComplete() {
			if( videoListener!=null ) videoListener.onADComplete(ADSRV_MARK);
		}

		@Override
		public void onInterstitialClick() {
			if( videoListener!=null ) videoListener.onADClick(ADSRV_MARK);
		}
		


		// Reloads the interstitial after it closes so the next show has an ad ready. This reload
		// does not use the retry budget.
		@Override
		public void onInterstitialClose() {
			if( videoListener!=null ) videoListener.onADClose(ADSRV_MARK);
			getAppid(ADSRV_MARK);
			String scene = getInstSceneID(ADSRV_MARK);
			if ( !TextUtils.isEmpty(scene) ) {
				ApplovinManager.preloadInterstitial(scene);
			}
		}

		// Does not reset mReloadTimes, so rewarded-video retries draw on whatever budget
		// interstitial failures have left.
		@Override
		public void onRewardVideoLoaded() {
			videoAdAvaliable = true;
			if( preloadListener!=null) preloadListener.onPreloadSuccess(ADSRV_MARK);
		}

		@Override
		public void onRewardVideoLoadFailed(String errormessage)
		{
			GLog.LogError( errormessage );
			videoAdAvaliable = false;
			if( preloadListener!=null) preloadListener.onPreloadFailed(ADSRV_MARK, errormessage);
			// Decrements the same budget as interstitial failures, then reads the scene ID again
			// before retrying.
			mReloadTimes--;
		    if( mReloadTimes>0 )
		    {
		    	if(TextUtils.isEmpty( getVideoSceneID(ADSRV_MARK) )==false)
		    	{
		    		ApplovinManager.loadRewardedInterstitial(getVideoSceneID(ADSRV_MARK));
		    	}		    			    	
		    }
		}

		@Override
		public void onRewardVideoDisplayed() {
			if( videoListener!=null ) videoListener.onShowSuccess(ADSRV_MARK);
		}

		@Override
		public void onRewardVideoShowFailed(String errormessage) 
		{
			if( videoListener!=null ) videoListener.onShowFailed(ADSRV_MARK,errormessage);
		}

		@Override
		public void onRewardVideoComplete() {
			if( videoListener!=null ) videoListener.onADComplete(ADSRV_MARK);
		}

		@Override
		public void onRewardVideoClick() {
			if( videoListener!=null ) videoListener.onADClick(ADSRV_MARK);
		}

		// Starts loading the next rewarded ad right after the close event is forwarded.
		@Override
		public void onRewardVideoClose() {
			if( videoListener!=null ) videoListener.onADClose(ADSRV_MARK);
			
			getAppid(ADSRV_MARK);
			String scene = getVideoSceneID(ADSRV_MARK);
			
			if ( !TextUtils.isEmpty(scene) ) {
				ApplovinManager.loadRewardedInterstitial(scene);
			}
		}

		// Passes reward info through unchanged and, unlike the failure path, without the plugin
		// name.
		@Override
		public void onRewardGotSuccess(String rewardInfo) {
			if( rewardListener!=null ) rewardListener.onADRewardSuccess(rewardInfo);				
		}

		@Override
		public void onRewardGotFailed(String errorInfo) {
			if( rewardListener!=null ) rewardListener.onADRewardFailed(ADSRV_MARK,errorInfo);
		}
	};
}
