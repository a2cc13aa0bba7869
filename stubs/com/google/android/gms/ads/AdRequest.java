/*
 * Stand-in for the Google Mobile Ads SDK's ad request; the error codes keep the service's values.
 * A load with a non-empty ad unit id reports the ad loaded on the main thread; one with no ad
 * unit id fails with ERROR_CODE_INVALID_REQUEST.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    /** Answers onLoaded or onFailed(error code) on the main thread, as the service does. */
    public interface Callback {
        void onLoaded();

        void onFailed(int errorCode);
    }

    /**
     * The SDK's AdRequest has no load method; it is passed to a view's or interstitial's loadAd
     * instead.
     */
    public void load(final String adUnitId, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId))
                    callback.onFailed(ERROR_CODE_INVALID_REQUEST);
                else
                    callback.onLoaded();
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
