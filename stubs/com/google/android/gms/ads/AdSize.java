/* Stand-in for the Google Mobile Ads SDK's ad size: the smart banner, full width at the height that fits. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's SMART_BANNER, which means full width and
     * automatic height.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
