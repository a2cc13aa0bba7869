/*
 * Robolectric tests of the admob plug-in. Each test sets a configuration, initializes and
 * preloads, then checks the recorded listener calls and the banner views in the content frame. One
 * Events instance backs all four listeners, so calls from every listener land in a single ordered
 * list.
 */
package com.brineria.gameworks_adsdk.gwadsdk_admob;

import static com.brineria.gameworks_adsdk.Events.config;
import static com.brineria.gameworks_adsdk.Events.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.Events;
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
public class GWADSDKAdmobTest {
    private Activity activity;
    private GWADSDK_admob plugin;
    private Events events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new GWADSDK_admob();
        events = new Events();
        // Listeners are set before start, so the calls that initComponents and preloadAd cause are
        // recorded.
        plugin.setAdListener(events.listener(IGameworksADShowListener.class));
        plugin.setAdRewardListener(events.listener(IGameworksADRewardListener.class));
        plugin.setBannerListener(events.listener(IGameworksADBannerListener.class));
    }

    private void start(String... keysAndValues) {
        // setConfig replaces the static configuration, so each test's keys stand alone. idle(0)
        // then runs main-looper tasks already due, before the assertions read the calls.
        BaseGameworksAdTemplate.setConfig(config(keysAndValues));
        plugin.initComponents(activity);
        plugin.preloadAd(activity, events.listener(IGameworksADPreloadListener.class));
        idle(0);
    }

    private void startAll() {
        // Every ad type gets priority 5 and an id, so interstitial, video and banner all load.
        start("admob.appid", "app-1", "admob.inst.priority", "5", "admob.inst.id", "inst-1",
                "admob.video.priority", "5", "admob.video.id", "video-1", "admob.banner.priority", "5", "admob.banner.id", "banner-1");
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void preloadReportsEachLoad() {
        startAll();
        // containsAll checks that each call is present but ignores order. Note that the video load
        // reports "admob-video" as its argument.
        assertTrue(events.calls.containsAll(List.of("onPreloadSuccess[admob]", "onInstADLoaded[admob]",
                "onVideoADLoaded[admob-video]", "onBannerLoaded[admob]")));
        assertTrue(plugin.isInstAdAvaliable() && plugin.isVideoAdAvaliable());
    }

    @Test
    public void aFailedLoadReportsPreloadFailed() {
        // With an empty video id and no interstitial or banner keys, the only call expected is the
        // failure with ERROR_CODE_INVALID_REQUEST.
        start("admob.appid", "app-1", "admob.video.priority", "5", "admob.video.id", "");
        assertEquals(List.of("onPreloadFailed[admob, ERROR_CODE_INVALID_REQUEST]"), events.calls);
    }

    @Test
    public void interstitialShowsAndItsCloseLoadsTheNext() {
        startAll();
        events.calls.clear();
        // The first show records nothing yet. The second show comes before the looper runs, finds
        // no interstitial and fails. Idling then lets the next load report, so
        // onPreloadSuccess[admob] comes right after the failure, at index 1.
        plugin.showAd(activity, "inst");
        plugin.showAd(activity, "inst");
        assertEquals(List.of("onShowFailed[fail, not ready]"), events.calls);
        idle(0);
        assertEquals("onPreloadSuccess[admob]", events.calls.get(1));
    }

    @Test
    public void rewardedVideoReportsClickCompleteRewardAndClose() {
        startAll();
        events.calls.clear();
        plugin.showAd(activity, "video");
        // The whole rewarded flow is recorded inside showAd, in exactly this order, with no idle
        // needed. The arguments true and coins are what the plug-in passes here, not plug-in
        // names.
        assertEquals(List.of("onADClick[admob]", "onADComplete[true]", "onADRewardSuccess[coins]", "onADClose[true]"), events.calls);
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndHides() {
        startAll();
        plugin.showAd(activity, "banner");
        // Child 0 of the content frame is the banner, because the bare activity has no other
        // content.
        View banner = content().getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Default placement is bottom, centred horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        plugin.hideBanner(activity);
        // hideBanner takes the view out and leaves the content frame empty.
        assertEquals(0, content().getChildCount());

        // Gravity TOP replaces only the vertical part; horizontal centring stays.
        plugin.setBannerLayoutGravity(Gravity.TOP);
        plugin.showBanner(activity);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams()).gravity);
    }

    @Test
    public void bannerOnlyConfigurationShowsABanner() {
        // Only banner keys are set, so the interstitial and video have no id or priority; exactly
        // one visible child must still appear.
        start("admob.appid", "app-1", "admob.banner.priority", "5", "admob.banner.id", "banner-1");
        plugin.showAd(activity, "banner");
        idle(0);
        assertEquals(1, content().getChildCount());
        assertEquals(View.VISIBLE, content().getChildAt(0).getVisibility());
    }

    @Test
    public void testModeLoadsTheSampleAds() {
        // No interstitial or video id is set and enableTestMode comes before initComponents. Both
        // loads must still succeed; with no banner keys, no banner load is expected.
        BaseGameworksAdTemplate.setConfig(config("admob.appid", "app-1", "admob.inst.priority", "5", "admob.video.priority", "5"));
        plugin.enableTestMode();
        plugin.initComponents(activity);
        plugin.preloadAd(activity, events.listener(IGameworksADPreloadListener.class));
        idle(0);
        assertEquals(List.of("onPreloadSuccess[admob]", "onInstADLoaded[admob]", "onVideoADLoaded[admob-video]"), events.calls);
    }

    @Test
    public void activityDestroyReleasesTheVideo() {
        startAll();
        // After onActivityDestroy, the loaded video is gone, and showing it fails as if none had
        // loaded.
        plugin.onActivityDestroy(activity);
        events.calls.clear();
        plugin.showAd(activity, "video");
        assertEquals(List.of("onShowFailed[fail, not ready]"), events.calls);
    }
}
