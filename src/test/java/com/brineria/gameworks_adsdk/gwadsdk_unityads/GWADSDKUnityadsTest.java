/*
 * Robolectric tests of the Unity Ads plug-in, GWADSDK_unityads, which check availability, show
 * callbacks, banners and test mode against the Unity stubs through an Events recorder. setUp only
 * wires the listeners, and each test then calls start with the interstitial placement it needs, so
 * configuration, initialization and preload happen per test. Availability is expected to stay
 * false until idle(0) has run what the preload posted. The expected lists carry no preload
 * callbacks, so unlike the AppLovin tests nothing is cleared before comparing.
 */
package com.brineria.gameworks_adsdk.gwadsdk_unityads;

import static com.brineria.gameworks_adsdk.Events.config;
import static com.brineria.gameworks_adsdk.Events.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.brineria.gameworks_adsdk.Events;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GWADSDKUnityadsTest {
    private Activity activity;
    private GWADSDK_unityads plugin;
    private Events events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new GWADSDK_unityads();
        events = new Events();
        plugin.setAdListener(events.listener(IGameworksADShowListener.class));
        plugin.setAdRewardListener(events.listener(IGameworksADRewardListener.class));
        plugin.setBannerListener(events.listener(IGameworksADBannerListener.class));
    }

    /**
     * Only the interstitial placement varies between tests; the video placement is always
     * rewardedVideo and the banner placement is banner.
     */
    private void start(String instId) {
        BaseGameworksAdTemplate.setConfig(config("unityads.appid", "game-1",
                "unityads.inst.priority", "5", "unityads.inst.id", instId,
                "unityads.video.priority", "5", "unityads.video.id", "rewardedVideo",
                "unityads.banner.priority", "5", "unityads.banner.id", "banner"));
        plugin.initComponents(activity);
        plugin.preloadAd(activity, events.listener(IGameworksADPreloadListener.class));
    }

    @Test
    public void availabilityFollowsThePlacementStates() {
        // "video" serves as the interstitial placement here and is expected to become ready.
        start("video");
        // Nothing is available before idle(0) runs what the preload posted.
        assertFalse(plugin.isInstAdAvaliable() || plugin.isVideoAdAvaliable());
        idle(0);
        assertTrue(plugin.isInstAdAvaliable() && plugin.isVideoAdAvaliable());
    }

    @Test
    public void interstitialAndVideoShowCompleteRewardAndCloseThenWait() {
        // levelEnd is added to the stub before start, so the placement exists when the plug-in
        // asks for it.
        UnityMonetization.addPlacement("levelEnd");
        start("levelEnd");
        idle(0);
        plugin.showAd(activity, "inst");
        plugin.showAd(activity, "video");
        // The reward is reported with the placement id, rewardedVideo, rather than with an amount.
        assertEquals(List.of("onShowSuccess[unityads]", "onADComplete[unityads]", "onADClose[unityads]",
                "onShowSuccess[unityads]", "onADComplete[unityads]", "onADRewardSuccess[rewardedVideo]", "onADClose[unityads]"), events.calls);
        // Each show uses up its placement: neither kind is expected to be available straight
        // after, the wait of the test's name.
        assertFalse(plugin.isInstAdAvaliable() || plugin.isVideoAdAvaliable());
    }

    @Test
    public void aPlacementTheGameDoesNotHaveIsNotReady() {
        // A placement the stub game lacks never becomes ready, and showing it fails with "not
        // ready".
        start("noSuchPlacement");
        idle(0);
        plugin.showAd(activity, "inst");
        assertEquals(List.of("onShowFailed[unityads, not ready]"), events.calls);
    }

    @Test
    public void bannerLoadsAndHides() {
        start("video");
        idle(0);
        plugin.showAd(activity, "banner");
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        plugin.hideBanner(activity);
        assertEquals(0, content.getChildCount());
        // The Unity banner is expected to report only its load: showing and hiding it give no
        // onBannerShow or onBannerClose, unlike the AppLovin banner.
        assertEquals(List.of("onBannerLoaded[unityads]"), events.calls);
    }

    @Test
    public void testModeTurnsOnDebugMode() {
        plugin.enableTestMode();
        // Test mode is expected to switch on UnityAds debug mode.
        assertTrue(UnityAds.getDebugMode());
    }
}
