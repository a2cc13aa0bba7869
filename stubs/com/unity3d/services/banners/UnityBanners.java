/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts one banner, a plain coloured strip 50dp high, at the bottom of the activity. */
public class UnityBanners {
    private static IUnityBannerListener listener;
    private static View bannerView;
    private static String bannerPlacementId;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        destroy();
        bannerView = new View(activity);
        bannerView.setBackgroundColor(Color.rgb(63, 81, 181));
        bannerPlacementId = placementId;
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Adds the strip to the activity itself; the SDK only hands its view to
        // onUnityBannerLoaded, and the app places it.
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        if (listener != null)
            listener.onUnityBannerLoaded(placementId, bannerView);
    }

    public static void destroy() {
        if (bannerView == null)
            return;
        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        bannerView = null;
        if (listener != null)
            listener.onUnityBannerUnloaded(bannerPlacementId);
    }
}
