/*
 * Stand-in for the Google Mobile Ads SDK's banner view: a real View that loads into itself,
 * shown as a plain coloured strip 50dp high across the width.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 50dp high, whatever the ad size; the SDK's smart banner takes 32, 50 or 90dp,
        // depending on screen height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    /** A destroyed banner no longer reports a load still under way. */
    public void destroy() {
        listener = new AdListener() {};
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, new AdRequest.Callback() {
            @Override
            public void onLoaded() {
                setBackgroundColor(Color.rgb(255, 193, 7));
                listener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }
}
