/*
 * Runs as a Robolectric test and drives three ad plug-ins and the null payment channel the way a
 * host game would, printing everything they report. One Properties configuration is written for
 * all three plug-ins before any of them starts. Each plug-in then gets printing listeners,
 * initComponents, preloadAd, a show of each ad type and hideBanner in that order. The main looper
 * is run after every step, so callbacks posted by one step print before the next step starts.
 * Last, the channel is initialized with a sandbox store manager and its answers are printed.
 */
package com.brineria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.brineria.channel_nullsdk.ChannelSDK_nullsdk;
import com.brineria.gameworks_adsdk.gwadsdk_admob.GWADSDK_admob;
import com.brineria.gameworks_adsdk.gwadsdk_applovin.GWADSDK_applovin;
import com.brineria.gameworks_adsdk.gwadsdk_unityads.GWADSDK_unityads;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_payment_java.ChannelStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;

/**
 * The host's part, as the game's ad manager and store manager do it, on a Robolectric activity:
 * run with the README's example command. It prints every event of each ad plug-in and what the
 * payment channel gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Builds a dynamic proxy for any listener interface; every call prints the plug-in name, the
     * method and its arguments. A call with no arguments prints "null", since args is null and
     * Arrays.toString(null) gives "null". The proxy returns null, so it fits only void methods.
     */
    private static <T> T printing(final String plugin, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(plugin + " event: " + method.getName() + Arrays.toString(args));
            return null;
        }));
    }

    /**
     * Sleeps 300 ms of real time, then moves the paused main looper's clock on by 4 s. This runs
     * every task posted so far and every task due within those 4 s.
     */
    private static void runMainLooper() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Properties config = new Properties();
        // Example for admob: admob.appid=admob-app, admob.inst.id=admob-inst,
        // admob.video.id=admob-video, admob.banner.id=admob-banner, and priority 5 for each type.
        // Only unityads takes the fixed ids "video" and "rewardedVideo" for inst and video.
        for (String plugin : new String[]{"admob", "applovin", "unityads"}) {
            config.setProperty(plugin + ".appid", plugin + "-app");
            for (String type : new String[]{"inst", "video", "banner"})
                config.setProperty(plugin + "." + type + ".priority", "5");
            config.setProperty(plugin + ".inst.id", plugin.equals("unityads") ? "video" : plugin + "-inst");
            config.setProperty(plugin + ".video.id", plugin.equals("unityads") ? "rewardedVideo" : plugin + "-video");
            config.setProperty(plugin + ".banner.id", plugin + "-banner");
        }
        // The configuration is static and shared by every plug-in, so it is set once, before any
        // plug-in is initialized.
        BaseGameworksAdTemplate.setConfig(config);

        for (IGameworksADTemplate ads : new IGameworksADTemplate[]{new GWADSDK_admob(), new GWADSDK_applovin(), new GWADSDK_unityads()}) {
            String name = ads.getPluginName();
            System.out.println("== " + name + " " + ads.getVersionCode());
            // Listeners are set before initComponents and preloadAd, so callbacks caused by those
            // calls reach a printing proxy.
            ads.setAdListener(printing(name, IGameworksADShowListener.class));
            ads.setAdRewardListener(printing(name, IGameworksADRewardListener.class));
            ads.setBannerListener(printing(name, IGameworksADBannerListener.class));
            ads.initComponents(activity);
            ads.preloadAd(activity, printing(name, IGameworksADPreloadListener.class));
            runMainLooper();
            // Each type is shown in turn, and the looper runs between shows, so events of one show
            // print before the next show starts.
            for (String type : new String[]{"inst", "video", "banner"}) {
                System.out.println(name + " showAd " + type);
                ads.showAd(activity, type);
                runMainLooper();
            }
            ads.hideBanner(activity);
            runMainLooper();
        }

        System.out.println("== channel");
        // Sends android.util.Log output to standard out, so the channel's own log lines appear in
        // the run.
        ShadowLog.stream = System.out;
        ChannelSDK_nullsdk channel = new ChannelSDK_nullsdk();
        channel.Initalize(new ChannelStoreManager(activity, true));
        // Sandbox prints true here because the store manager above was built with sandbox on.
        System.out.println(channel.getChannelName() + " " + channel.getChannelVersion() + ", sandbox " + channel.isSandboxEnabled());
        channel.SetEnvironment();
        channel.openHPLink("https://example.com/help");
        // Prints the intent that openHPLink started, or null if it started none.
        System.out.println("openHPLink started " + shadowOf(activity).getNextStartedActivity());
        channel.onPause();
        channel.onResume();
        // In the channel test, the back key returns true and ends the process. Under Robolectric,
        // ShadowProcess only records the kill, so the run ends normally.
        System.out.println("onKeyDown back gives " + channel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
