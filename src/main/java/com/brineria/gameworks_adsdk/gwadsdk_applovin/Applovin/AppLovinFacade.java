/*
 * All state is static, so one SDK instance, one dispatcher and one banner view serve the whole
 * process. InitializeSdk must run before the interstitial and rewarded calls, because it stores
 * the dispatcher and creates the SDK instance they use. Each load is sent with a
 * TypeRememberingLoadListener built from the request's size and type. Every display, click,
 * playback and reward callback goes to the single Events object, which sorts it into banner,
 * rewarded or interstitial calls on the dispatcher. Interstitials loaded by zone wait in
 * AppLovinInterstitialCache until shown; rewarded videos are kept in AppLovinIncentivizedCache.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;

import java.util.Map;

/**
 * Calls the AppLovin SDK for ApplovinManager. Every load, display, click, playback and reward
 * event of the SDK reaches the IApplovinEventDispatcher handed to InitializeSdk, by the ad's size
 * (banner) and type (incentivized is the rewarded video; the rest are interstitials).
 */
public class AppLovinFacade
{
    /**
     * Created once and handed to AppLovinSdk.getInstance; the verbose-logging and test-ads setters
     * change this same object.
     */
    private static final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private static String sdkKey;
    private static AppLovinSdk sdk;
    private static IApplovinEventDispatcher eventDispatcher;

    private static AppLovinAdView bannerView;
    /**
     * By default the banner sits centred at the bottom at full width. SetAdPosition and SetAdWidth
     * change these values, and the next ShowBannerAd applies them.
     */
    private static float adPosX = ApplovinManager.AD_POSITION_CENTER;
    private static float adPosY = ApplovinManager.AD_POSITION_BOTTOM;
    private static int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * One listener object for every ad, so routing depends only on each ad's size and type, not on
     * which call loaded it.
     */
    private static final Events events = new Events();

    public static void SetSdkKey( Activity activity, String key )
    {
        // Only stores the key; InitializeSdk reads it, so this call comes first.
        sdkKey = key;
    }

    public static void InitializeSdk( String key, ApplovinManager plugin, Activity activity, IApplovinEventDispatcher dispatcher )
    {
        eventDispatcher = dispatcher;
        // Until this runs, sdk is null, and every method that calls through sdk depends on it.
        sdk = AppLovinSdk.getInstance( sdkKey, settings, activity );
    }

    public static void SetVerboseLoggingOn( boolean enabled )
    {
        settings.setVerboseLogging( enabled );
    }

    public static void SetTestAdsEnabled( boolean enabled )
    {
        settings.setTestAdsEnabled( enabled );
    }

    public static boolean IsTestAdsEnabled( )
    {
        return settings.isTestAdsEnabled();
    }

    public static void SetAdPosition( Activity activity, float x, float y )
    {
        adPosX = x;
        adPosY = y;
    }

    public static void SetAdWidth( Activity activity, int width )
    {
        adWidth = width;
    }

    public static void PreloadBanner( Activity activity, String zoneId )
    {
        // Each call makes a new view and replaces the reference, so later show and hide calls act
        // on the latest view.
        bannerView = new AppLovinAdView( AppLovinAdSize.BANNER, zoneId, activity );
        // The load listener is built with BANNER and REGULAR, matching the size and type that
        // onAdLoadFailed receives when it reports a banner failure.
        bannerView.setAdLoadListener( new TypeRememberingLoadListener( AppLovinAdSize.BANNER, AppLovinAdType.REGULAR, events ) );
        bannerView.setAdDisplayListener( events );
        bannerView.setAdClickListener( events );
        bannerView.loadNextAd();
    }

    /**
     * Puts the banner on the activity at the position and width set before: a known position
     * gives the edge or the centre, any other value is an offset in pixels from the left or top.
     */
    public static void ShowBannerAd( final Activity activity, final String zoneId )
    {
        // Runs on the UI thread because it creates, adds and lays out views. A banner that was
        // never preloaded is created here from zoneId.
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if ( bannerView == null )
                    PreloadBanner( activity, zoneId );
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( adWidth, ViewGroup.LayoutParams.WRAP_CONTENT );
                // With the defaults CENTER and BOTTOM, gravity becomes CENTER_HORIZONTAL | BOTTOM.
                // An x that matches none of the three horizontal constants gives LEFT plus
                // leftMargin (int) x, so 50.9 gives a margin of 50.
                if ( adPosX == ApplovinManager.AD_POSITION_CENTER )
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                else if ( adPosX == ApplovinManager.AD_POSITION_RIGHT )
                    params.gravity = Gravity.RIGHT;
                else {
                    params.gravity = Gravity.LEFT;
                    if ( adPosX != ApplovinManager.AD_POSITION_LEFT )
                        params.leftMargin = (int) adPosX;
                }
                // Only BOTTOM is special on the vertical axis. Any other y gives TOP, with
                // topMargin (int) y unless y is AD_POSITION_TOP.
                if ( adPosY == ApplovinManager.AD_POSITION_BOTTOM )
                    params.gravity |= Gravity.BOTTOM;
                else {
                    params.gravity |= Gravity.TOP;
                    if ( adPosY != ApplovinManager.AD_POSITION_TOP )
                        params.topMargin = (int) adPosY;
                }
                // A view with no parent is added to the content frame. A view already attached
                // only gets the new layout, so repeated shows never add it twice.
                if ( bannerView.getParent() == null )
                    GWADBannerManager.GetInstance().addViewToRoot( activity, bannerView, params );
                else
                    bannerView.setLayoutParams( params );
            }
        } );
    }

    public static void HideBannerAd( final Activity activity )
    {
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Removes the view but keeps bannerView, so the next ShowBannerAd puts the same
                // view back without a new load. Does nothing if no banner was ever made.
                if ( bannerView != null )
                    GWADBannerManager.GetInstance().removeViewFromRoot( activity, bannerView );
            }
        } );
    }

    public static void PreloadInterstitial( Activity activity, String zoneId )
    {
        // Marked INTERSTITIAL and REGULAR; on success, onAdReceived puts the ad in the
        // interstitial cache under its zone.
        sdk.getAdService().loadNextAdForZoneId( zoneId, new TypeRememberingLoadListener( AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR, events ) );
    }

    /**
     * Shows a regular interstitial, one of no zone.
     */
    public static void ShowInterstitial( Activity activity, String placement )
    {
        // Calls show() with no ad of its own, whereas the zone path below renders a cached ad with
        // showAndRender.
        createInterstitialDialog( activity ).show();
    }

    public static void ShowInterstitialForZoneId( Activity activity, String zoneId )
    {
        // Only an ad that onAdReceived cached for this zone can be shown. With none, the
        // dispatcher gets onInterstitialShowFailed and nothing is displayed.
        AppLovinAd ad = AppLovinInterstitialCache.getInstance().get( zoneId );
        if ( ad == null ) {
            eventDispatcher.onInterstitialShowFailed( "No interstitial loaded for zone " + zoneId );
            return;
        }
        // The ad is taken out of the cache before it is shown, so showing the zone again needs
        // another PreloadInterstitial.
        AppLovinInterstitialCache.getInstance().remove( ad );
        createInterstitialDialog( activity ).showAndRender( ad );
    }

    private static AppLovinInterstitialAdDialog createInterstitialDialog( Activity activity )
    {
        // Makes a new dialog for each show, wired to the shared events object for display, click
        // and video-playback callbacks.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create( sdk, activity );
        dialog.setAdDisplayListener( events );
        dialog.setAdClickListener( events );
        dialog.setAdVideoPlaybackListener( events );
        return dialog;
    }

    public static void SetIncentivizedUsername( Activity activity, String username )
    {
        // Sets the identifier on the SDK instance, so InitializeSdk must have run.
        sdk.setUserIdentifier( username );
    }

    public static void LoadIncentInterstitial( Activity activity, String zoneId )
    {
        // The preload is marked INTERSTITIAL and INCENTIVIZED, so its load callbacks go to the
        // rewarded-video calls, not the interstitial ones.
        AppLovinIncentivizedCache.getInstance().retrieve( zoneId, sdk )
                .preload( new TypeRememberingLoadListener( AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, events ) );
    }

    public static void ShowIncentInterstitialForZoneId( Activity activity, String zoneId )
    {
        AppLovinIncentivizedInterstitial incent = AppLovinIncentivizedCache.getInstance().get( zoneId );
        // Fails through onRewardVideoShowFailed both when the zone was never loaded and when its
        // ad is not ready yet.
        if ( incent == null || !incent.isAdReadyToDisplay() ) {
            eventDispatcher.onRewardVideoShowFailed( "No rewarded video ready for zone " + zoneId );
            return;
        }
        // The same events object serves as the reward, playback, display and click listener.
        incent.show( activity, events, events, events, events );
    }

    /**
     * Routing checks size first, then type. A BANNER ad is always a banner event, an INCENTIVIZED
     * ad of any other size is a rewarded-video event, and anything else is an interstitial event.
     */
    private static class Events implements ApplovinExtendedLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener,
            AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener
    {
        @Override
        public void onAdReceived( AppLovinAd ad ) {
            // Example: a REGULAR interstitial from zone z is cached under z and reported as
            // onInterstitialLoaded. Banners and rewarded ads are not cached here.
            if ( ad.getSize() == AppLovinAdSize.BANNER )
                eventDispatcher.onBannerLoaded();
            else if ( ad.getType() == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoLoaded();
            else {
                AppLovinInterstitialCache.getInstance().put( ad.getZoneId(), ad );
                eventDispatcher.onInterstitialLoaded();
            }
        }

        @Override
        public void onAdLoadFailed( AppLovinAdSize size, AppLovinAdType type, int code ) {
            // The message names the size, type and error code, so the dispatcher can tell which
            // request failed.
            String message = "AppLovin " + size + " " + type + " ad failed to load, error " + code;
            if ( size == AppLovinAdSize.BANNER )
                eventDispatcher.onBannerLoadFailed( message );
            else if ( type == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoLoadFailed( message );
            else
                eventDispatcher.onInterstitialLoadFailed( message );
        }

        @Override
        public void adDisplayed( AppLovinAd ad ) {
            if ( ad.getSize() == AppLovinAdSize.BANNER )
                eventDispatcher.onBannerDisplayed();
            else if ( ad.getType() == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoDisplayed();
            else
                eventDispatcher.onInterstitialDisplayed();
        }

        @Override
        public void adHidden( AppLovinAd ad ) {
            if ( ad.getSize() == AppLovinAdSize.BANNER )
                eventDispatcher.onBannerClosed();
            else if ( ad.getType() == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoClose();
            else
                eventDispatcher.onInterstitialClose();
        }

        @Override
        public void adClicked( AppLovinAd ad ) {
            if ( ad.getSize() == AppLovinAdSize.BANNER )
                eventDispatcher.onBannerClick();
            else if ( ad.getType() == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoClick();
            else
                eventDispatcher.onInterstitialClick();
        }

        @Override
        public void videoPlaybackEnded( AppLovinAd ad, double percentViewed, boolean fullyWatched ) {
            // A partial view sends nothing; only fully watched playback reports completion, for
            // rewarded videos and interstitials alike.
            if ( !fullyWatched )
                return;
            if ( ad.getType() == AppLovinAdType.INCENTIVIZED )
                eventDispatcher.onRewardVideoComplete();
            else
                eventDispatcher.onInterstitialComplete();
        }

        @Override
        public void userRewardVerified( AppLovinAd ad, Map<String, String> response ) {
            // Joins the response's amount and currency with a space; a missing key shows as "null"
            // through string concatenation.
            eventDispatcher.onRewardGotSuccess( response.get( "amount" ) + " " + response.get( "currency" ) );
        }

        @Override
        public void userRewardRejected( AppLovinAd ad, Map<String, String> response ) {
            // The whole response map goes into the failure text through its toString.
            eventDispatcher.onRewardGotFailed( "Reward rejected: " + response );
        }
    }
}
