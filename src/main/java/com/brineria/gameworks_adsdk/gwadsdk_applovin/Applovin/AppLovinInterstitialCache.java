/*
 * Holds the last AppLovinAd stored for each zone ID in a single shared map. put adds or replaces
 * an entry, get and contains look up by zone, and remove deletes by ad value.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import com.applovin.sdk.AppLovinAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class AppLovinInterstitialCache
{

    private final Map<String, AppLovinAd> cache = new HashMap<>();

    private static final AppLovinInterstitialCache instance = new AppLovinInterstitialCache();

    private AppLovinInterstitialCache() {}

    static AppLovinInterstitialCache getInstance() {
        return instance;
    }

    AppLovinAd get(String zoneId  ) {
        if (zoneId != null && !zoneId.isEmpty() )
        {
            return cache.get( zoneId );
        }

        return null;
    }

    /**
     * Scans the entries in map order and removes only the first one whose value equals ad, so an
     * ad stored under two zones keeps its other entry.
     */
    void remove(AppLovinAd ad  ) {
        if(ad == null)
            return;

        String key = null;

        Iterator<Map.Entry<String, AppLovinAd>> it = cache.entrySet().iterator();
        while (it.hasNext() )
        {
            final Map.Entry<String, AppLovinAd> pair = it.next();
            AppLovinAd candidateAd = pair.getValue();

            if ( candidateAd != null && candidateAd.equals( ad ) )
            {
                key = pair.getKey();
                break;
            }
        }

        // Removed after iterating to avoid a concurrent modification exception
        if ( key != null ) {
            cache.remove(key);
        }
    }


    boolean contains(String zoneId) {
        if ( zoneId != null && !zoneId.isEmpty() )
        {
            return cache.containsKey( zoneId );
        }

        return false; //false for null zones
    }

    /**
     * Null or empty zones and null ads are ignored without error; an existing entry for the same
     * zone is overwritten.
     */
    void put(String zoneId, AppLovinAd ad) {
        if(zoneId == null || zoneId.isEmpty() || ad == null)
            return;

        cache.put(zoneId, ad);
    }

}
