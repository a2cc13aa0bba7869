/*
 * Robolectric tests that run the AppLovin plug-in, GWADSDK_applovin, and its ApplovinManager
 * against the AppLovin stubs, and check the exact order of the listener callbacks they produce.
 * Every listener comes from one Events recorder, whose calls list holds each callback as its
 * method name with its arguments in brackets, so a whole sequence is compared in one assertEquals.
 * Before every test, setUp configures, initializes and preloads, so each test starts with an
 * interstitial, a video and a banner loaded. Each test clears calls before acting, so only its own
 * callbacks are compared. The stub service answers loads on the main looper, which is why a test
 * calls idle after a load or a show.
 */
package com.brineria.gameworks_adsdk.gwadsdk_applovin;

import static com.brineria.gameworks_adsdk.Events.config;
import static com.brineria.gameworks_adsdk.Events.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.brineria.gameworks_adsdk.Events;
import com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin.ApplovinManager;
import com.brineria.gameworks_adsdk.gwadsdk_applovin.Applovin.IApplovinEventDispatcher;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GWADSDKApplovinTest {
    private Activity activity;
    private GWADSDK_applovin plugin;
    private Events events;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new GWADSDK_applovin();
        events = new Events();
        // The listeners are set before initComponents and preloadAd, so callbacks raised during
        // the preload are recorded too.
        plugin.setAdListener(events.listener(IGameworksADShowListener.class));
        plugin.setAdRewardListener(events.listener(IGameworksADRewardListener.class));
        plugin.setBannerListener(events.listener(IGameworksADBannerListener.class));
        // A priority of 5 and a zone id for each kind switch all three kinds on;
        // AdPluginConfigTest shows that priorities of one or less, or no app id, keep a plug-in
        // off.
        BaseGameworksAdTemplate.setConfig(config("applovin.appid", "key-1",
                "applovin.inst.priority", "5", "applovin.inst.id", "inst-zone",
                "applovin.video.priority", "5", "applovin.video.id", "video-zone",
                "applovin.banner.priority", "5", "applovin.banner.id", "banner-zone"));
        plugin.initComponents(activity);
        plugin.preloadAd(activity, events.listener(IGameworksADPreloadListener.class));
        // The loads are posted from threads of their own, after their delays.
        Thread.sleep(300);
        // The sleep comes before idle(4000) so the threads have posted their loads by the time the
        // test idles.
        idle(4000);
    }

    /**
     * Reads the layout params of the content view's first child, which is the banner only while
     * one is shown; with no banner the content view is empty, getChildAt(0) is null and this
     * throws a NullPointerException.
     */
    private FrameLayout.LayoutParams bannerParams() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
    }

    @Test
    public void preloadLoadsBannerInterstitialAndVideo() {
        // The banner is reported first; the two onPreloadSuccess calls are the interstitial and
        // the video, which the strings cannot tell apart.
        assertEquals(List.of("onBannerLoaded[applovin]", "onPreloadSuccess[applovin]", "onPreloadSuccess[applovin]"), events.calls);
        assertTrue(plugin.isInstAdAvaliable() && plugin.isVideoAdAvaliable());
    }

    @Test
    public void aFailedLoadIsReportedAndTriedAgain() {
        events.calls.clear();
        // An empty zone id makes the stub AdService fail with NO_FILL, 204, which the expected
        // message carries; the onPreloadSuccess after it, within the same idle(0), is the retry.
        ApplovinManager.preloadInterstitial("");
        idle(0);
        assertEquals(List.of("onPreloadFailed[applovin, AppLovin INTERSTITIAL REGULAR ad failed to load, error 204]",
                "onPreloadSuccess[applovin]"), events.calls);
    }

    @Test
    public void interstitialAndVideoShowCompleteCloseAndReload() {
        events.calls.clear();
        plugin.showAd(activity, "inst");
        plugin.showAd(activity, "video");
        // This second video show finds nothing ready, because the stub's show cleared the ad and
        // the reloads are only posted; they arrive as the two onPreloadSuccess at the end, once
        // idle(0) runs. "10 coins" is the stub's fixed currency and amount.
        plugin.showAd(activity, "video");
        idle(0);
        assertEquals(List.of("onShowSuccess[applovin]", "onADComplete[applovin]", "onADClose[applovin]",
                "onShowSuccess[applovin]", "onADComplete[applovin]", "onADRewardSuccess[10 coins]", "onADClose[applovin]",
                "onShowFailed[applovin, No rewarded video ready for zone video-zone]",
                "onPreloadSuccess[applovin]", "onPreloadSuccess[applovin]"), events.calls);
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndHides() {
        events.calls.clear();
        plugin.showAd(activity, "banner");
        // With no gravity set, the banner is centred at the bottom.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bannerParams().gravity);
        plugin.setBannerLayoutGravity(Gravity.TOP);
        // The expected list has an onBannerClose between the two shows: the stub banner reports
        // adHidden when its view leaves the window and adDisplayed when it joins one.
        plugin.showBanner(activity);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, bannerParams().gravity);
        plugin.hideBanner(activity);
        // Hiding takes the banner view out of the content view entirely.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("onBannerShow[applovin]", "onBannerClose[applovin]", "onBannerShow[applovin]",
                "onBannerClose[applovin]"), events.calls);
    }

    @Test
    public void reloadAdLoadsAtOnce() {
        events.calls.clear();
        // Unlike setUp, no sleep comes first: reloadAd is expected to start its loads at once, so
        // idle(0) alone delivers them.
        plugin.reloadAd(activity);
        idle(0);
        assertEquals(List.of("onPreloadSuccess[applovin]", "onPreloadSuccess[applovin]"), events.calls);
    }

    @Test
    public void managerCallsWithTheCallersOwnZonesAndBanner() {
        plugin.enableTestMode();
        // enableTestMode is expected to reach the manager's default plugin.
        assertTrue(ApplovinManager.getDefaultPlugin()._isTestAdsEnabled());
        Events own = new Events();
        // A second key and the test's own dispatcher, so the manager's callbacks in this test are
        // read from own.calls.
        ApplovinManager.initialize("key-2", activity, own.listener(IApplovinEventDispatcher.class));
        ApplovinManager.preloadInterstitial("own-zone");
        ApplovinManager.loadRewardedInterstitial("own-reward");
        idle(0);
        ApplovinManager.showInterstitialForZoneId("own-zone");
        // The second show for the same zone fails, because the first one took the only loaded
        // interstitial.
        ApplovinManager.showInterstitialForZoneId("own-zone");
        // showInterstitial takes a placement name rather than a zone; idle(0) follows it so
        // anything it posted to the main looper has run before the rewarded show.
        ApplovinManager.showInterstitial("menu");
        idle(0);
        ApplovinManager.getDefaultPlugin()._setRewardedVideoUsername("player7");
        ApplovinManager.showRewardedInterstitialForZoneId("own-reward");
        // The stub AppLovinSdk keeps one instance for every key, so this call returns the
        // manager's instance and reads the identifier set above; it also overwrites that
        // instance's key and settings.
        assertEquals("player7", AppLovinSdk.getInstance("key-2", null, activity).getUserIdentifier());
        assertEquals(List.of("onInterstitialLoaded", "onRewardVideoLoaded",
                "onInterstitialDisplayed", "onInterstitialComplete", "onInterstitialClose",
                "onInterstitialShowFailed[No interstitial loaded for zone own-zone]",
                "onInterstitialDisplayed", "onInterstitialComplete", "onInterstitialClose",
                "onRewardVideoDisplayed", "onRewardVideoComplete", "onRewardGotSuccess[10 coins]", "onRewardVideoClose"), own.calls);

        own.calls.clear();
        // The width and the left margin of 30 are expected on the banner's FrameLayout params,
        // with AD_POSITION_TOP turned into LEFT | TOP gravity.
        ApplovinManager.setAdWidth(200);
        ApplovinManager.showBanner("own-banner", 30, ApplovinManager.AD_POSITION_TOP);
        // The params object is taken while the banner is still shown and checked after
        // hideBannerAd.
        FrameLayout.LayoutParams params = bannerParams();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The click goes through the stub view's click listener, which reports it only once the
        // view holds an ad.
        content.getChildAt(0).performClick();
        ApplovinManager.hideBannerAd();
        assertEquals(200, params.width);
        assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
        assertEquals(30, params.leftMargin);
        assertEquals(List.of("onBannerDisplayed", "onBannerClick", "onBannerClosed"), own.calls);
    }
}
