/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** What a load for an empty zone gets: the service has no ad to fill it with. */
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(size, AppLovinAdType.REGULAR, null, listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR, zoneId, listener);
    }

    /** Delivers an ad of that size, type and zone (null for none) on the main thread. */
    public static void load(final AppLovinAdSize size, final AppLovinAdType type, final String zoneId,
                            final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fails only for an empty zone, always with NO_FILL; the SDK fetches over the
                // network and can fail for other reasons.
                if (zoneId != null && zoneId.isEmpty())
                    listener.failedToReceiveAd(NO_FILL);
                else
                    listener.adReceived(new AppLovinAd(size, type, zoneId));
            }
        });
    }
}
