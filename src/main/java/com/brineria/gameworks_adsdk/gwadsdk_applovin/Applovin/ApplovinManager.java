/*
 * Gives the AppLovin side a set of static entry points. Each static method fetches the lazily
 * created singleton and calls a private instance method, which forwards to AppLovinFacade and adds
 * the stored activity where the facade needs one. initialize records the activity through
 * _initializeSdk, and the later activity-based calls pass whatever activity was stored there, so
 * initialize must run first. Verbose logging and test-ad settings go to the facade without an
 * activity.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import android.app.Activity;

public class ApplovinManager
{
    /**
     * Set only by _initializeSdk; until then it is null, and every facade call that takes it
     * receives null.
     */
    private Activity                     currentActivity;
    private static ApplovinManager       instance;

    public final static float AD_POSITION_CENTER = -10000;
    public final static float AD_POSITION_LEFT = -20000;
    public final static float AD_POSITION_RIGHT = -30000;
    public final static float AD_POSITION_TOP = -40000;
    public final static float AD_POSITION_BOTTOM = -50000;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so all static
     * wrappers share its activity field.
     */
    public static ApplovinManager getDefaultPlugin()
    {
        if( instance == null )
            instance = new ApplovinManager();

        return instance;
    }


    /**
     * The dispatcher is not kept here; it goes straight to AppLovinFacade.InitializeSdk along with
     * this manager and the key.
     */
    private void _initializeSdk( final String key , final Activity context, IApplovinEventDispatcher dispatcher ) {
        currentActivity = context;
        AppLovinFacade.InitializeSdk(key, this,context, dispatcher);
    }

    private void _setSdkKey( final String data )
    {

        AppLovinFacade.SetSdkKey( currentActivity,data);
    }

    private void _showBannerAd( final String banner_type ) {

        AppLovinFacade.ShowBannerAd(currentActivity, banner_type);
    }


    private void _hideBannerAd( ) {
        AppLovinFacade.HideBannerAd(currentActivity);

    }

    private void _showInterstitial( final String data )
    {
        AppLovinFacade.ShowInterstitial( currentActivity ,data );
    }

    private void _showInterstitialForZoneId( final String data )
    {
        AppLovinFacade.ShowInterstitialForZoneId( currentActivity ,data );
    }

    private void _setAdPosition( final float x, final float y) { AppLovinFacade.SetAdPosition(currentActivity, x, y);    }

    private void _setAdWidth( final int width ) {  AppLovinFacade.SetAdWidth(currentActivity, width); }

    private void _setVerboseLoggingOn( final boolean data )
    {
        AppLovinFacade.SetVerboseLoggingOn( data );
    }

    private void _setTestAdsEnabled( final boolean data )
    {
        AppLovinFacade.SetTestAdsEnabled( data );
    }

    /**
     * Public instance methods such as this one and _setRewardedVideoUsername have no static
     * wrapper, so callers reach them through getDefaultPlugin().
     */
    public boolean _isTestAdsEnabled( )
    {
        return AppLovinFacade.IsTestAdsEnabled( );
    }

    private void _preloadBanner( final String data )
    {
        AppLovinFacade.PreloadBanner(currentActivity, data );
    }

    private void _preloadInterstitial( final String data )
    {
        AppLovinFacade.PreloadInterstitial(currentActivity, data );
    }

    public void _setRewardedVideoUsername( final String data ) {
        AppLovinFacade.SetIncentivizedUsername(currentActivity, data);
    }

    private void _loadRewardVideo( final String data )
    {
        AppLovinFacade.LoadIncentInterstitial(currentActivity, data );
    }

    private void _showRewardVideoForZoneId( final String data )
    {
        AppLovinFacade.ShowIncentInterstitialForZoneId(currentActivity, data );
    }


//-----------------------------------------------------------------
// Static utility methods
//-----------------------------------------------------------------

     public static void initialize( final String key, final Activity activity, IApplovinEventDispatcher dispatcher  )
    {
        // The key is sent through setSdkKey and then passed again to _initializeSdk, which also
        // records the activity.
        ApplovinManager.setSdkKey( key );
        ApplovinManager.getDefaultPlugin()._initializeSdk( key, activity, dispatcher );
    }

    /**
     * The position is set before the show call, so the facade already holds the new coordinates
     * when ShowBannerAd runs.
     */
    static public void showBanner(final String data, final float adPosX, final float adPosY) {
        ApplovinManager.getDefaultPlugin()._setAdPosition( adPosX, adPosY );
        ApplovinManager.getDefaultPlugin()._showBannerAd( data );
    }


    static public void showInterstitial(final String data) {
        ApplovinManager.getDefaultPlugin()._showInterstitial(data);
    }


    static public void showInterstitialForZoneId(final String data) {
        ApplovinManager.getDefaultPlugin()._showInterstitialForZoneId(data);
    }


    /**
     * Only loads, through LoadIncentInterstitial; showing is the separate
     * showRewardedInterstitialForZoneId call.
     */
    static public void loadRewardedInterstitial(final String data) {
        ApplovinManager.getDefaultPlugin()._loadRewardVideo(data);
    }


    static public void showRewardedInterstitialForZoneId(final String data) {
        ApplovinManager.getDefaultPlugin()._showRewardVideoForZoneId(data);
    }

    static public void hideBannerAd( )
    {
        ApplovinManager.getDefaultPlugin()._hideBannerAd( );
    }

    /**
     * Does the same position step as showBanner, but shows nothing.
     */
    static public void setAdPositin(float x, float y)
    {
        ApplovinManager.getDefaultPlugin()._setAdPosition(x,y);
    }

    static public void setAdWidth(int data)
    {
        ApplovinManager.getDefaultPlugin()._setAdWidth(data);
    }

    static public void setSdkKey(final String data) {
        ApplovinManager.getDefaultPlugin()._setSdkKey(data);
    }

    static public void setVerboseLoggingOn(final boolean data) {
        ApplovinManager.getDefaultPlugin()._setVerboseLoggingOn(data);
    }

    static public void setTestAdsEnabled(final boolean data) {
        ApplovinManager.getDefaultPlugin()._setTestAdsEnabled(data);
    }

    static public void preloadInterstitial(final String data) {
        ApplovinManager.getDefaultPlugin()._preloadInterstitial(data);
    }

    static public void preloadBanner(final String data) {
        ApplovinManager.getDefaultPlugin()._preloadBanner(data);
    }
}
