/*
 * Keeps one AppLovinIncentivizedInterstitial per zone ID in a single shared map, so repeated
 * requests for a zone reuse the same object. retrieve creates and stores the object on first use,
 * while get and contains only look up what retrieve has already stored.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedCache
{
    private static final AppLovinIncentivizedCache instance = new AppLovinIncentivizedCache();

    /**
     * Keyed by zone ID; entries are added only by retrieve and are never removed in this class.
     */
    private final Map<String, AppLovinIncentivizedInterstitial> cache = new HashMap<>();

    private AppLovinIncentivizedCache() {}

    static AppLovinIncentivizedCache getInstance() {
        return instance;
    }

    /**
     * Returns null for a null or empty zone instead of throwing, unlike retrieve.
     */
    AppLovinIncentivizedInterstitial get(String zoneId  ) {
        if ( TextUtils.isEmpty(zoneId) )
            return null;

        return cache.get( zoneId );
    }

    /**
     * On a cache hit the sdk argument is ignored, so a second call for the same zone returns the
     * first object even when a different sdk is passed.
     */
    AppLovinIncentivizedInterstitial retrieve(String zoneId, AppLovinSdk sdk) {
        if( TextUtils.isEmpty(zoneId) )
            throw new IllegalArgumentException("No zone ID specified");

        AppLovinIncentivizedInterstitial incent = cache.get(zoneId);
        if(incent == null){

            if( "zone_id_incent_interstitial".equals( zoneId ) ){
                // createIncentivizedInterstitial with a null zone identifier if
                // we are loading regular incent.
                incent = new AppLovinIncentivizedInterstitial(sdk);
            }
            else{
                // Else, specify the zone identifier.
                incent = new AppLovinIncentivizedInterstitial( zoneId, sdk );
            }

            cache.put(zoneId, incent);
        }

        return incent;
    }


    boolean contains(String zoneId) {
        if ( TextUtils.isEmpty( zoneId ) )
            return false;

        return cache.containsKey( zoneId );
    }



}
