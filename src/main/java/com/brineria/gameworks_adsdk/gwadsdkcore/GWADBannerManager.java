/*
 * A single shared instance lays a view over the activity's content and later takes it out of the
 * android.R.id.content container.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts banner views on the activity's root content view and takes them off again.
 */
public class GWADBannerManager {
    private static final GWADBannerManager instance = new GWADBannerManager();

    public static GWADBannerManager GetInstance() {
        return instance;
    }

    public void addViewToRoot(Activity act, View view, ViewGroup.LayoutParams params) {
        // addContentView puts the view into the android.R.id.content frame beside the existing
        // content, which is why removeViewFromRoot looks there.
        act.addContentView(view, params);
    }

    public void removeViewFromRoot(Activity act, View view) {
        ((ViewGroup) act.findViewById(android.R.id.content)).removeView(view);
    }
}
