/*
 * Stand-in for the AppLovin SDK 8.1, which no registry here serves. An ad service is not rebuilt:
 * this lets the AppLovin plug-in run as it would against the service.
 */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

/**
 * A banner view, shown as a plain coloured strip 50dp high: it loads an ad of its size and zone
 * into itself, is displayed while it is on a window, and a tap on it is a click.
 */
public class AppLovinAdView extends View {
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAd ad;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.size = size;
        this.zoneId = zoneId;
        setBackgroundColor(Color.rgb(0, 150, 136));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null && clickListener != null)
                    clickListener.adClicked(ad);
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * Makes no network request, unlike the SDK's view: AppLovinAdService.load answers on the main
     * looper and fails only for an empty zone, and the ad is reported displayed at once if the
     * view is already on a window.
     */
    public void loadNextAd() {
        AppLovinAdService.load(size, AppLovinAdType.REGULAR, zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loaded) {
                ad = loaded;
                loadListener.adReceived(loaded);
                if (isAttachedToWindow())
                    displayListener.adDisplayed(loaded);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                loadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null)
            displayListener.adDisplayed(ad);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null)
            displayListener.adHidden(ad);
    }
}
