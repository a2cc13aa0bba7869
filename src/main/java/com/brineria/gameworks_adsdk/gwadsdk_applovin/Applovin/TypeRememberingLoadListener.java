/*
 * Adapts AppLovin's load callback to ApplovinExtendedLoadListener. It remembers the requested size
 * and type from construction, because failedToReceiveAd supplies only an error code.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

public class TypeRememberingLoadListener implements AppLovinAdLoadListener
{
    private ApplovinExtendedLoadListener callback;
    private AppLovinAdSize requestedSize;
    private AppLovinAdType requestedType;

    public TypeRememberingLoadListener(AppLovinAdSize size, AppLovinAdType type, ApplovinExtendedLoadListener cb){
        requestedSize = size;
        requestedType = type;
        callback = cb;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if( callback != null )
            callback.onAdReceived( ad );
    }

    /**
     * With a null callback both results are dropped; a received ad is forwarded without its size
     * or type.
     */
    @Override
    public void failedToReceiveAd(int errCode) {
        if( callback != null ) {
            callback.onAdLoadFailed( requestedSize, requestedType, errCode );
        }      }
}
