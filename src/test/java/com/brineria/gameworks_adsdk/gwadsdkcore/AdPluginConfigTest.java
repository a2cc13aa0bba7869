/*
 * Robolectric tests of how the shared configuration given to BaseGameworksAdTemplate.setConfig
 * switches the AdMob, AppLovin and Unity Ads plug-ins on or off and sets their priorities.
 * assertStaysOff initializes and preloads a list of plug-ins, waits as the AppLovin setUp does,
 * then expects no interstitial or video available and not one callback. The configuration is
 * static and shared, so each test sets every key it depends on before creating plug-ins.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import static com.brineria.gameworks_adsdk.Events.config;
import static com.brineria.gameworks_adsdk.Events.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brineria.gameworks_adsdk.Events;
import com.brineria.gameworks_adsdk.gwadsdk_admob.GWADSDK_admob;
import com.brineria.gameworks_adsdk.gwadsdk_applovin.GWADSDK_applovin;
import com.brineria.gameworks_adsdk.gwadsdk_unityads.GWADSDK_unityads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPluginConfigTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The configuration must be set first; one Events recorder serves every plug-in, so a callback
     * from any of them fails the final check.
     */
    private void assertStaysOff(List<IGameworksADTemplate> plugins) throws InterruptedException {
        Events events = new Events();
        for (IGameworksADTemplate plugin : plugins) {
            plugin.initComponents(activity);
            plugin.preloadAd(activity, events.listener(IGameworksADPreloadListener.class));
        }
        // Sleep, then idle, as in the AppLovin setUp, so loads posted from threads of their own
        // would have surfaced before the checks.
        Thread.sleep(300);
        idle(4000);
        for (IGameworksADTemplate plugin : plugins)
            assertFalse(plugin.getPluginName(), plugin.isInstAdAvaliable() || plugin.isVideoAdAvaliable());
        assertEquals(List.of(), events.calls);
    }

    @Test
    public void aPluginWithAllPrioritiesAtOneOrNoAppIdStaysOff() throws InterruptedException {
        // Each plug-in has an app id but no priority above 1: admob inst is 1, applovin video 0,
        // unity banner 1, and each kind left out defaults to 1, as configuredValuesReachThePlugin
        // shows for video.
        BaseGameworksAdTemplate.setConfig(config("admob.appid", "a", "applovin.appid", "b", "unityads.appid", "c",
                "admob.inst.id", "i", "applovin.inst.id", "i", "unityads.inst.id", "video",
                "admob.inst.priority", "1", "applovin.video.priority", "0", "unityads.banner.priority", "1"));
        assertStaysOff(List.of(new GWADSDK_admob(), new GWADSDK_applovin(), new GWADSDK_unityads()));

        // Now priorities of 5, but no app id for either plug-in.
        BaseGameworksAdTemplate.setConfig(config("admob.inst.id", "i", "admob.inst.priority", "5",
                "unityads.inst.id", "video", "unityads.inst.priority", "5"));
        assertStaysOff(List.of(new GWADSDK_admob(), new GWADSDK_unityads()));
    }

    @Test
    public void configuredValuesReachThePlugin() {
        BaseGameworksAdTemplate.setConfig(config("unityads.inst.priority", "4", "unityads.banner.priority", "3",
                "unityads.banner.id", "banner", "admob.banner.priority", "3"));
        GWADSDK_unityads unity = new GWADSDK_unityads();
        assertEquals(4, unity.getPriority("inst"));
        // The unset video priority gives 1, while splash gives 0.
        assertEquals(1, unity.getPriority("video"));
        assertEquals(0, unity.getPriority("splash"));
        // A banner counts as available with both a priority and an id; AdMob has the priority 3
        // but no id, so its banner is not.
        assertTrue(unity.isBannerAdAvaliable());
        assertFalse(new GWADSDK_admob().isBannerAdAvaliable());
        // An unset banner priority defaults to 1 for AppLovin as well.
        assertEquals(1, new GWADSDK_applovin().getPriority("banner"));
    }
}
